/*
 * Drives the launched app under Robolectric: it selects a section's tab in the section pager,
 * waits until that section's page has fetched and shown its first rows, and then checks those rows
 * against what the news API returns for the same section and page. showSection is the shared entry
 * point. servedTitles calls the same API directly to get the expected titles. Each wait passes
 * StartApp.runUntil a lambda that yields null until its condition holds, and then yields the value
 * to use. The pager is reached through the static SlidingSectionFragment.mViewPager, so a launch
 * must come before any of these helpers.
 */
package com.zensadex.thehindu.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.StartApp;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.retrofit.Body;
import com.zensadex.thehindu.retrofit.RetrofitAPICaller;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A section tab of the running app, on a screen tall enough to lay out a whole page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SectionLandingFragmentTest {

    /**
     * Section ids are kept as strings. showSection parses them for the tab position and compares
     * them with the page's int secId argument through String.valueOf, so they must be plain
     * decimals with no leading zeros.
     */
    private static final String BUSINESS = "3";
    private static final String NEWS = "2";

    @Test
    public void sectionTabShowsPageOneOfTheServedArticles() throws Exception {
        RecyclerView list = showSection(StartApp.launch(), BUSINESS);
        final List<String> served = servedTitles(BUSINESS, 1);

        // Only rows that are laid out are counted, so this relies on the h2000dp height fitting
        // all of page 1. Waiting until the counts match keeps a list that is still binding from
        // failing the equality too early.
        assertEquals(served, StartApp.runUntil(() -> shownTitles(list).size() == served.size() ? shownTitles(list) : null));
    }

    @Test
    public void rowOpensItsOwnArticle() throws Exception {
        MainActivity mainActivity = StartApp.launch();
        RecyclerView list = showSection(mainActivity, BUSINESS);
        // findViewHolderForAdapterPosition gives null until position 3 is bound and laid out, so
        // the wait ends only once the row exists.
        View row = StartApp.runUntil(() -> list.findViewHolderForAdapterPosition(3) == null ? null
                : list.findViewHolderForAdapterPosition(3).itemView);
        String title = ((TextView) row.findViewById(R.id.textview_article_list_header)).getText().toString();

        row.performClick();
        // The click opens the article through a fragment transaction, which the support
        // FragmentManager commits from posted work, so the main looper is idled before
        // FRAME_CONTENT is read.
        ShadowLooper.idleMainLooper();

        Fragment opened = mainActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
        assertTrue(opened instanceof SlidingArticleFragment);
        assertEquals(BUSINESS, opened.getArguments().getString("sectionId"));
        // position is checked as an index into the section's stored articles, so the title stored
        // at that index must be the clicked row's title.
        int position = opened.getArguments().getInt("position");
        assertEquals(title, DatabaseJanitor.getWidgetSectionContentArticle(BUSINESS).get(position).getTi());
    }

    /** News has subsections, so its page shows the explore strip of them. */
    @Test
    public void touchingTheExploreStripHoldsTheSectionPagerOnlyWhileTheFingerIsDown() throws Exception {
        RecyclerView list = showSection(StartApp.launch(), NEWS);
        // Scans the laid-out children for the one row that contains the explore strip, waiting
        // until it has been bound.
        RecyclerView strip = StartApp.runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View explore = list.getChildAt(i).findViewById(R.id.recyclerview_explore);
                if (explore != null) {
                    return (RecyclerView) explore;
                }
            }
            return null;
        });
        long time = SystemClock.uptimeMillis();
        // The event is dispatched to the strip itself, so its coordinates are relative to the
        // strip, and the centre lies inside its bounds.
        float x = strip.getWidth() / 2f;
        float y = strip.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // While the finger is down, paging on the section pager must be off so that the strip gets
        // horizontal swipes. The ACTION_UP 100 ms later must turn paging back on.
        assertFalse(SlidingSectionFragment.mViewPager.getPagingStatus());
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(SlidingSectionFragment.mViewPager.getPagingStatus());
    }

    /** On a phone-sized screen, where the end of a page is reached by scrolling. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void scrollingToTheEndLoadsTheNextPagesAndStopsAfterTheLast() throws Exception {
        RecyclerView list = showSection(StartApp.launch(), BUSINESS);
        List<String> served = new ArrayList<>();
        List<String> page;
        // Fetches pages 1, 2, 3 and so on until the API returns an empty page, appending the
        // titles in page order. Past the last page an empty list is expected, not null.
        for (int n = 1; !(page = servedTitles(BUSINESS, n)).isEmpty(); n++) {
            served.addAll(page);
        }
        // Guards the premise: page 1 must have more than 5 rows, so that the 320x470dp screen
        // cannot show it all, and the section must have a second page. Otherwise no scroll would
        // load anything.
        assertTrue("the stand-in serves this section in more than one page of over 5 rows",
                served.size() > servedTitles(BUSINESS, 1).size() && servedTitles(BUSINESS, 1).size() > 5);

        // Starting at -1 makes the loop run at least once. The loop stops when a scroll to the end
        // leaves the item count unchanged, that is, when no further page was appended.
        int rows = -1;
        while (rows != list.getAdapter().getItemCount()) {
            rows = list.getAdapter().getItemCount();
            scrollToEnd(list);
            // the loading row stays at the end while the next page is fetched
            StartApp.runUntil(() -> isLoadingRowLast(list) ? null : list);
        }
        // One last scroll after the count settles gives any load triggered by the end of the last
        // page a chance to run before the assertions.
        scrollToEnd(list);

        assertFalse(isLoadingRowLast(list));
        // Only article rows are counted, so the loading row and other non-article rows cannot make
        // the totals match by accident.
        assertEquals(served.size(), articleRows(list));
        List<String> stored = new ArrayList<>();
        for (ArticleBean article : DatabaseJanitor.getWidgetSectionContentArticle(BUSINESS)) {
            stored.add(article.getTi());
        }
        // The stored list must equal every served title in the order served, so a page stored
        // twice or out of order fails here.
        assertEquals(served, stored);
    }

    private static void scrollToEnd(RecyclerView list) {
        // Jumps to the last adapter position, then idles the main looper so that the layout, and
        // any work it posts, runs before the caller checks.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    private static boolean isLoadingRowLast(RecyclerView list) {
        return list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 6;
    }

    private static int articleRows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows += list.getAdapter().getItemViewType(i) <= 2 ? 1 : 0;
        }
        return rows;
    }

    /** Selects the section's tab and gives the list of its page once page 1 is fetched and shown. */
    private static RecyclerView showSection(MainActivity mainActivity, final String secId) throws Exception {
        // The tab position is read from the database's section order, so the sections must already
        // be stored. A non-numeric secId throws NumberFormatException from parseInt.
        SlidingSectionFragment.mViewPager.setCurrentItem(DatabaseJanitor.getSectionPosition(Integer.parseInt(secId)));
        // The fragment in FRAME_CONTENT is the one whose child fragments are the section pages,
        // one for each page the pager has created.
        final Fragment sections = mainActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
        return StartApp.runUntil(() -> {
            for (Fragment page : sections.getChildFragmentManager().getFragments()) {
                // A ViewPager also keeps neighbouring pages, so the page is matched by its secId
                // argument and must already have a view.
                if (page instanceof SectionLandingFragment && page.getView() != null
                        && secId.equals(String.valueOf(page.getArguments().getInt("secId")))) {
                    RecyclerView list = page.getView().findViewById(R.id.recyclerview_section);
                    // The page's root view is its SwipeRefreshLayout. The list is returned only
                    // after the refresh indicator stops and the adapter holds at least one item,
                    // which is taken as page 1 being fetched.
                    boolean isFetching = ((SwipeRefreshLayout) page.getView()).isRefreshing();
                    return !isFetching && list.getAdapter().getItemCount() > 0 ? list : null;
                }
            }
            return null;
        });
    }

    /**
     * Rows without a title view, such as a loading row or the explore strip, are skipped, and only
     * children currently laid out are read.
     */
    private static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textview_article_list_header);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The titles of one page as the news server stand-in serves it. */
    private static List<String> servedTitles(String secId, int page) throws Exception {
        List<String> titles = new ArrayList<>();
        // The request runs synchronously with execute() on the test thread. Retrofit's body() is
        // null for a non-2xx answer, which would throw here.
        for (ArticleBean article : RetrofitAPICaller.getInstance(null).getWebserviceAPIs()
                .sectionContentApi(new Body(secId, "GN", 0, page)).execute().body().getData().getArticle()) {
            titles.add(article.getTi());
        }
        return titles;
    }
}
