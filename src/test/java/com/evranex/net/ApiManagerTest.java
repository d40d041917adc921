/*
 * Exercises ApiManager's metered-read calls against a server started once per class, using the
 * application context for the database. One test subscribes to the read-count stream, inserts
 * article ids and polls until the stream reports three reads. It then checks the banner fields and
 * the stored blocker title. The other test rewrites the stored MPTable's expiry and cycle id
 * through the DAO to see which change ends a cycle. Every Observable is drained with
 * blockingFirst, so the calls run strictly one after another.
 */
package com.evranex.net;

import android.content.Context;

import com.evranex.db.MPTable;
import com.evranex.db.THPDatabase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import standin.thp.ThpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The metered paywall as the detail screen's callers use it: each article read is counted in the
 * THP database, the counter banner hears each count, the blocker answers past the allowed count.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        ThpServer.startOnce();
    }

    @Test
    public void readingPastTheAllowedCountShowsTheBlockerAndTheCounterCounts() throws InterruptedException {
        // CopyOnWriteArrayList, because the stream's events may be added on another thread while
        // awaitCount reads the list on this one.
        List<HashMap<String, Object>> counts = new CopyOnWriteArrayList<>();
        Disposable counter = ApiManager.readArticleCount(mContext).subscribe(counts::add);

        for (String articleId : new String[]{"101", "102", "103"}) {
            // Each of the first three distinct reads returns false, meaning no blocker within the
            // allowed count of 3.
            assertFalse(ApiManager.insertReadArticleId(mContext, articleId).blockingFirst());
        }
        // Signing out keeps the count.
        ApiManager.clearDatabaseAsync(mContext).blockingFirst();
        // A fourth distinct id returns true, the blocker, even after clearDatabaseAsync, which
        // shows the count survived it.
        assertTrue(ApiManager.insertReadArticleId(mContext, "104").blockingFirst());
        // Reading 102 again, an id already counted, does not trigger the blocker.
        assertFalse(ApiManager.insertReadArticleId(mContext, "102").blockingFirst());

        HashMap<String, Object> count = awaitCount(counts, 3);
        // Disposed before the assertions so no further events reach the list.
        counter.dispose();
        assertEquals("You have read 3 of 3 free articles this month", count.get("bannerMsg"));
        assertEquals(3, count.get("allowedArticleCounts"));
        assertEquals("Monthly", count.get("cycleName"));
        MPTable mpTable = ApiManager.getMPTableObject(mContext).blockingFirst();
        assertEquals("You have reached your free article limit", mpTable.getNonSignInBlockerTitle());
    }

    @Test
    public void onlyTheServersClockEndsTheCycle() {
        for (String articleId : new String[]{"101", "102", "103"}) {
            ApiManager.insertReadArticleId(mContext, articleId).blockingFirst();
        }
        MPTable mpTable = ApiManager.getMPTableObject(mContext).blockingFirst();

        // Ended by this device's clock, but the server still runs the same cycle.
        mpTable.setExpiryTimeInMillis(System.currentTimeMillis() - 1000);
        // Writes the expiry change so that the insert below reads the altered table.
        store(mpTable);
        // Three ids are already read in the same server cycle, so a fourth still hits the blocker.
        assertTrue(ApiManager.insertReadArticleId(mContext, "104").blockingFirst());

        // A cycle the server has ended: a new one starts from no articles read.
        mpTable = ApiManager.getMPTableObject(mContext).blockingFirst();
        mpTable.setExpiryTimeInMillis(System.currentTimeMillis() - 1000);
        mpTable.setCycleUniqueId("Monthly-0");
        store(mpTable);
        assertFalse(ApiManager.insertReadArticleId(mContext, "104").blockingFirst());
        // The new cycle holds only 104, the id just read.
        assertEquals(1, ApiManager.getMPTableObject(mContext).blockingFirst().getReadArticleIds().size());
    }

    private void store(MPTable mpTable) {
        // Goes straight through the DAO on the io scheduler and blocks until done, so the write
        // completes before the next insert reads the table.
        Observable.fromCallable(() -> {
            THPDatabase.getInstance(mContext).mpTableDao().updateMPTable(mpTable);
            return true;
        }).subscribeOn(Schedulers.io()).blockingFirst();
    }

    private static HashMap<String, Object> awaitCount(List<HashMap<String, Object>> counts, int articleCount)
            throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Only the most recent event is checked: an earlier event with the count fails if a
            // later one differs. equals compares against a boxed Integer, so the event's
            // articleCount must be an Integer to match.
            if (!counts.isEmpty() && counts.get(counts.size() - 1).get("articleCount").equals(articleCount)) {
                return counts.get(counts.size() - 1);
            }
            Thread.sleep(10);
        }
        // Polls every 10 ms for up to 10 s, then fails and prints every event collected.
        throw new AssertionError("the counter did not reach " + articleCount + ": " + counts);
    }
}
