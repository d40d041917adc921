/*
 * Runs the app's two IntentServices under Robolectric against the Realm that DataTestBase
 * provides. The notification service is fed a push's string extras; it must store one
 * NotificationBean and send a local welcome_notification broadcast. The section service is fed a
 * parcelled article list; it must replace the section's page rows, post one section event and mark
 * the section as synced. mContext, mRealm and mSectionEvents come from DataTestBase. The middle
 * test runs onHandleIntent on a separate thread and checks on that same thread that no Realm is
 * left open.
 */
package com.zensadex.thehindu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensadex.thehindu.database.DataTestBase;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.NotificationBean;
import com.zensadex.thehindu.utils.NetworkUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The two IntentServices: what they store, broadcast and post. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends DataTestBase {

    @Test
    public void notificationIsStoredBroadcastAndMarkedReadWhenOpened() {
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("welcome_notification"));
        // All extras are strings, ns_has_body included, while the stored row has a numeric aid and
        // a boolean hasBody, so the service must convert them.
        Intent intent = new Intent(mContext, InsertNotificationDataIntoDataBaseService.class)
                .putExtra("gcm_title", "Budget today").putExtra("ns_article_id", "1019").putExtra("ns_has_body", "true");
        // handleIntent runs onHandleIntent on the test thread. LocalBroadcastManager delivers
        // broadcasts through the main looper, so the looper is idled before the receiver's list is
        // read.
        Robolectric.buildIntentService(InsertNotificationDataIntoDataBaseService.class, intent).handleIntent();
        ShadowLooper.idleMainLooper();

        assertEquals(1, mRealm.where(NotificationBean.class).equalTo("aid", 1019).equalTo("title", "Budget today")
                .equalTo("hasBody", true).count());
        assertEquals(1, received.size());
        assertTrue(received.get(0).getBooleanExtra("new_notification", false));
        DatabaseJanitor.updateNotificationArticleReadFlag(1019);
        // Only one row exists, so a count of one read row shows that marking by aid 1019 reached
        // it.
        assertEquals(1, mRealm.where(NotificationBean.class).equalTo("isRead", true).count());
    }

    @Test
    public void eachServiceClosesTheRealmItOpens() throws Exception {
        // IntentService handles each intent on a worker thread of its own
        ExecutorService worker = Executors.newSingleThreadExecutor();
        Intent notification = new Intent(mContext, InsertNotificationDataIntoDataBaseService.class)
                .putExtra("gcm_title", "Budget today").putExtra("ns_article_id", "1019");
        // The service is only created here, so each intent is handled solely by the explicit
        // onHandleIntent call on the worker.
        InsertNotificationDataIntoDataBaseService notificationService = Robolectric
                .buildIntentService(InsertNotificationDataIntoDataBaseService.class, notification).create().get();
        // get() blocks until the handler returns and rethrows any failure inside it as an
        // ExecutionException, failing the test.
        worker.submit(() -> notificationService.onHandleIntent(notification)).get();
        // The worker is passed in because a Realm instance belongs to the thread that opened it,
        // so the check must run there.
        assertFalse(isRealmLeftOpen(worker));
        ShadowLooper.idleMainLooper();
        assertEquals(1, mRealm.where(NotificationBean.class).equalTo("aid", 1019).count());

        List<ArticleBean> list = new Gson().fromJson("[{\"aid\":5,\"sid\":\"3\"}]",
                new TypeToken<List<ArticleBean>>() { }.getType());
        // The extra keys must match what the service reads, spelled exactly as they stand,
        // secctionName included.
        Intent section = new Intent(mContext, InsertSectionContentDataService.class).putExtra("section", Parcels.wrap(list))
                .putExtra("id", "3").putExtra("secctionName", "Business").putExtra("type", "GN");
        InsertSectionContentDataService sectionService = Robolectric
                .buildIntentService(InsertSectionContentDataService.class, section).create().get();
        worker.submit(() -> sectionService.onHandleIntent(section)).get();
        assertFalse(isRealmLeftOpen(worker));
        // Shut down only after the last submission, since no further task could be run afterwards.
        worker.shutdown();
        ShadowLooper.idleMainLooper();
        assertEquals(1, mRealm.where(ArticleBean.class).equalTo("aid", 5).count());
    }

    @Test
    public void sectionContentReplacesTheSectionsRowsAndPosts() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Both rows carry sid 3, so only is_rn tells the row that must go from the row
                // that must stay.
                realm.copyToRealm(new Gson().fromJson("{\"aid\":1,\"sid\":\"3\"}", ArticleBean.class));
                realm.copyToRealm(new Gson().fromJson("{\"aid\":2,\"sid\":\"3\",\"is_rn\":true}", ArticleBean.class));
            }
        });
        List<ArticleBean> list = new Gson().fromJson("[{\"aid\":5,\"sid\":\"3\"},{\"aid\":6,\"sid\":\"3\"}]",
                new TypeToken<List<ArticleBean>>() { }.getType());
        Intent intent = new Intent(mContext, InsertSectionContentDataService.class).putExtra("section", Parcels.wrap(list))
                .putExtra("id", "3").putExtra("secctionName", "Business").putExtra("type", "GN");
        Robolectric.buildIntentService(InsertSectionContentDataService.class, intent).handleIntent();

        // the old page row goes, the related row stays
        assertEquals(0, mRealm.where(ArticleBean.class).equalTo("aid", 1).count());
        assertEquals(1, mRealm.where(ArticleBean.class).equalTo("aid", 2).count());
        // aid 2, 5 and 6 remain, yet this lists 2, so the is_rn row is not among the section's
        // listed articles.
        assertEquals(2, DatabaseJanitor.getWidgetSectionContentArticle("3").size());
        assertEquals(1, mSectionEvents.size());
        assertTrue(mSectionEvents.get(0).isSuccess());
        // The sync flag is keyed by section name, not id, so it depends on the secctionName extra.
        assertTrue(NetworkUtils.isSectionNotNeedToSync(mContext, "Business"));
    }
}
