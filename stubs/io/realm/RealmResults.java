// Stand-in for Realm's API (Realm's native library cannot load on the JVM): the live result of a query.
// It re-runs its query whenever the store has changed since it last looked, and iterates over the rows
// of that moment. Its change listeners run on the looper of the thread that added them, after a
// commit that changed the rows or their fields (as in Realm, not for the state they were found in).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() {
    };

    private final RealmStore mStore;
    private final Class<E> mClass;
    private final Predicate<Object> mWhere;
    private final Comparator<Object> mOrder;
    private List<E> mRows;
    private long mVersion = -1;

    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> mListeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean mCheckPosted = new AtomicBoolean();
    private Handler mHandler;
    // the rows and their field values that the listeners last saw
    private List<Object> mSeen;

    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            mCheckPosted.set(false);
            if (mListeners.isEmpty()) {
                return;
            }
            List<Object> seen = seen();
            if (!seen.equals(mSeen)) {
                mSeen = seen;
                for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : mListeners) {
                    listener.onChange(RealmResults.this, CHANGES);
                }
            }
        }
    };

    RealmResults(Realm realm, Class<E> cls, Predicate<Object> where, Comparator<Object> order) {
        mStore = realm.mStore;
        mClass = cls;
        mWhere = where;
        mOrder = order;
    }

    List<E> rows() {
        synchronized (mStore) {
            if (mVersion != mStore.mVersion) {
                mRows = Collections.unmodifiableList(mStore.select(mClass, mWhere, mOrder));
                mVersion = mStore.mVersion;
            }
            return mRows;
        }
    }

    private List<Object> seen() {
        synchronized (mStore) {
            List<Object> seen = new ArrayList<>();
            for (E row : rows()) {
                seen.add(row);
                for (Field field : RealmStore.fields(row.getClass())) {
                    Object value = RealmStore.read(row, field);
                    seen.add(value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value);
                }
            }
            return seen;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /** Deletes every row of the result; must run inside a transaction. */
    public boolean deleteAllFromRealm() {
        mStore.checkWrite();
        List<E> rows = rows();
        mStore.delete(rows);
        return !rows.isEmpty();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (mListeners.isEmpty()) {
            Looper looper = Looper.myLooper();
            mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
            mSeen = seen();
            mStore.watch(this, true);
        }
        mListeners.add(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            mStore.watch(this, false);
        }
    }

    public void removeAllChangeListeners() {
        mListeners.clear();
        mStore.watch(this, false);
    }

    /** Called by the store after a commit: one check at a time waits on the listeners' looper. */
    void schedule() {
        if (mCheckPosted.compareAndSet(false, true)) {
            mHandler.post(mCheck);
        }
    }
}
