/*
 * Launches the app's MainActivity through StartApp and checks section navigation: the tab strip
 * and the burger list built from the served sections, and what a burger tap does, switching to a
 * tab, opening a subsection pager or starting WebActivity for a static page. StartApp.close runs
 * after every test, so each test launches its own main screen. The two helpers turn the TabLayout
 * and the list adapter into label lists, so the tests find positions by label rather than by fixed
 * index.
 */
package com.zensadex.thehindu.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.StartApp;
import com.zensadex.thehindu.fragments.SlidingSectionFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void closeMainActivity() {
        // Closing here keeps one test's main screen from carrying into the next launch.
        StartApp.close();
    }

    @Test
    public void startShowsTheTabsOfTheServedSections() throws InterruptedException {
        MainActivity mainActivity = StartApp.launch();

        // Eight sections in served order, Home first.
        assertEquals(Arrays.asList("Home", "News", "Opinion", "Cities", "Business", "Sport", "Science", "Multimedia"),
                tabTexts(mainActivity.findViewById(R.id.tabs)));
    }

    @Test
    public void burgerListShowsTheSectionsThenTheStaticPages() throws InterruptedException {
        MainActivity mainActivity = StartApp.launch();

        // The burger list repeats the eight sections and then appends four static pages.
        assertEquals(Arrays.asList("Home", "News", "Opinion", "Cities", "Business", "Sport", "Science", "Multimedia",
                "About Us", "Help", "Terms & Conditions", "Privacy Policy"),
                burgerTexts(mainActivity.findViewById(R.id.burgerListView)));
    }

    @Test
    public void burgerOpensSectionTabSubsectionPagerAndStaticPage() throws InterruptedException, IOException {
        MainActivity mainActivity = StartApp.launch();
        ListView burgerList = mainActivity.findViewById(R.id.burgerListView);

        // The item view is null and the position is looked up by label; Business is the fifth tab
        // (Home 0, News 1, Opinion 2, Cities 3, Business 4), so the pager lands on item 4.
        burgerList.performItemClick(null, burgerTexts(burgerList).indexOf("Business"), 0);
        assertEquals(4, SlidingSectionFragment.mViewPager.getCurrentItem());

        burgerList.performItemClick(null, burgerTexts(burgerList).indexOf("News"), 0);
        // runUntil keeps polling until the lambda returns non-null: the frame must hold a
        // SlidingSectionFragment that says it is a subsection and whose tabs are already filled.
        SlidingSectionFragment subsections = StartApp.runUntil(() -> {
            Fragment fragment = mainActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
            return fragment instanceof SlidingSectionFragment && ((SlidingSectionFragment) fragment).isSubsection()
                    && ((TabLayout) fragment.getView().findViewById(R.id.tabs)).getTabCount() > 0
                    ? (SlidingSectionFragment) fragment : null;
        });
        assertEquals(Arrays.asList("National", "International"), tabTexts(subsections.getView().findViewById(R.id.tabs)));
        // Opening News' subsections also sets the action bar title to the section name.
        assertEquals("News", mainActivity.getSupportActionBar().getTitle());

        burgerList.performItemClick(null, burgerTexts(burgerList).indexOf("Help"), 0);
        Intent started = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // Help is a static page: the tap starts WebActivity with the page URL in the
        // web_articles_url extra, built from the thehindu.pages.url system property plus
        // /pages/help.html.
        String pageUrl = started.getStringExtra("web_articles_url");
        assertEquals(System.getProperty("thehindu.pages.url") + "/pages/help.html", pageUrl);
        // Reads the page over the network to check the URL really serves the Help page, not only
        // that it was formed correctly.
        try (InputStream page = new URL(pageUrl).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Help</h1>"));
        }
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab without text into "null" instead of throwing.
            texts.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return texts;
    }

    private static List<String> burgerTexts(ListView burgerList) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < burgerList.getAdapter().getCount(); i++) {
            // Uses the adapter's items rather than the row views, so labels can be read without
            // laying the list out.
            texts.add(String.valueOf(burgerList.getAdapter().getItem(i)));
        }
        return texts;
    }
}
