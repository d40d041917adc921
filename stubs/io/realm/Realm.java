// Stand-in for Realm's API (Realm's native library cannot load on the JVM): a handle on the in-memory
// store of one configuration. Each thread gets one Realm per configuration (counted by getInstance and
// close, as in Realm); every Realm of a configuration shares its store. As in Realm, the live results
// of a looper thread (the main thread, a HandlerThread) take in another thread's commit only when
// that looper gets to it, and its change listeners run right then; a thread sees its own writes at
// once, and threads without a looper always see the latest rows.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {

    private static final String TAG = "Realm";

    private static final ThreadLocal<Map<String, Realm>> sInstances = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };
    // async transactions run one after another on this thread
    private static final ExecutorService sAsync = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsync");
        thread.setDaemon(true);
        return thread;
    });
    private static RealmConfiguration sDefaultConfiguration;

    final RealmStore mStore;
    // null on a thread without a looper
    final Handler mHandler;
    private final RealmConfiguration mConfiguration;
    // the store version this looper thread has taken in, and the last one its listeners were told of
    private long mVersion;
    private long mCheckedVersion;
    private int mCount;
    private boolean mClosed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        mConfiguration = configuration;
        mStore = RealmStore.get(configuration.mName);
        Looper looper = Looper.myLooper();
        mHandler = looper != null ? new Handler(looper) : null;
        if (mHandler != null) {
            takeIn();
            mCheckedVersion = mVersion;
            mStore.mLooperRealms.add(this);
        }
    }

    private void takeIn() {
        synchronized (mStore) {
            mVersion = mStore.mVersion;
        }
    }

    /** The store version whose rows this thread's live results show. */
    long visibleVersion() {
        synchronized (mStore) {
            // A thread without a looper always reads the newest version here, unlike Realm, where
            // a Realm on such a thread stays at its version until it refreshes or begins a
            // transaction.
            return mHandler == null || isInTransaction() ? mStore.mVersion : mVersion;
        }
    }

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            takeIn();
            if (mCheckedVersion != mVersion) {
                mCheckedVersion = mVersion;
                for (RealmResults<?> results : mStore.mWatched) {
                    if (results.mRealm == Realm.this) {
                        results.check();
                    }
                }
            }
        }
    };

    void postRefresh() {
        if (!mHandler.post(mRefresh)) {
            // the thread's looper has quit
            mStore.mLooperRealms.remove(this);
        }
    }

    /**
     * The context goes unused because the store lives in memory, while Realm's own init needs it
     * to keep its files in the app's files directory.
     */
    public static synchronized void init(Context context) {
        if (sDefaultConfiguration == null) {
            sDefaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = sDefaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> instances = sInstances.get();
        Realm realm = instances.get(configuration.mName);
        if (realm == null) {
            realm = new Realm(configuration);
            instances.put(configuration.mName, realm);
        }
        realm.mCount++;
        return realm;
    }

    void checkOpen() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> cls) {
        checkOpen();
        return new RealmQuery<>(this, cls);
    }

    public boolean isInTransaction() {
        return mStore.mWriteLock.isHeldByCurrentThread();
    }

    /** Waits while another thread writes, then holds the store for this thread's writes. */
    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        mStore.mWriteLock.lock();
        takeIn();
    }

    public void commitTransaction() {
        mStore.checkWrite();
        mStore.committed();
        takeIn();
        mStore.mWriteLock.unlock();
    }

    /**
     * Runs the transaction and commits it. The store keeps no undo log: when the transaction
     * throws, what it wrote so far is committed and the error goes on to the caller.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // Realm's executeTransaction instead cancels the transaction when it throws, so none
            // of its writes stay, and then rethrows.
            commitTransaction();
        }
    }

    /** Runs the transaction on Realm's async thread, after the ones queued before it. */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        final RealmConfiguration configuration = mConfiguration;
        sAsync.execute(() -> {
            Realm realm = getInstance(configuration);
            try {
                realm.executeTransaction(transaction);
            } catch (RuntimeException e) {
                Log.e(TAG, "Async transaction failed", e);
            } finally {
                realm.close();
            }
        });
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        // A null object fails here with a NullPointerException, while Realm's copyToRealm throws
        // IllegalArgumentException.
        return copy(object, false);
    }

    /** Stores the object, or updates the stored row with its primary key in place. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return copy(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update) {
        checkOpen();
        mStore.checkWrite();
        return (E) mStore.copy((RealmObject) object, update, new IdentityHashMap<Object, RealmObject>());
    }

    public void delete(Class<? extends RealmModel> cls) {
        checkOpen();
        mStore.checkWrite();
        mStore.deleteAll(cls);
    }

    /** Closes this thread's Realm when every getInstance has been matched by a close. */
    public void close() {
        // Nothing checks the thread, so a close from another thread still counts this Realm down,
        // while Realm throws IllegalStateException when a Realm is closed off the thread that
        // opened it.
        if (mClosed || --mCount > 0) {
            return;
        }
        if (isInTransaction()) {
            mStore.committed();
            mStore.mWriteLock.unlock();
        }
        mClosed = true;
        mStore.mLooperRealms.remove(this);
        sInstances.get().remove(mConfiguration.mName, this);
    }
}
