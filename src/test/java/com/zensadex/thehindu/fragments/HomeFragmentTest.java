/*
 * Drives MainActivity under Robolectric against synced data and checks the home feed's
 * RecyclerView: its row types, widgets, bookmarking, taps into the article pager, pull to refresh,
 * the customize screen and the section tabs. showHome must run first in each test; it fills
 * mController, mActivity and mList, which the helpers below read, and closeMainActivity tears the
 * activity down after each test. Helpers either lay out one row through holderAt, which scrolls
 * and idles the main looper, or bind every row into fresh holders through bindAll, which avoids
 * recycling so each position keeps its own holder.
 */
package com.zensadex.thehindu.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.StartApp;
import com.zensadex.thehindu.activity.CustomizeHomeScreenActivity;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.adapter.HomeAdapter;
import com.zensadex.thehindu.database.DataTestBase;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.SectionTable;
import com.zensadex.thehindu.utils.NetworkUtils;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The home feed in MainActivity's section pager, fed by the news server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends DataTestBase {

    /**
     * Null until showHome runs; closeMainActivity checks for that, and the customize test nulls it
     * after destroying the activity itself.
     */
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    /**
     * Reassigned after navigation, since popping back to the feed can leave a different list view
     * on screen.
     */
    private RecyclerView mList;

    /** Syncs the sections, starts the app's main screen and waits for the home feed's sync. */
    private void showHome() throws Exception {
        // Clearing bookmarks first makes every row start unbookmarked, which the bookmark test's
        // first icon check needs.
        mRealm.executeTransaction(realm -> realm.delete(BookmarkBean.class));
        syncSections();
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        // The feed is considered synced on the widget event; the wait below then needs the adapter
        // filled and row 0 laid out.
        waitForHomeEvent("WidgetApiToDB");
        mList = (RecyclerView) mActivity.findViewById(R.id.recyclerview_home);
        waitFor(() -> mList.getAdapter().getItemCount() > 0 && holderAt(0) != null);
    }

    /** Closes the main screen, so that no feed of this test hears a later test's events. */
    @After
    public void closeMainActivity() {
        // A test that fails inside showHome before setup leaves mController null, so there is
        // nothing to close.
        if (mController != null) mController.pause().stop().destroy();
    }

    /** The row at position, scrolled into view and laid out. */
    private RecyclerView.ViewHolder holderAt(int position) {
        mList.scrollToPosition(position);
        // The scroll only requests a layout; idling the main looper lets it run, otherwise
        // findViewHolderForAdapterPosition would return null for an off-screen position.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return mList.findViewHolderForAdapterPosition(position);
    }

    private List<Integer> viewTypes() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < mList.getAdapter().getItemCount(); i++) {
            types.add(mList.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** Binds every row in a holder of its own, as scrolling the whole list would. */
    private List<RecyclerView.ViewHolder> bindAll() {
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        RecyclerView.Adapter adapter = mList.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created here rather than taken from the list, so none is recycled and
            // each stays bound to its own position, including rows far off screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(mList, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
        }
        return holders;
    }

    /** The widget rows' holders by title, in list order. */
    private static java.util.Map<String, RecyclerView.ViewHolder> widgetRows(List<RecyclerView.ViewHolder> holders) {
        java.util.Map<String, RecyclerView.ViewHolder> rows = new java.util.LinkedHashMap<>();
        for (RecyclerView.ViewHolder holder : holders) {
            if (holder.getItemViewType() == HomeAdapter.VIEW_WIDGET) {
                // Titles are taken as unique: a repeated title would keep only the last holder,
                // placed at the first one's position in the map.
                rows.put(((TextView) holder.itemView.findViewById(R.id.textview_widget_title)).getText().toString(), holder);
            }
        }
        return rows;
    }

    private Fragment shownAfter(View tapped) {
        tapped.performClick();
        // Runs the transaction the click queued, so FRAME_CONTENT holds the new fragment when it
        // is read.
        mActivity.getSupportFragmentManager().executePendingTransactions();
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
    }

    private static int backgroundRes(View view) {
        // Robolectric records which drawable resource a background was created from, which tells
        // the bookmark icon's two states apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The articles the pager of the home feed pages through: banners, then the personalised feed. */
    private static List<Integer> homeArticleIds() {
        List<Integer> ids = new ArrayList<>();
        // Order matters: the row at adapter position n is expected to show and open ids.get(n), so
        // banners must come before the personalised feed.
        for (ArticleBean bean : DatabaseJanitor.getBannerArticle()) ids.add(bean.getAid());
        for (ArticleBean bean : DatabaseJanitor.getAllOverRidePersonalizedFeedArticle()) ids.add(bean.getAid());
        return ids;
    }

    @Test
    public void feedShowsTheSyncedArticlesWidgetsAndRowsAfterThem() throws Exception {
        showHome();
        List<Integer> types = viewTypes();
        List<Integer> ids = homeArticleIds();

        assertEquals(HomeAdapter.VIEW_BANNER, (int) types.get(0));
        // Banner and normal article rows together must number exactly as many as the ids, one row
        // per article.
        assertEquals(ids.size(), types.stream().filter(t -> t == HomeAdapter.VIEW_NORMAL_ARTICLE || t == HomeAdapter.VIEW_BANNER).count());
        assertTrue(types.contains(HomeAdapter.VIEW_FOOTER));
        // the static page of the section list at its position, its tap overlay on (it names section 21)
        assertEquals(HomeAdapter.HOME_WEB_CONTAINT, (int) types.get(5));
        // every row binds, the InMobi rows with their placeholder ids too
        List<RecyclerView.ViewHolder> holders = bindAll();
        TextView banner = (TextView) holders.get(0).itemView.findViewById(R.id.textview_banner);
        assertEquals(DatabaseJanitor.getBannerArticle().get(0).getTi(), banner.getText().toString());
        java.util.Map<String, RecyclerView.ViewHolder> widgets = widgetRows(holders);
        // The LinkedHashMap keeps list order, so this checks the widgets' order as well as their
        // titles.
        assertEquals(java.util.Arrays.asList("Cartoon", "Cricket", "Entertainment"), new ArrayList<>(widgets.keySet()));
        for (RecyclerView.ViewHolder holder : widgets.values()) {
            RecyclerView widgetList = (RecyclerView) holder.itemView.findViewById(R.id.recyclerview_widgets);
            // Each widget must show at least one and at most five articles.
            assertTrue(widgetList.getAdapter().getItemCount() > 0 && widgetList.getAdapter().getItemCount() <= 5);
        }
        // Position 5 is the static page row asserted above; its overlay view must be visible to
        // take taps.
        assertEquals(View.VISIBLE, holders.get(5).itemView.findViewById(R.id.dummy_view_static_item).getVisibility());
    }

    @Test
    public void pullToRefreshFetchesTheFeedAgain() throws Exception {
        showHome();
        mHomeEvents.clear();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) mActivity.findViewById(R.id.swipeRefreshLayout_home);
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called directly, as a finished pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        // Both the news feed and the widgets must sync again before the spinner is checked.
        waitForHomeEvent("NewsFeedApiToDB");
        waitForHomeEvent("WidgetApiToDB");
        assertFalse(swipe.isRefreshing());
        assertEquals(HomeAdapter.VIEW_BANNER, mList.getAdapter().getItemViewType(0));
    }

    @Test
    public void bookmarkingARowStoresItAndTurnsItsIconOnThenOff() throws Exception {
        showHome();
        RecyclerView.ViewHolder row = holderAt(1);
        assertEquals(HomeAdapter.VIEW_NORMAL_ARTICLE, row.getItemViewType());
        // Row 1 is a normal article, and row n shows the n-th home article id.
        int aid = homeArticleIds().get(1);
        View bookmark = row.itemView.findViewById(R.id.button_bookmark);
        // The icon starts in its unbookmarked state, since showHome cleared all bookmarks.
        assertEquals(R.drawable.ic_bookmark_home_article_wrapper, backgroundRes(bookmark));

        bookmark.performClick();
        BookmarkBean stored = mRealm.where(BookmarkBean.class).equalTo("aid", aid).findFirst();
        assertNotNull(stored);
        // The stored copy must carry the same title as the row's header.
        assertEquals(((TextView) row.itemView.findViewById(R.id.textview_article_list_header)).getText().toString(), stored.getTi());
        // The holder is looked up again, as binding after the change may give the row a different
        // one.
        bookmark = holderAt(1).itemView.findViewById(R.id.button_bookmark);
        assertEquals(R.drawable.ic_bookmarked_home_article_wrapper, backgroundRes(bookmark));

        // the rebound row takes the bookmark off again
        bookmark.performClick();
        assertNull(mRealm.where(BookmarkBean.class).equalTo("aid", aid).findFirst());
        bookmark = holderAt(1).itemView.findViewById(R.id.button_bookmark);
        assertEquals(R.drawable.ic_bookmark_home_article_wrapper, backgroundRes(bookmark));
    }

    @Test
    public void tapsOpenTheArticlePagerAtTheTappedArticle() throws Exception {
        showHome();
        List<Integer> ids = homeArticleIds();
        // Position 0 is the banner and 2 is a normal article; each has its own clickable root and
        // title view.
        for (int position : new int[]{0, 2}) {
            RecyclerView.ViewHolder row = holderAt(position);
            int root = position == 0 ? R.id.layout_banner : R.id.layout_articles_root;
            String title = ((TextView) row.itemView.findViewById(position == 0 ? R.id.textview_banner
                    : R.id.textview_article_list_header)).getText().toString();
            row.itemView.findViewById(root).performClick();
            mActivity.getSupportFragmentManager().executePendingTransactions();

            Fragment shown = mActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
            assertTrue(shown instanceof SlidingArticleFragment);
            assertTrue(shown.getArguments().getBoolean("isHome"));
            // The pager's position argument indexes the same banner-then-feed id list, so that
            // article must carry the tapped row's title and its section id.
            ArticleBean opened = mRealm.where(ArticleBean.class).equalTo("aid", ids.get(shown.getArguments().getInt("position"))).findFirst();
            assertEquals(title, opened.getTi());
            assertEquals(opened.getSid(), shown.getArguments().getString("sectionId"));
            // the article's toolbar actions reach its page in the main screen too
            ShadowLooper.idleMainLooper();
            int size = SharedPreferenceHelper.getInt(mActivity, "current_size", 1);
            shadowOf(mActivity).clickMenuItem(R.id.action_textsize);
            // The text size cycles through 1 to 4: from 4 it goes to 1, from 2 it goes to 3.
            assertEquals(size % 4 + 1, SharedPreferenceHelper.getInt(mActivity, "current_size", 1));
            // After popping back to the feed the list is found again before the next position,
            // since the old reference may no longer be the one shown.
            mActivity.getSupportFragmentManager().popBackStackImmediate();
            waitFor(() -> mActivity.findViewById(R.id.recyclerview_home) != null);
            mList = (RecyclerView) mActivity.findViewById(R.id.recyclerview_home);
            waitFor(() -> holderAt(0) != null);
        }
    }

    @Test
    public void swipingAWidgetListHoldsTheSectionPagerOnlyWhileTheFingerIsDown() throws Exception {
        showHome();
        RecyclerView widgets = (RecyclerView) holderAt(viewTypes().indexOf(HomeAdapter.VIEW_WIDGET))
                .itemView.findViewById(R.id.recyclerview_widgets);
        // Swipes leftward from 80% to 20% of the list's width at mid-height, with events 20 ms
        // apart.
        float width = widgets.getWidth();
        float y = widgets.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        widgets.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width * 0.8f, y, 0));
        widgets.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, width * 0.5f, y, 0));
        widgets.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_MOVE, width * 0.2f, y, 0));
        // While the finger is down the section pager's paging is off, so the swipe scrolls only
        // the widget list; lifting it turns paging back on.
        assertFalse(SlidingSectionFragment.mViewPager.getPagingStatus());
        widgets.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, width * 0.2f, y, 0));
        assertTrue(SlidingSectionFragment.mViewPager.getPagingStatus());
    }

    @Test
    public void viewAllAndTheStaticPageOpenTheirSections() throws Exception {
        showHome();
        List<RecyclerView.ViewHolder> holders = bindAll();
        java.util.Map<String, RecyclerView.ViewHolder> widgets = widgetRows(holders);
        // a subsection widget opens its parent's pager; a section off the tabs opens its articles
        assertTrue(shownAfter(widgets.get("Cricket").itemView.findViewById(R.id.textview_widget_viewAll)) instanceof SlidingSectionFragment);
        Fragment articles = shownAfter(widgets.get("Entertainment").itemView.findViewById(R.id.textview_widget_viewAll));
        assertTrue(articles instanceof SlidingArticleFragment);
        // Entertainment's view-all is expected to open section 6 at its first article, with isHome
        // false since it is not the home feed.
        assertEquals("6", articles.getArguments().getString("sectionId"));
        assertEquals(0, articles.getArguments().getInt("position"));
        assertFalse(articles.getArguments().getBoolean("isHome"));
        // the static page names section 21, a subsection of News: its tap opens News' pager
        assertTrue(shownAfter(holders.get(5).itemView.findViewById(R.id.dummy_view_static_item)) instanceof SlidingSectionFragment);
    }

    /** The sections of the feed's article rows as they show, found by the rows' titles. */
    private java.util.Set<String> shownFeedSections() {
        java.util.Set<String> sids = new java.util.LinkedHashSet<>();
        for (RecyclerView.ViewHolder holder : bindAll()) {
            if (holder.getItemViewType() == HomeAdapter.VIEW_NORMAL_ARTICLE) {
                String title = ((TextView) holder.itemView.findViewById(R.id.textview_article_list_header)).getText().toString();
                // Each title must match a home article; findFirst takes the first match, so two
                // home articles sharing a title would both be read as one section.
                sids.add(mRealm.where(ArticleBean.class).equalTo("ti", title).equalTo("isHome", true).findFirst().getSid());
            }
        }
        return sids;
    }

    /** The check boxes of one list of the customize screen by their text, in list order. */
    private static java.util.Map<String, CheckBox> checkBoxes(LinearLayout layout) {
        java.util.Map<String, CheckBox> boxes = new java.util.LinkedHashMap<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            boxes.put(((CheckBox) layout.getChildAt(i)).getText().toString(), (CheckBox) layout.getChildAt(i));
        }
        return boxes;
    }

    @Test
    public void customizeHomeChoosesTheFeedsSectionsAndCitiesAndTheChoiceLasts() throws Exception {
        showHome();
        for (RecyclerView.ViewHolder holder : bindAll()) {
            // Taps the footer row's parent layout, which starts the customize screen as a new
            // activity rather than a fragment.
            if (holder.getItemViewType() == HomeAdapter.VIEW_FOOTER) holder.itemView.findViewById(R.id.parentLayout).performClick();
        }
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(CustomizeHomeScreenActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent, so the customize activity is built from it
        // here.
        ActivityController<CustomizeHomeScreenActivity> customize = Robolectric.buildActivity(CustomizeHomeScreenActivity.class, started).setup();
        java.util.Map<String, CheckBox> feeds = checkBoxes((LinearLayout) customize.get().findViewById(R.id.layout_customize_feeds));
        java.util.Map<String, CheckBox> cities = checkBoxes((LinearLayout) customize.get().findViewById(R.id.layout_customize_cities));
        // the feed's sections come first and are ticked, then the other top-level sections but Home and the static pages
        assertEquals(java.util.Arrays.asList("National", "International", "Opinion", "Business"), new ArrayList<>(feeds.keySet()).subList(0, 4));
        assertEquals(11, feeds.size());
        assertFalse(feeds.containsKey("Home") || feeds.containsKey("Help"));
        // Business is among the first four and ticked, while Science comes later and starts
        // unticked.
        assertTrue(feeds.get("Business").isChecked() && !feeds.get("Science").isChecked());
        assertEquals(java.util.Arrays.asList("Chennai", "Delhi", "Mumbai"), new ArrayList<>(cities.keySet()));
        // Ticks Science, unticks Business and ticks Chennai; the screen is then destroyed before
        // the feed is checked for the new choice.
        feeds.get("Science").performClick();
        feeds.get("Business").performClick();
        cities.get("Chennai").performClick();
        customize.pause().stop().destroy();

        mHomeEvents.clear();
        // Pausing and resuming the main screen makes the feed fetch again with the new choice.
        mController.pause().resume();
        waitForHomeEvent("WidgetApiToDB");
        java.util.Set<String> shown = shownFeedSections();
        // The refreshed feed must show these section ids and no longer show 3.
        assertTrue(shown.containsAll(java.util.Arrays.asList("21", "7", "111")));
        assertFalse(shown.contains("3"));

        // a later start of the app, past the home's sync time, fetches the chosen feed again
        mController.pause().stop().destroy();
        mController = null;
        // Clearing the stored sync times makes the next start treat the home data as stale, so it
        // fetches instead of reusing the store.
        NetworkUtils.getSyncTimePref(mContext).edit().clear().commit();
        mHomeEvents.clear();
        try {
            // StartApp.close sits in finally so a failed assertion does not leave the launched app
            // running into later tests.
            mActivity = StartApp.launch();
            waitForHomeEvent("WidgetApiToDB");
            mList = (RecyclerView) mActivity.findViewById(R.id.recyclerview_home);
            // The feed after a fresh start must show the same sections as after the resume.
            assertEquals(shown, shownFeedSections());
        } finally {
            StartApp.close();
        }
    }

    @Test
    public void sectionTabsFollowTheSectionsAfterTheAppComesBack() throws Exception {
        showHome();
        // A full stop and start brings the activity back, as when the user returns to the app.
        mController.pause().stop().start().resume();
        TabLayout tabs = mActivity.findViewById(R.id.tabs);
        int last = tabs.getTabCount() - 1;
        assertEquals("Multimedia", String.valueOf(tabs.getTabAt(last).getText()));

        // a section sync renames the section, off the main thread
        mRealm.executeTransactionAsync(realm -> {
            // The rename keeps the same secId, type and override, so copyToRealmOrUpdate updates
            // the row in place and only its name changes.
            SectionTable section = realm.where(SectionTable.class).equalTo("secName", "Multimedia").findFirst();
            realm.copyToRealmOrUpdate(new Gson().fromJson("{'secId':" + section.getSecId() + ",'secName':'Media','type':'"
                    + section.getType() + "','parentId':0,'overridePriority':" + section.getOverridePriority()
                    + ",'show_on_burger':true}", SectionTable.class));
        });
        // The last tab must pick up the new name without a restart; waitFor covers the write
        // landing later on another thread.
        waitFor(() -> "Media".equals(String.valueOf(tabs.getTabAt(last).getText())));
    }
}
