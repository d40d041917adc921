/*
 * Opens each secondary screen of MainActivity from its options menu under Robolectric and checks
 * what it lists and where taps lead. startMain gives each test a fresh activity with no bookmarks,
 * and open, list, row and text read the fragment now in FRAME_CONTENT. list forces a 1080 by 4000
 * layout before rows are read, because row needs laid-out holders. Syncs are awaited through the
 * home events of DataTestBase, and the THP server is started once for the whole class.
 */
package com.zensadex.thehindu.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evranex.util.UserPref;
import com.google.gson.Gson;
import com.ns.tts.TTSPreference;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.activity.DetailActivity;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.database.DataTestBase;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.service.InsertNotificationDataIntoDataBaseService;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;
import com.zensadex.thehindu.view.AutoResizeWebview;

import io.realm.Realm;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.thp.ThpServer;

import static org.robolectric.Shadows.shadowOf;

/** The bookmark, digest, search, notification and settings screens inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends DataTestBase {

    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;

    /** MainActivity's paywall reads the THP server's setting once. */
    @BeforeClass
    public static void startThpServer() {
        ThpServer.startOnce();
    }

    @Before
    public void startMain() {
        // Bookmarks are cleared before setup so the activity starts with none, which the bookmark
        // screen's count of 1 relies on.
        mRealm.executeTransaction(realm -> realm.delete(BookmarkBean.class));
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
    }

    /** Opens a screen from the main screen's menu. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T open(int menuItemId) {
        // The returned fragment is cast to whatever type the caller assigns it to, so a wrong menu
        // id fails with a ClassCastException at the call site.
        shadowOf(mActivity).clickMenuItem(menuItemId);
        // Idling runs the fragment transaction the menu click queued.
        ShadowLooper.idleMainLooper();
        return (T) mActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        RecyclerView recyclerView = fragment.getView().findViewById(id);
        // An exact 1080 by 4000 size gives the list room to lay out its first rows; rows below
        // that height get no holder, and row would fail on them.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    private static int count(RecyclerView recyclerView) {
        // A list whose adapter is not set yet counts as empty, so waitFor can poll it before data
        // arrives.
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    private static View row(RecyclerView recyclerView, int position) {
        // Works only for positions already laid out by list; any other position gives a null
        // holder.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private DailyDigestFragment fetchDigest() throws Exception {
        final DailyDigestFragment digest = open(R.id.action_daily_digest);
        // Waits for the digest sync, then polls until the list has rows, since the rows can appear
        // after the event.
        waitForHomeEvent("DailyDigestApiToDB");
        waitFor(() -> count(list(digest, R.id.recyclerview_digest)) > 0);
        return digest;
    }

    @Test
    public void digestListsTheStandInsDigestAndIsFetchedOncePerDay() throws Exception {
        // A sync date long past makes the digest count as not fetched today, so opening it
        // fetches.
        SharedPreferenceHelper.putString(mContext, "daily_digest_sync_date", "2000-01-01");
        DailyDigestFragment digest = fetchDigest();
        RecyclerView digestList = list(digest, R.id.recyclerview_digest);
        assertEquals(DatabaseJanitor.getDailyDigestList().size(), count(digestList));
        assertEquals(DatabaseJanitor.getDailyDigestList().get(0).getTi(),
                text(row(digestList, 0), R.id.textview_article_list_header));

        // The fetched list is refreshed from the store on resume.
        mRealm.executeTransaction(realm -> DatabaseJanitor.getDailyDigestList().get(0).deleteFromRealm());
        // After one digest row is deleted, resuming must shrink the list to the store's new size
        // through the same list view.
        mController.pause().resume();
        assertEquals(DatabaseJanitor.getDailyDigestList().size(), count(digestList));

        // Later the same day the list comes from the store at once, with no fetch.
        mHomeEvents.clear();
        DailyDigestFragment again = open(R.id.action_daily_digest);
        assertEquals(DatabaseJanitor.getDailyDigestList().size(), count(list(again, R.id.recyclerview_digest)));
        // The progress bar is already gone because no fetch is made.
        assertEquals(View.GONE, again.getView().findViewById(R.id.progressbar_daily_digest).getVisibility());
        // Idles the looper 30 times over at least 300 ms, so that a fetch, if one started, has
        // time to report before its absence is checked.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertFalse(mHomeEvents.contains("DailyDigestApiToDB"));

        View first = row(list(again, R.id.recyclerview_digest), 0);
        first.findViewById(R.id.layout_articles_root).performClick();
        ShadowLooper.idleMainLooper();
        Fragment opened = mActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
        assertTrue(opened instanceof NewsDigestDetailFragment);
        // The detail screen's title must match the tapped row's header.
        assertEquals(text(first, R.id.textview_article_list_header), text(opened.getView(), R.id.saved_article_title));
    }

    @Test
    public void digestFetchEndingWhileTheAppIsAwayShowsTheListOnReturn() throws Exception {
        SharedPreferenceHelper.putString(mContext, "daily_digest_sync_date", "2000-01-01");
        DailyDigestFragment digest = open(R.id.action_daily_digest);
        // The activity is stopped before the fetch reports, so the result arrives while it is in
        // the background.
        mController.pause().stop();
        waitForHomeEvent("DailyDigestApiToDB");
        mController.start().resume();
        // Idles so that work posted on return runs before the list is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, digest.getView().findViewById(R.id.progressbar_daily_digest).getVisibility());
        assertEquals(DatabaseJanitor.getDailyDigestList().size(), count(list(digest, R.id.recyclerview_digest)));
        // Guards against both counts being zero, which would let the line above pass.
        assertTrue(count(list(digest, R.id.recyclerview_digest)) > 0);
    }

    @Test
    public void bookmarkFromTheDigestShowsOpensAndIsRemovedToTheEmptyPage() throws Exception {
        RecyclerView digestList = list(fetchDigest(), R.id.recyclerview_digest);
        String title = text(row(digestList, 0), R.id.textview_article_list_header);
        row(digestList, 0).findViewById(R.id.button_bookmark).performClick();

        BookmarksFragment bookmarks = open(R.id.action_bookmarks_list);
        RecyclerView bookmarkList = list(bookmarks, R.id.recyclerview_bookmarks);
        assertEquals(1, count(bookmarkList));
        assertEquals(title, text(row(bookmarkList, 0), R.id.textview_article_list_header));
        assertEquals(View.GONE, bookmarks.getView().findViewById(R.id.bookmark_empty_view).getVisibility());

        // The stored copy opens even when the article is gone from the feed.
        mRealm.executeTransaction(realm -> realm.delete(ArticleBean.class));
        // With every ArticleBean deleted, the detail can only come from the BookmarkBean copy.
        row(bookmarkList, 0).findViewById(R.id.layout_articles_root).performClick();
        ShadowLooper.idleMainLooper();
        Fragment opened = mActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
        assertTrue(opened instanceof BookmarkArticleDetailFragment);
        assertEquals(title, text(opened.getView(), R.id.saved_article_title));

        mActivity.getSupportFragmentManager().popBackStackImmediate();
        // Back on the bookmarks screen, the list is measured and laid out again before its row is
        // used.
        bookmarkList = list(bookmarks, R.id.recyclerview_bookmarks);
        row(bookmarkList, 0).findViewById(R.id.button_bookmark).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the icon on a bookmarked row removes it; with none left, the empty page shows.
        assertEquals(0, mRealm.where(BookmarkBean.class).count());
        assertEquals(View.VISIBLE, bookmarks.getView().findViewById(R.id.bookmark_empty_view).getVisibility());
    }

    @Test
    public void bookmarkDateHeadersStartEachDateGroupWhateverOrderRowsBindIn() throws Exception {
        final long now = System.currentTimeMillis();
        mRealm.executeTransaction(realm -> {
            // one bookmark of today, then two of three days ago
            for (int i = 0; i < 3; i++) {
                // Row 0 is dated now; rows 1 and 2 are three days back, minus 1 and 2 ms so their
                // times differ. Newest first, that makes positions 0, 1 and 2 in two date groups.
                long date = i == 0 ? now : now - 3 * 24 * 60 * 60 * 1000L - i;
                realm.copyToRealmOrUpdate(new Gson().fromJson("{\"aid\": " + (900 + i) + ", \"ti\": \"Saved " + i
                        + "\", \"sname\": \"News\", \"articleType\": \"article\", \"gmt\": \"2026-12-12 10:00:00\","
                        + " \"bookmarkDate\": " + date + "}", BookmarkBean.class));
            }
        });
        RecyclerView bookmarkList = list(open(R.id.action_bookmarks_list), R.id.recyclerview_bookmarks);
        RecyclerView.Adapter adapter = bookmarkList.getAdapter();
        // scrolling back up from the end binds the rows last to first
        int[] headers = new int[3];
        for (int position = 2; position >= 0; position--) {
            // A fresh holder of view type 0 is used for each row, so no earlier binding is reused.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(bookmarkList, 0);
            adapter.bindViewHolder(holder, position);
            headers[position] = holder.itemView.findViewById(R.id.time_header).getVisibility();
        }
        // Headers show at 0 (today) and 1 (first of three days ago) but not at 2, even though 2
        // was bound first, so a header must not depend on the previous bind.
        assertArrayEquals(new int[]{View.VISIBLE, View.VISIBLE, View.GONE}, headers);
    }

    @Test
    public void searchListsTheMatchingArticlesAndOpensOne() throws Exception {
        final SearchFragment search = open(R.id.action_search);
        TextView query = search.getView().findViewById(R.id.search_edit_text);
        TextView message = search.getView().findViewById(R.id.search_message);

        // An empty query sends nothing and says why.
        query.setText("   ");
        // Whitespace alone counts as empty: the click shows the empty-query message.
        search.getView().findViewById(R.id.search_button).performClick();
        assertEquals(mActivity.getString(R.string.search_empty_query), message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());

        query.setText("bills");
        search.getView().findViewById(R.id.search_button).performClick();
        // Polled until rows arrive.
        waitFor(() -> count(list(search, R.id.recyclerview_search)) > 0);
        RecyclerView results = list(search, R.id.recyclerview_search);
        for (int i = 0; i < count(results); i++) {
            // Every result's title must contain the query, ignoring case.
            assertTrue(text(row(results, i), R.id.title).toLowerCase().contains("bills"));
        }
        assertEquals(View.GONE, message.getVisibility());

        // Tapping a result starts DetailActivity rather than a fragment, with an article id and
        // the searchAdapter source.
        row(results, 0).performClick();
        Intent started = nextStarted();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("searchAdapter", started.getStringExtra("from"));
        assertTrue(started.getIntExtra("articleid", 0) > 0);
    }

    private void notify(String title, String articleId) {
        Intent intent = new Intent(mContext, InsertNotificationDataIntoDataBaseService.class)
                .putExtra("gcm_title", title).putExtra("ns_article_id", articleId)
                .putExtra("ns_sec_name", "News").putExtra("ns_section_id", "100");
        // handleIntent runs the service's work on this thread, so the notification is stored when
        // this returns.
        Robolectric.buildIntentService(InsertNotificationDataIntoDataBaseService.class, intent).handleIntent();
    }

    @Test
    public void storedNotificationsAppearNewestFirstAndOpen() throws Exception {
        notify("Earlier story", "1004");
        // Keeps the two notifications apart in time, so the second one is clearly the newer.
        Thread.sleep(5);
        notify("Budget today", "1001");
        NotificationFragment notifications = open(R.id.action_notifications);
        ListView listView = notifications.getView().findViewById(R.id.notification_list);
        assertEquals(2, listView.getAdapter().getCount());
        // getView with no convertView builds row 0 directly, without the list laying it out.
        View first = listView.getAdapter().getView(0, null, listView);
        assertEquals("Budget today", text(first, android.R.id.text1));

        // The click must start DetailActivity with the notification's article id 1001 and the
        // notificationClick source.
        listView.performItemClick(first, 0, 0);
        Intent started = nextStarted();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1001, started.getIntExtra("articleid", 0));
        assertEquals("notificationClick", started.getStringExtra("from"));
    }

    @Test
    public void settingsChangedHereReachTheirReaders() {
        // The web view is made before the setting changes, so the zoom check shows the change
        // reaching an existing view.
        AutoResizeWebview articleBody = new AutoResizeWebview(mActivity);
        SettingsFragment settings = open(R.id.action_settings);
        settings.getView().findViewById(R.id.settings_text_size_3).performClick();
        // Text size option 3 maps to a 124% text zoom.
        assertEquals(124, articleBody.getSettings().getTextZoom());

        SeekBar speed = settings.getView().findViewById(R.id.settings_tts_speed);
        // setProgress does not end a touch, so the stop-tracking callback is called by hand;
        // progress 10 must give speed 1.5.
        speed.setProgress(10);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals(1.5f, (float) TTSPreference.getInstance(mActivity).getSpeed(), 0.001f);

        // The day theme is on at the start, and the night-mode switch turns it off.
        assertTrue(UserPref.getInstance(mActivity).isUserThemeDay());
        settings.getView().findViewById(R.id.settings_night_mode).performClick();
        assertFalse(UserPref.getInstance(mActivity).isUserThemeDay());
    }
}
