// Stand-in for Realm's API (Realm's native library cannot load on the JVM): a query over the rows of one
// model class. Fields are named as strings (a dotted path follows linked objects); conditions join
// with "and" unless or() comes between them; beginGroup()/endGroup() bracket them.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm mRealm;
    private final Class<E> mClass;
    // each open group: its alternatives (joined by or), each a list of conditions (joined by and)
    private final Deque<List<List<Predicate<Object>>>> mGroups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> cls) {
        mRealm = realm;
        mClass = cls;
        mGroups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<Predicate<Object>>());
        return group;
    }

    private static Predicate<Object> join(List<List<Predicate<Object>>> group) {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        for (List<Predicate<Object>> conditions : group) {
            alternatives.add(new ArrayList<>(conditions));
        }
        return row -> {
            for (List<Predicate<Object>> conditions : alternatives) {
                if (conditions.stream().allMatch(condition -> condition.test(row))) {
                    return true;
                }
            }
            return false;
        };
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = mGroups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> where(final String field, final Predicate<Object> test) {
        RealmStore.checkPath(mClass, field);
        return add(row -> test.test(RealmStore.value(row, field)));
    }

    private RealmQuery<E> is(String field, Object value, boolean equal) {
        return where(field, v -> (RealmStore.compare(v, value) == 0) == equal);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return is(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        if (casing == Case.SENSITIVE) {
            return is(field, value, true);
        }
        return where(field, v -> v == null ? value == null : ((String) v).equalsIgnoreCase(value));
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

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return is(field, value, false);
    }

    public RealmQuery<E> notEqualTo(String field, Long value) {
        return is(field, value, false);
    }

    public RealmQuery<E> notEqualTo(String field, Boolean value) {
        return is(field, value, false);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return where(field, v -> v != null && RealmStore.compare(v, value) > 0);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return where(field, v -> v != null && RealmStore.compare(v, value) < 0);
    }

    public RealmQuery<E> or() {
        mGroups.peek().add(new ArrayList<Predicate<Object>>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        mGroups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (mGroups.size() == 1) {
            throw new UnsupportedOperationException("endGroup() without beginGroup()");
        }
        return add(join(mGroups.pop()));
    }

    private RealmResults<E> results(Comparator<Object> order) {
        mRealm.checkOpen();
        if (mGroups.size() > 1) {
            throw new UnsupportedOperationException("beginGroup() without endGroup()");
        }
        return new RealmResults<>(mRealm, mClass, join(mGroups.peek()), order);
    }

    /** The matching rows in the order they were stored; live: they follow later writes. */
    public RealmResults<E> findAll() {
        return results(null);
    }

    public RealmResults<E> findAllSorted(String field) {
        return findAllSorted(field, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String field, Sort sort) {
        return findAllSorted(new String[]{field}, new Sort[]{sort});
    }

    public RealmResults<E> findAllSorted(String[] fields, Sort[] sorts) {
        Comparator<Object> order = null;
        for (int i = 0; i < fields.length; i++) {
            final String field = fields[i];
            RealmStore.checkPath(mClass, field);
            Comparator<Object> by = (a, b) -> RealmStore.compare(RealmStore.value(a, field), RealmStore.value(b, field));
            if (sorts[i] == Sort.DESCENDING) {
                by = by.reversed();
            }
            order = order == null ? by : order.thenComparing(by);
        }
        return results(order);
    }

    public E findFirst() {
        List<E> rows = findAll().rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
