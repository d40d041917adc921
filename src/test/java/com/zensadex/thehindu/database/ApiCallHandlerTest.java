/*
 * Runs each ApiCallHandler job against NewsServer and checks what it writes to Realm and what it
 * posts on the event bus, which DataTestBase records. The base setup empties the tables before
 * every test, so jobs that need section data call syncSections first. Waits first look for the
 * job's bus event, then poll the store, because some writes commit after the event is posted. The
 * last two tests check that jobs on a worker thread close their Realm, and that the search
 * endpoints' JSON reads into the models.
 */
package com.zensadex.thehindu.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.NotificationSubscribe;
import com.zensadex.thehindu.model.PersonalizeTable;
import com.zensadex.thehindu.model.PersonalizedID;
import com.zensadex.thehindu.model.SearchArticleById;
import com.zensadex.thehindu.model.SearchData;
import com.zensadex.thehindu.model.RetrofitResponseFromEventBus;
import com.zensadex.thehindu.model.SectionTable;
import com.zensadex.thehindu.model.WidgetsTable;
import com.zensadex.thehindu.retrofit.RetrofitAPICaller;
import com.zensadex.thehindu.utils.NetworkUtils;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each job of ApiCallHandler against the news server stand-in: what lands in the store, what is posted. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallHandlerTest extends DataTestBase {

    /**
     * Keeps the table order, so the assertions also check the order the sections are stored in.
     */
    private static List<Integer> sectionIds(List<SectionTable> tables) {
        List<Integer> ids = new ArrayList<>();
        for (SectionTable table : tables) {
            ids.add(table.getSecId());
        }
        return ids;
    }

    /**
     * Distinct sids in first-seen order: rows with sids 21, 21, 22 give [21, 22], which shows the
     * chunk order rather than the row counts.
     */
    private static List<String> sids(List<ArticleBean> articles) {
        List<String> ids = new ArrayList<>();
        for (ArticleBean bean : articles) {
            if (!ids.contains(bean.getSid())) {
                ids.add(bean.getSid());
            }
        }
        return ids;
    }

    @Test
    public void sectionSyncRebuildsTheSectionTables() throws Exception {
        syncSections();

        // Home, then the burger sections; Opinion (override 2) in second place; hidden and static ones left out
        assertEquals(Arrays.asList(1000, 2, 5, 11, 3, 4, 7, 8), sectionIds(DatabaseJanitor.getTopScrollSection()));
        // The subsections stored under parent 2 are 21 and 22, in that order.
        assertEquals(Arrays.asList(21, 22), sectionIds(DatabaseJanitor.getSectionList(2)));
        assertEquals("static", DatabaseJanitor.getSectionTable(1004).getType());
        assertTrue(DatabaseJanitor.getSectionTable(1000).getStaticPageUrl().endsWith("election-results.html00#0021"));
        assertEquals(3, DatabaseJanitor.getWidgetsTable().size());
        assertEquals(69, DatabaseJanitor.getWidgetsTable().get(0).getSecId());
        assertEquals(4, mRealm.where(PersonalizeTable.class).count());
        assertEquals(13, mRealm.where(NotificationSubscribe.class).count());
        // The section sync also stores the banner section id in preferences; 0 is the default when
        // it is absent.
        assertEquals(100, SharedPreferenceHelper.getInt(mContext, "BannerSectionID", 0));
        // After a successful sync, the "sectionList" key is marked as not needing another sync.
        assertTrue(NetworkUtils.isSectionNotNeedToSync(mContext, "sectionList"));
    }

    @Test
    public void homeFeedStoresBannerAndSectionChunksThenWidgetPages() throws Exception {
        syncSections();
        ApiCallHandler.fetchHomeData(mContext, true, 0, true);
        waitForHomeEvent("NewsFeedApiToDB");
        // the chunks are written by async transactions that commit after the event
        waitFor(() -> sids(DatabaseJanitor.getAllOverRidePersonalizedFeedArticle()).size() == 4);

        // Four section chunks in this order, with the banner kept apart under sid 100.
        assertEquals(Arrays.asList("21", "22", "5", "3"), sids(DatabaseJanitor.getAllOverRidePersonalizedFeedArticle()));
        assertEquals(Arrays.asList("100"), sids(DatabaseJanitor.getBannerArticle()));
        assertEquals(4, mRealm.where(PersonalizedID.class).count());

        // HomeFragment's follow-on: one page of each widget section, "WidgetApiToDB" after the last
        SharedPreferenceHelper.putInt(mContext, "count_section", 0);
        for (WidgetsTable widget : DatabaseJanitor.getWidgetsTable()) {
            ApiCallHandler.fetchSectionContent(mContext, 1, String.valueOf(widget.getSecId()), widget.getType(), true, 0);
        }
        waitForHomeEvent("WidgetApiToDB");
        // One section event per widget, plus rows for section 6, since those rows may commit after
        // the events.
        waitFor(() -> mSectionEvents.size() == 3 && DatabaseJanitor.getWidgetSectionContentArticle("6").size() > 0);
        for (RetrofitResponseFromEventBus event : mSectionEvents) {
            assertTrue(event.isSuccess());
        }
        assertEquals(Arrays.asList("69"), sids(DatabaseJanitor.getWidgetSectionContentArticle("69")));
        // A widget fetch marks its own key, here "Cartoon", as not needing another sync.
        assertTrue(NetworkUtils.isSectionNotNeedToSync(mContext, "Cartoon"));
    }

    @Test
    public void sectionContentRxStoresTheNextPageAndReportsTrue() throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        Consumer<Object> onResult = value -> result.set(value);
        Consumer<Throwable> onError = throwable -> result.set(throwable);
        // Page 2 is asked for, and every stored row is expected to carry page 2.
        ApiCallHandler.fetchSectionContentRX(onResult, onError, mContext, 2, "21", "GN", false, 0);
        waitFor(() -> result.get() != null);

        // The success callback receives Boolean TRUE, not the articles themselves.
        assertEquals(Boolean.TRUE, result.get());
        List<ArticleBean> stored = DatabaseJanitor.getWidgetSectionContentArticle("21");
        assertTrue(stored.size() > 0);
        assertEquals(2, stored.get(0).getPage());
    }

    @Test
    public void dailyDigestThenCommentCountOfAStoredArticle() throws Exception {
        ApiCallHandler.fetchDailyDigest(mContext);
        waitForHomeEvent("DailyDigestApiToDB");
        assertEquals(8, DatabaseJanitor.getDailyDigestList().size());

        // blockingFirst waits for the first value; row 1001 exists only because the digest just
        // stored it, since setup empties ArticleBean.
        assertEquals("14", ApiCallHandler.getCommentCountt("1001", mContext).blockingFirst());
        assertEquals("14", mRealm.where(ArticleBean.class).equalTo("aid", 1001).findFirst().getComm_count());
        // a count of 0 is stored as "attempted"
        assertEquals("attempted", ApiCallHandler.getCommentCountt("1010", mContext).blockingFirst());
    }

    @Test
    public void jobsOnTheirWorkerThreadCloseTheRealmTheyOpen() throws Exception {
        // With one worker thread, every new-thread scheduler job runs on the same thread that
        // isRealmLeftOpen probes afterwards.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.from(worker));
        try {
            syncSections();
            assertFalse(isRealmLeftOpen(worker));

            final AtomicReference<Object> result = new AtomicReference<>();
            ApiCallHandler.fetchSectionContentRX(result::set, result::set, mContext, 1, "21", "GN", false, 0);
            waitFor(() -> result.get() != null);
            assertEquals(Boolean.TRUE, result.get());
            assertFalse(isRealmLeftOpen(worker));

            assertEquals("14", ApiCallHandler.getCommentCountt("1001", mContext).blockingFirst());
            assertFalse(isRealmLeftOpen(worker));
        } finally {
            // Resets the handler so later tests get the default schedulers again.
            RxJavaPlugins.setNewThreadSchedulerHandler(null);
            worker.shutdown();
        }
    }

    /**
     * Reads the URL and parses it with Gson directly, without Retrofit, so only the JSON shape
     * against the model classes is checked.
     */
    private static <T> T get(String url, Class<T> type) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        }
    }

    @Test
    public void searchByTextAndByIdReadIntoTheModels() throws Exception {
        SearchData found = get(RetrofitAPICaller.SEARCH_BY_TEXT_URL + "bills", SearchData.class);
        assertTrue(found.getData().size() > 0);
        SearchData.DataBean hit = found.getData().get(0);
        assertTrue(hit.getTi().toLowerCase().contains("bills"));

        SearchArticleById byId = get(RetrofitAPICaller.SEARCH_BY_ARTICLE_ID_URL + hit.getAid(), SearchArticleById.class);
        // s is 1 when the article is found; aid "1" is expected to give 0 below.
        assertEquals(1, byId.getS());
        assertEquals(hit.getAid(), byId.getData().get(0).getAid());
        assertEquals(hit.getAl(), byId.getData().get(0).getAl());
        assertTrue(byId.getData().get(0).getMe().size() > 0);
        assertEquals(0, get(RetrofitAPICaller.SEARCH_BY_ARTICLE_ID_URL + "1", SearchArticleById.class).getS());
    }
}
