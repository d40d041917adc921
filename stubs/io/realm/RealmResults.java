// Stand-in for Realm's API (Realm's native library cannot load on the JVM): the live result of a query.
// It re-runs its query when the version its Realm sees has moved (see Realm.visibleVersion) and
// iterates over the rows of that moment. Its change listeners run when its Realm's looper takes in a
// commit that changed the rows or their fields (as in Realm, not for the state they were found in).
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    /**
     * Listeners always get this empty change set, unlike Realm, whose change set gives the
     * deleted, inserted and changed indices.
     */
    private static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() {
    };

    final Realm mRealm;
    private final RealmStore mStore;
    private final Class<E> mClass;
    private final Predicate<Object> mWhere;
    private final Comparator<Object> mOrder;
    private List<E> mRows;
    private long mVersion = -1;

    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> mListeners = new CopyOnWriteArrayList<>();
    // the rows and their field values that the listeners last saw
    private List<Object> mSeen;

    RealmResults(Realm realm, Class<E> cls, Predicate<Object> where, Comparator<Object> order) {
        mRealm = realm;
        mStore = realm.mStore;
        mClass = cls;
        mWhere = where;
        mOrder = order;
    }

    List<E> rows() {
        // Nothing checks that the Realm is open or that this is its thread, unlike Realm, whose
        // results throw IllegalStateException when read after their Realm closed or from another
        // thread.
        synchronized (mStore) {
            long version = mRealm.visibleVersion();
            if (mVersion != version) {
                mRows = Collections.unmodifiableList(mStore.select(mClass, mWhere, mOrder));
                mVersion = version;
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
        if (mRealm.mHandler == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        if (mListeners.isEmpty()) {
            synchronized (mStore) {
                // When commits this thread has not taken in yet changed the class, the listeners
                // hear of them once it does, as in Realm.
                mSeen = mStore.changedSince(mClass, mRealm.visibleVersion()) ? null : seen();
            }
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

    /** Called on the looper of its Realm once that Realm has taken in a commit. */
    void check() {
        if (mListeners.isEmpty()) {
            return;
        }
        List<Object> seen = seen();
        if (!seen.equals(mSeen)) {
            mSeen = seen;
            for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : mListeners) {
                listener.onChange(this, CHANGES);
            }
        }
    }
}
