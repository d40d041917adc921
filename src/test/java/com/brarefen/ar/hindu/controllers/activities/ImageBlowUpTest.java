/*
 * Drives the feed blow-up activity under Robolectric, with both servers started before the first
 * test. A test opens a feed in one of two ways: from a link bundle that carries a feed token, or
 * from the catalogue's click intent that carries a feed id. Helpers read the element buttons as
 * rows from the overlay, join their titles for comparison, and click one to capture the intent it
 * started. Tests use waitFor to drive the looper until asynchronous loads land, then check texts,
 * intents, toasts, a location-driven reload, fragment survival across recreation and closing. The
 * static ACTImageBlowUp.currentFeedId is shared by every activity instance and is reset by close.
 */
package com.brarefen.ar.hindu.controllers.activities;

import static com.brarefen.ar.hindu.controllers.activities.ArScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.ar.hindu.R;
import com.brarefen.ar.hindu.controllers.fragments.ImageAugmentFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.ar.ArFeedServer;
import standin.ar.LicenceServer;

/** The blow-up screen of one feed, behind the licence: opened with a link's token or from the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ImageBlowUpTest {

    /**
     * Runs once per class, before any test, so both servers are up before the first activity is
     * set up.
     */
    @BeforeClass
    public static void servers() throws Exception {
        LicenceServer.startOnce();
        ArFeedServer.startOnce();
    }

    private static ACTImageBlowUp openToken(String token) {
        // The token goes inside an inner Bundle stored under the link extra key. setup runs
        // create, start and resume, so the returned activity is already resumed.
        Bundle link = new Bundle();
        link.putString("BUNDLE_EXTRA_string_feed_token", token);
        return Robolectric.buildActivity(ACTImageBlowUp.class, new Intent().putExtra("BUNDLE_EXTRA_web_link", link))
                .setup().get();
    }

    /** The element buttons, row by row. */
    private static List<List<Button>> rows(Activity activity) {
        ViewGroup parent = activity.findViewById(R.id.uiFLParent);
        // The overlay is taken as the last child of the parent frame, so any view added to
        // uiFLParent after it would be read instead. Each child of the overlay is one row, and
        // every child of a row is cast to Button.
        ViewGroup overlay = (ViewGroup) parent.getChildAt(parent.getChildCount() - 1);
        List<List<Button>> rows = new ArrayList<List<Button>>();
        // Rows come back in view order, so index 0 is the top row. A row with no buttons still
        // yields an empty list, which the waits below use to tell loaded rows from empty ones.
        for (int i = 0; i < overlay.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) overlay.getChildAt(i);
            List<Button> buttons = new ArrayList<Button>();
            for (int j = 0; j < row.getChildCount(); j++) {
                buttons.add((Button) row.getChildAt(j));
            }
            rows.add(buttons);
        }
        return rows;
    }

    private static String titles(List<Button> row) {
        StringBuilder s = new StringBuilder();
        // A comma goes before every title except the first: buttons Share and Tweet give
        // "Share,Tweet", and an empty row gives "".
        for (Button b : row) s.append(s.length() == 0 ? "" : ",").append(b.getText());
        return s.toString();
    }

    private static Intent click(Activity activity, List<Button> row, int i) {
        row.get(i).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity removes the intent from the shadow's queue, so each click's
        // intent is read once and never leaks into the next click's result.
        Intent intent = shadow.getNextStartedActivity();
        // Falls back to the for-result queue for elements started with startActivityForResult. If
        // neither queue holds an intent, reading .intent throws NullPointerException and fails the
        // test.
        return intent != null ? intent : shadow.getNextStartedActivityForResult().intent;
    }

    @Test
    public void servedTokenShowsTheFeedAndEachElementStartsItsIntent() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Permissions and the installed package are set before the activity opens, so they are
        // already in place when it builds its elements.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        // Installs a package under the name that the third contact element's intent is expected to
        // target.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        final ACTImageBlowUp activity = openToken("sunrise-tea");
        // Row 2 holds the contact elements, so a non-empty row means the feed's elements have
        // arrived.
        waitFor(() -> rows(activity).get(2).size() > 0);
        assertEquals("Sunrise Tea: the morning blend", ((TextView) activity.findViewById(R.id.uiTVFeedTitle)).getText().toString());
        // Until the image arrives the brand view shows "S". The wait below expects it to turn GONE
        // once the blow-up image has a drawable.
        assertEquals("S", ((TextView) activity.findViewById(R.id.uiTVBrandName)).getText().toString());
        waitFor(() -> ((ImageView) activity.findViewById(R.id.uiIVBlowUp)).getDrawable() != null
                && activity.findViewById(R.id.uiTVBrandName).getVisibility() == View.GONE);
        List<List<Button>> rows = rows(activity);
        assertEquals("Visit site", titles(rows.get(0)));
        assertEquals("Share,Tweet,Post,Offer", titles(rows.get(1)));
        assertEquals("Call us,Find us,WhatsApp,Text us,Mail us,Save contact", titles(rows.get(2)));

        assertEquals("https://sunrise-tea.example/", click(activity, rows.get(0), 0).getDataString());
        // Share is expected to start a chooser, so the real intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = click(activity, rows.get(1), 0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try Sunrise Tea", share.getStringExtra(Intent.EXTRA_TEXT));
        // The tweet text is expected unencoded in the data string, space included.
        assertEquals("https://twitter.com/intent/tweet?text=Morning blend", click(activity, rows.get(1), 1).getDataString());
        assertTrue(click(activity, rows.get(1), 2).getDataString().startsWith("https://www.facebook.com/sharer/sharer.php?u="));
        assertEquals("https://sunrise-tea.example/offer", click(activity, rows.get(1), 3).getDataString());
        Intent call = click(activity, rows.get(2), 0);
        // Action and data are joined into one string so a mismatch shows both, e.g.
        // "android.intent.action.CALL tel:+15550100".
        assertEquals(Intent.ACTION_CALL + " tel:+15550100", call.getAction() + " " + call.getDataString());
        // The geo URI repeats the coordinates as its query.
        assertEquals("geo:12.9716,77.5946?q=12.9716,77.5946", click(activity, rows.get(2), 1).getDataString());
        Intent whatsappIntent = click(activity, rows.get(2), 2);
        assertEquals("com.whatsapp Hello", whatsappIntent.getPackage() + " " + whatsappIntent.getStringExtra(Intent.EXTRA_TEXT));
        Intent sms = click(activity, rows.get(2), 3);
        // The SMS number travels in the data and the message body in the "sms_body" extra.
        assertEquals("sms:+15550102 TEA", sms.getDataString() + " " + sms.getStringExtra("sms_body"));
        Intent mail = click(activity, rows.get(2), 4).getParcelableExtra(Intent.EXTRA_INTENT);
        // For a mailto URI the scheme-specific part is the bare address.
        assertEquals("hello@sunrise-tea.example Samples", mail.getData().getSchemeSpecificPart() + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Save contact is checked only by its vCard MIME type.
        assertEquals("text/x-vcard", click(activity, rows.get(2), 5).getType());
    }

    @Test
    public void unknownTokenSaysFeedNotFoundAndFinishes() throws Exception {
        final ACTImageBlowUp activity = openToken("no-such-feed");
        // The unknown token is expected to toast and finish, so the wait ends on isFinishing
        // before the latest toast is read.
        waitFor(() -> activity.isFinishing());
        assertEquals("Feed not found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationFixReloadsTheElementsForThatPlace() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location permissions and an enabled network provider are set before the activity opens.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        final ACTImageBlowUp activity = openToken("sunrise-tea");
        // Waiting for exactly six contact elements first means the seventh checked below can only
        // come from the reload.
        waitFor(() -> rows(activity).get(2).size() == 6);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        // simulateLocation hands the fix to listeners registered with the shadow. The test then
        // expects a seventh element named for that place.
        shadowOf(locations).simulateLocation(fix);
        waitFor(() -> rows(activity).get(2).size() == 7);
        assertEquals("Bengaluru store", rows(activity).get(2).get(6).getText().toString());
    }

    @Test
    public void catalogueListsTheFeedsAndOpensOneByItsId() throws Exception {
        final Activity feeds = Robolectric.buildActivity(ACTFeeds.class).setup().get();
        final ListView list = feeds.findViewById(R.id.uiLVFeeds);
        // The catalogue loads asynchronously, so the wait needs both an adapter and both feeds
        // before item 1 is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("City Cycles: ride to work", list.getAdapter().getItem(1));
        // Clicks position 1 with id 1 and no view; the started intent is expected to carry the id
        // "102".
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(feeds).getNextStartedActivity();
        assertEquals("102", open.getStringExtra(ACTImageBlowUp.feedIdExtra));

        // Replays the captured intent into a new activity, so this path carries a feed id rather
        // than a link bundle.
        final ACTImageBlowUp blowUp = Robolectric.buildActivity(ACTImageBlowUp.class, open).setup().get();
        // The title is checked right after setup with no wait, so the id path is expected to set
        // it synchronously, unlike the token path.
        assertEquals("City Cycles: ride to work", ((TextView) blowUp.findViewById(R.id.uiTVFeedTitle)).getText().toString());
        waitFor(() -> rows(blowUp).get(2).size() == 1);
        assertEquals("Book a ride", titles(rows(blowUp).get(0)));
        Intent mail = click(blowUp, rows(blowUp).get(2), 0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("rides@cycles.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void playOpensTheImageAugmentWhichSurvivesRecreationAndBackClosesIt() throws Exception {
        // The camera permission is granted before the augment is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Bundle link = new Bundle();
        link.putString("BUNDLE_EXTRA_string_feed_token", "sunrise-tea");
        // Built through a kept controller instead of openToken, so the same controller can
        // recreate the activity later.
        ActivityController<ACTImageBlowUp> controller = Robolectric.buildActivity(ACTImageBlowUp.class,
                new Intent().putExtra("BUNDLE_EXTRA_web_link", link)).setup();
        final ACTImageBlowUp activity = controller.get();
        // A non-empty title shows the feed has loaded before Play is pressed.
        waitFor(() -> ((TextView) activity.findViewById(R.id.uiTVFeedTitle)).length() > 0);
        activity.findViewById(R.id.uiIVFeedPlayVideo).performClick();
        // uiIVAugment exists only once the fragment's view is attached, so it is null-checked
        // before its drawable is read.
        waitFor(() -> activity.findViewById(R.id.uiIVAugment) != null
                && ((ImageView) activity.findViewById(R.id.uiIVAugment)).getDrawable() != null);
        // Advances the main looper clock by 400 ms and runs whatever falls due before visibility
        // is checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uiFLFragmentContainer).getVisibility());

        // recreate tears the activity down and rebuilds it with saved state, which leaves the old
        // reference stale, so the new instance is taken from the controller.
        controller.recreate();
        final ACTImageBlowUp recreated = controller.get();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.uiFLFragmentContainer).getVisibility());
        assertTrue(recreated.getSupportFragmentManager().findFragmentById(R.id.uiFLFragmentContainer) instanceof ImageAugmentFragment);
        // Back is expected to hide the container and leave the activity running rather than finish
        // it.
        recreated.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, recreated.findViewById(R.id.uiFLFragmentContainer).getVisibility());
        assertFalse(recreated.isFinishing());
    }

    @Test
    public void closeWithoutALoadedFeedFinishes() {
        // The id matches no feed, and close is pressed without waiting, so no feed is loaded at
        // that point.
        ACTImageBlowUp activity = Robolectric.buildActivity(ACTImageBlowUp.class,
                new Intent().putExtra(ACTImageBlowUp.feedIdExtra, "no-such-id")).setup().get();
        // Set after setup so the test can see close reset the static id to null.
        ACTImageBlowUp.currentFeedId = "an earlier feed";
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
        assertNull(ACTImageBlowUp.currentFeedId);
    }
}
