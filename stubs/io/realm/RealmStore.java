// Stand-in for Realm's API (Realm's native library cannot load on the JVM): the in-memory store that
// every Realm of one configuration shares. Rows are kept per model class in insertion order; the
// stored fields are the model's non-static, non-transient fields without @Ignore; linked objects and
// list elements are rows of their own classes. Every access holds the store's monitor; a write
// transaction also holds mWriteLock, so one thread writes at a time.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

final class RealmStore {

    private static final Map<String, RealmStore> sStores = new HashMap<>();
    private static final Map<Class<?>, Field[]> sFields = new HashMap<>();

    final ReentrantLock mWriteLock = new ReentrantLock();
    // bumped by every write and every commit; results re-run their query when it moved
    long mVersion;
    private final Map<Class<?>, List<RealmObject>> mTables = new HashMap<>();
    // the version of each class's last added, updated or deleted row
    private final Map<Class<?>, Long> mClassVersions = new HashMap<>();
    final List<RealmResults<?>> mWatched = new CopyOnWriteArrayList<>();
    // the Realms of looper threads, which take in each commit on their looper
    final List<Realm> mLooperRealms = new CopyOnWriteArrayList<>();

    static synchronized RealmStore get(String name) {
        RealmStore store = sStores.get(name);
        if (store == null) {
            store = new RealmStore();
            sStores.put(name, store);
        }
        return store;
    }

    static Field[] fields(Class<?> cls) {
        synchronized (sFields) {
            Field[] fields = sFields.get(cls);
            if (fields == null) {
                List<Field> list = new ArrayList<>();
                for (Class<?> c = cls; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                                && !field.isAnnotationPresent(Ignore.class)) {
                            field.setAccessible(true);
                            list.add(field);
                        }
                    }
                }
                fields = list.toArray(new Field[0]);
                sFields.put(cls, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> cls, String name) {
        for (Field field : fields(cls)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + cls.getSimpleName());
    }

    static Object value(Object row, String name) {
        return read(row, field(row.getClass(), name));
    }

    static Object read(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object row, Field field, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Orders values as Realm does: null first, numbers by value whatever their boxed type. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null || b == null) {
            return a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    static Field primaryKey(Class<?> cls) {
        for (Field field : fields(cls)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    void checkWrite() {
        if (!mWriteLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private List<RealmObject> table(Class<?> cls) {
        List<RealmObject> table = mTables.get(cls);
        if (table == null) {
            table = new ArrayList<>();
            mTables.put(cls, table);
        }
        return table;
    }

    synchronized <E> List<E> select(Class<E> cls, Predicate<Object> where, Comparator<Object> order) {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : table(cls)) {
            if (where.test(row)) {
                rows.add(cls.cast(row));
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }

    /**
     * Copies an unmanaged object and everything it links to into rows. A class with a primary key
     * keeps one row per key: with update the existing row takes the new values in its place,
     * without it a second copy of the key is refused, as in Realm.
     */
    synchronized RealmObject copy(RealmObject source, boolean update, Map<Object, RealmObject> done) {
        if (source.mRealmStore == this && !source.mRealmDeleted) {
            return source;
        }
        RealmObject row = done.get(source);
        if (row != null) {
            return row;
        }
        Class<?> cls = source.getClass();
        Field key = primaryKey(cls);
        if (key != null) {
            Object id = read(source, key);
            for (RealmObject existing : table(cls)) {
                if (compare(read(existing, key), id) == 0) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + id);
                    }
                    row = existing;
                    break;
                }
            }
        }
        if (row == null) {
            row = newRow(cls);
            table(cls).add(row);
        }
        done.put(source, row);
        for (Field field : fields(cls)) {
            Object value = read(source, field);
            if (RealmList.class.isAssignableFrom(field.getType())) {
                Object old = read(row, field);
                RealmList<Object> list = old instanceof RealmList && old != value ? cast(old) : new RealmList<>();
                list.clear();
                list.mOwner = row;
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        list.add(element instanceof RealmObject ? copy((RealmObject) element, update, done) : element);
                    }
                }
                value = list;
            } else if (value instanceof RealmObject) {
                value = copy((RealmObject) value, update, done);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            // A byte array is written by reference, so later changes to the source's array show in
            // the row, unlike Realm, which stores its own copy of the bytes.
            write(row, field, value);
        }
        mClassVersions.put(cls, ++mVersion);
        return row;
    }

    @SuppressWarnings("unchecked")
    private static RealmList<Object> cast(Object list) {
        return (RealmList<Object>) list;
    }

    private RealmObject newRow(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            RealmObject row = (RealmObject) constructor.newInstance();
            row.mRealmStore = this;
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName() + " needs a constructor without arguments", e);
        }
    }

    /** Deletes rows; as in Realm, links to them become null and lists drop them. */
    synchronized void delete(Collection<?> rows) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        gone.addAll(rows);
        if (gone.isEmpty()) {
            return;
        }
        for (List<RealmObject> table : mTables.values()) {
            table.removeIf(gone::contains);
        }
        mVersion++;
        for (Object row : gone) {
            ((RealmObject) row).mRealmDeleted = true;
            mClassVersions.put(row.getClass(), mVersion);
        }
        for (List<RealmObject> table : mTables.values()) {
            for (RealmObject row : table) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(row, field);
                    if (value instanceof RealmObject && gone.contains(value)) {
                        write(row, field, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(gone::contains);
                    }
                }
            }
        }
    }

    synchronized boolean changedSince(Class<?> cls, long version) {
        Long changed = mClassVersions.get(cls);
        return changed != null && changed > version;
    }

    synchronized void deleteAll(Class<?> cls) {
        delete(new ArrayList<>(table(cls)));
    }

    /** After a commit, each looper thread's Realm takes in the new version on its own looper. */
    void committed() {
        synchronized (this) {
            mVersion++;
        }
        for (Realm realm : mLooperRealms) {
            realm.postRefresh();
        }
    }

    void watch(RealmResults<?> results, boolean on) {
        mWatched.removeIf(watched -> watched == results);
        if (on) {
            mWatched.add(results);
        }
    }
}
