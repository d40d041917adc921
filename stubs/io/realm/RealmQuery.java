// Stand-in for Realm's API (Realm's native library cannot load on the JVM): a query over the rows of one
// model class. Fields are named as strings; all its conditions must hold.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<Predicate<Object>> mConditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> cls) {
        mRealm = realm;
        mClass = cls;
    }

    private RealmQuery<E> is(final String field, final Object value, final boolean equal) {
        // A dotted name that runs through a link is refused, since only the class's own fields are
        // looked up, unlike Realm, whose queries follow links.
        RealmStore.field(mClass, field);
        mConditions.add(row -> (RealmStore.compare(RealmStore.value(row, field), value) == 0) == equal);
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return is(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return is(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return is(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return is(field, value, true);
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return is(field, value, false);
    }

    private RealmResults<E> results(Comparator<Object> order) {
        mRealm.checkOpen();
        final List<Predicate<Object>> conditions = new ArrayList<>(mConditions);
        return new RealmResults<>(mRealm, mClass, row -> conditions.stream().allMatch(c -> c.test(row)), order);
    }

    /** The matching rows in the order they were stored; live: they follow later writes. */
    public RealmResults<E> findAll() {
        return results(null);
    }

    public RealmResults<E> findAllSorted(String field) {
        return findAllSorted(field, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(final String field, Sort sort) {
        RealmStore.field(mClass, field);
        Comparator<Object> order = (a, b) -> RealmStore.compare(RealmStore.value(a, field), RealmStore.value(b, field));
        return results(sort == Sort.DESCENDING ? order.reversed() : order);
    }

    public E findFirst() {
        List<E> rows = findAll().rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
