/*
 * Base for the store tests: before each test it starts NewsServer, empties the listed Realm tables
 * and registers on the app's event bus; after each test it unregisters. Its subscribers record
 * HomeEvents messages and RetrofitResponseFromEventBus events in lists that the tests poll through
 * waitFor, which the activity tests also use statically. Registering in @Before and unregistering
 * in @After keeps a test instance from collecting the events of the next test.
 */
package com.zensadex.thehindu.database;

import static org.junit.Assert.fail;

import android.content.Context;

import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.HomeEvents;
import com.zensadex.thehindu.model.NotificationBean;
import com.zensadex.thehindu.model.NotificationSubscribe;
import com.zensadex.thehindu.model.PersonalizeTable;
import com.zensadex.thehindu.model.PersonalizedID;
import com.zensadex.thehindu.model.RetrofitResponseFromEventBus;
import com.zensadex.thehindu.model.SectionTable;
import com.zensadex.thehindu.model.WidgetsTable;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.news.NewsServer;

/** Starts the news server stand-in, empties the store and records what the event bus carries. */
public abstract class DataTestBase {

    /**
     * Copy-on-write lists, since events can be added from worker threads while the test thread
     * reads them.
     */
    protected final List<String> mHomeEvents = new CopyOnWriteArrayList<>();
    protected final List<RetrofitResponseFromEventBus> mSectionEvents = new CopyOnWriteArrayList<>();
    protected Context mContext;
    protected Realm mRealm;

    @Before
    public void setUpStore() {
        NewsServer.startOnce();
        mContext = RuntimeEnvironment.getApplication();
        mRealm = TheHindu.getRealmInstance();
        // All the listed tables are cleared in one transaction, so each test starts with none of
        // their rows.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Class cls : new Class[]{ArticleBean.class, SectionTable.class, WidgetsTable.class, PersonalizeTable.class,
                        PersonalizedID.class, NotificationSubscribe.class, NotificationBean.class}) {
                    realm.delete(cls);
                }
            }
        });
        TheHindu.getmEventBus().register(this);
    }

    @After
    public void tearDownBus() {
        TheHindu.getmEventBus().unregister(this);
    }

    @Subscribe
    public void onEvent(HomeEvents event) {
        // Only the message string is kept; tests match it exactly.
        mHomeEvents.add(event.getMessage());
    }

    @Subscribe
    public void onEvent(RetrofitResponseFromEventBus event) {
        mSectionEvents.add(event);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 10,000 ms deadline; fail throws an AssertionError that ends the test.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds returns without idling the
        // looper.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Idling runs callbacks posted to the main looper, such as view updates; the short
            // sleep gives worker threads time to progress.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    protected void waitForHomeEvent(final String message) throws Exception {
        waitFor(() -> mHomeEvents.contains(message));
    }

    /** The section list sync as the app runs it, against the stand-in. */
    protected void syncSections() throws Exception {
        // Waits for SectionApiToDB, the event the section sync is expected to post once its data
        // is stored.
        ApiCallHandler.fetchSectionCall2(mContext);
        waitForHomeEvent("SectionApiToDB");
    }

    /** Whether a Realm is still open on the worker thread: then its next instance is that same one. */
    protected static boolean isRealmLeftOpen(ExecutorService worker) throws Exception {
        // Realm keeps one cached instance per thread while it is open: if the job left one open,
        // first.close only lowers the count and the second call returns that same object;
        // otherwise first is released and second is a new one.
        return worker.submit(() -> {
            Realm first = TheHindu.getRealmInstance();
            first.close();
            Realm second = TheHindu.getRealmInstance();
            second.close();
            return first == second;
        }).get();
    }
}
