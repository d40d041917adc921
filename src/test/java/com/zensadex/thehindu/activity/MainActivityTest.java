package com.zensadex.thehindu.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.StartApp;
import com.zensadex.thehindu.fragments.SectionLandingFragment;
import com.zensadex.thehindu.fragments.SlidingSectionFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void closeMainActivity() {
        StartApp.close();
    }

    @Test
    public void startShowsTheTabsOfTheServedSections() throws InterruptedException {
        MainActivity mainActivity = StartApp.launch();

        assertEquals(Arrays.asList("Home", "News", "Opinion", "Cities", "Business", "Sport", "Science", "Multimedia"),
                tabTexts(mainActivity.findViewById(R.id.tabs)));
    }

    @Test
    public void burgerListShowsTheSectionsThenTheStaticPages() throws InterruptedException {
        MainActivity mainActivity = StartApp.launch();

        assertEquals(Arrays.asList("Home", "News", "Opinion", "Cities", "Business", "Sport", "Science", "Multimedia",
                "About Us", "Help", "Terms & Conditions", "Privacy Policy"),
                burgerTexts(mainActivity.findViewById(R.id.burgerListView)));
    }

    @Test
    public void burgerOpensSectionTabSubsectionPagerAndStaticPage() throws InterruptedException {
        MainActivity mainActivity = StartApp.launch();
        ListView burgerList = mainActivity.findViewById(R.id.burgerListView);

        burgerList.performItemClick(null, burgerTexts(burgerList).indexOf("Business"), 0);
        assertEquals(4, SlidingSectionFragment.mViewPager.getCurrentItem());

        burgerList.performItemClick(null, burgerTexts(burgerList).indexOf("News"), 0);
        SlidingSectionFragment subsections = StartApp.runUntil(() -> {
            Fragment fragment = mainActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
            return fragment instanceof SlidingSectionFragment && ((SlidingSectionFragment) fragment).isSubsection()
                    && ((TabLayout) fragment.getView().findViewById(R.id.tabs)).getTabCount() > 0
                    ? (SlidingSectionFragment) fragment : null;
        });
        assertEquals(Arrays.asList("National", "International"), tabTexts(subsections.getView().findViewById(R.id.tabs)));
        assertEquals("News", mainActivity.getSupportActionBar().getTitle());

        burgerList.performItemClick(null, burgerTexts(burgerList).indexOf("Help"), 0);
        ShadowLooper.idleMainLooper();
        assertTrue(mainActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT) instanceof SectionLandingFragment);
        assertEquals("Help", mainActivity.getSupportActionBar().getTitle());
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return texts;
    }

    private static List<String> burgerTexts(ListView burgerList) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < burgerList.getAdapter().getCount(); i++) {
            texts.add(String.valueOf(burgerList.getAdapter().getItem(i)));
        }
        return texts;
    }
}
