/*
 * Runs the AR module's screens under Robolectric against a LicenceServer started once for the
 * class. The deep-link entry does its work off the main thread, so those tests poll with waitFor
 * until a dialog appears. The other tests drive the progress, video player, info and
 * loading-indicator screens directly and check the intents they start, their visibility and their
 * results.
 */
package com.brarefen.ar.hindu.controllers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brarefen.ar.hindu.HinduResources;
import com.brarefen.ar.hindu.controllers.views.loadingbar.AVLoadingIndicatorView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.ar.LicenceServer;

/** The module's entry by link, its info, progress and video screens. */
@RunWith(RobolectricTestRunner.class)
public class ArScreensTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Run in @BeforeClass, so every test in the class uses the same server.
        LicenceServer.startOnce();
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls in real time for up to 10000 ms, failing with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks background work has posted to the main looper, then sleeps 10 ms so
            // that work can go on.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static Intent link(String url) {
        // A plain ACTION_VIEW of the parsed uri.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void linkWithTokenReachesTheRefusalAndOffersRetry() throws Exception {
        // Camera is granted before setup, so the entry goes straight to the server fetch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(ACTDeepLinkManager.class, link("https://short.example/sunrise-tea")).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unable to reach server.", shadowOf(dialog).getTitle().toString());
        // Nothing is started while the dialog is up; its negative button finishes the entry.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraAloneFetchesAndACameraDeniedForGoodEndsTheEntry() throws Exception {
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.FLASHLIGHT, Manifest.permission.ACCESS_COARSE_LOCATION};
        Activity activity = Robolectric.buildActivity(ACTDeepLinkManager.class, link("https://short.example/sunrise-tea")).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Results 0, 0 and -1 are PERMISSION_GRANTED for camera and flashlight and
        // PERMISSION_DENIED for location. Camera alone is expected to be enough for the fetch and
        // its dialog to follow.
        activity.onRequestPermissionsResult(30, asked, new int[]{0, 0, -1});
        // The entry asked for all three permissions.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity denied = Robolectric.buildActivity(ACTDeepLinkManager.class, link("https://short.example/sunrise-tea")).setup().get();
        // The app's camera permission is denied too, not just the reported result, and the entry
        // finishes without fetching.
        denied.onRequestPermissionsResult(30, asked, new int[]{-1, 0, -1});
        assertTrue(denied.isFinishing());
        assertEquals(3, shadowOf(denied).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void loadingIndicatorOfAnyTypeAnimatesOnceLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AVLoadingIndicatorView view = new AVLoadingIndicatorView(activity,
                Robolectric.buildAttributeSet().addAttribute(com.brarefen.ar.R.attr.indicator, "1").build());
        activity.setContentView(view);
        // The first idle lets the view be laid out and start animating before the invalidation
        // flag is cleared.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        shadowOf(view).clearWasInvalidated();
        // After a draw on a 90 by 90 bitmap and another 100 ms, the view must have invalidated
        // itself again, showing the animation keeps redrawing.
        view.draw(new Canvas(Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void linkWithoutTokenOpensInTheBrowser() {
        // A link with no path after the host is passed to the browser unchanged as ACTION_VIEW,
        // and the entry finishes.
        Activity activity = Robolectric.buildActivity(ACTDeepLinkManager.class, link("https://short.example/")).setup().get();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://short.example/", browser.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressShowsAndHidesItsTextAndFinishesOnRequest() {
        ActivityController<ACTProgress> controller = Robolectric.buildActivity(ACTProgress.class,
                new Intent().putExtra("TAG_PROGRESS_TEXT", "Saving")).setup();
        TextView text = controller.get().findViewById(HinduResources.ViewIds.uiTVProgressText);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Saving", text.getText().toString());
        // A new intent without the text extra hides the text; newIntent delivers it through
        // onNewIntent.
        controller.newIntent(new Intent().putExtra("other", 1));
        assertEquals(View.GONE, text.getVisibility());
        // Finishing is requested by the boolean extra on a later intent, not by the first one.
        controller.newIntent(new Intent().putExtra("TAG_FINISH_REQUESTED", true));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void videoPlayerReturnsItsActiveTime() throws Exception {
        Activity player = Robolectric.buildActivity(ACTVideoPlayer.class,
                new Intent().putExtra(ACTVideoPlayer.videoUrlTag, "http://127.0.0.1:1/clip.mp4")).setup().get();
        // Real sleep, so the player's active time, measured on the wall clock, is at least 30 ms
        // at close.
        Thread.sleep(30);
        player.findViewById(HinduResources.ViewIds.close).performClick();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // The active time comes back as a decimal string of milliseconds. The test bounds it
        // between 30 and 10000 ms to allow for a slow machine.
        long activeTime = Long.parseLong(shadowOf(player).getResultIntent().getStringExtra("playerActiveTime"));
        assertTrue("" + activeTime, activeTime >= 30 && activeTime < 10000);
    }

    @Test
    public void infoLinksOpenTheirAddresses() {
        Activity info = Robolectric.buildActivity(ACTInfo.class).setup().get();
        int[] ids = {HinduResources.ViewIds.uiIBtw, HinduResources.ViewIds.uiIBfb, HinduResources.ViewIds.uiIBln,
                HinduResources.ViewIds.uiIByt, HinduResources.ViewIds.uiIBGoogle, HinduResources.ViewIds.uiTVsupport};
        // The hosts are parallel to the view ids, one expected host per view in the same order.
        String[] hosts = {"twitter.com", "www.facebook.com", "www.linkedin.com", "www.youtube.com", "plus.google.com", "short.example"};
        for (int i = 0; i < ids.length; i++) {
            info.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // latest click.
            Intent intent = shadowOf(info).getNextStartedActivity();
            assertNotNull(hosts[i], intent);
            assertEquals(hosts[i], intent.getData().getHost());
        }
        // The version text begins with "Version: "; the number after it is not checked.
        assertTrue(((TextView) info.findViewById(HinduResources.ViewIds.uiTVversion)).getText().toString().startsWith("Version: "));
        info.findViewById(HinduResources.ViewIds.back).performClick();
        assertTrue(info.isFinishing());
    }
}
