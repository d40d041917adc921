/*
 * Opens site links the way an outside browser would. Each link becomes a browsable ACTION_VIEW
 * intent, the package manager must resolve it to the splash, and the splash then runs until it
 * starts the next screen. An article link is expected to lead straight to DetailActivity. A
 * section link is expected to pass through a second splash run into MainActivity, whose selected
 * tab is then read. StartApp.runUntil drives the looper in every wait, and the main screen's
 * controller is kept in a field so @After can destroy it.
 */
package com.zensadex.thehindu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.news.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A link of the site opened from outside, through the manifest's filter, the splash and its routing. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private ActivityController<MainActivity> mMainController;

    /** Closes the main screen a test opened, so that its pager no longer follows later syncs. */
    @After
    public void closeMainActivity() {
        // Null for tests that never opened the main screen, such as the article test.
        if (mMainController != null) {
            mMainController.pause().stop().destroy();
        }
    }

    @Test
    public void articleLinkOpensThatArticleInTheDetailScreen() throws InterruptedException {
        Intent detailIntent = openLink("https://www.newsportal.example/news/national/article1001.ece");
        assertEquals(DetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
        // The detail screen fills its title asynchronously, so the wait continues until the title
        // view has text.
        TextView title = StartApp.runUntil(() -> {
            TextView view = detail.findViewById(R.id.title);
            return view != null && view.length() > 0 ? view : null;
        });
        assertEquals("Monsoon session opens with a busy list of bills", title.getText().toString());
    }

    @Test
    public void sectionLinkOpensThatSectionsTab() throws InterruptedException {
        assertEquals("Business", selectedTab(openMain("https://www.newsportal.example/business/")));
    }

    @Test
    public void linkOfNoSectionOpensTheHomeTab() throws InterruptedException {
        // crossword matches no section, so the Home tab is expected to be selected.
        assertEquals("Home", selectedTab(openMain("https://www.newsportal.example/crossword/")));
    }

    /** Opens the link as a browser does and returns the intent of the screen the splash goes on to. */
    private static Intent openLink(String link) throws InterruptedException {
        NewsServer.startOnce();
        // CATEGORY_BROWSABLE limits matches to activities whose filters accept browser launches.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // The manifest's filter must route the link to the splash before the splash is run.
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        return StartApp.runUntil(() -> shadowOf(splash).getNextStartedActivity());
    }

    private MainActivity openMain(String link) throws InterruptedException {
        // For a section link, the first splash run is expected to start the splash again, so it is
        // run a second time to reach MainActivity.
        Intent splashIntent = openLink(link);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        Intent mainIntent = StartApp.runUntil(() -> shadowOf(splash).getNextStartedActivity());
        // Kept in the field so closeMainActivity can destroy it after the test.
        mMainController = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity main = mMainController.get();
        StartApp.runUntil(() -> {
            TabLayout tabs = main.findViewById(R.id.tabs);
            return tabs != null && tabs.getTabCount() > 0 ? tabs : null;
        });
        return main;
    }

    private static String selectedTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        // String.valueOf turns the tab's CharSequence into a String, and gives "null" if the tab
        // has no text.
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }
}
