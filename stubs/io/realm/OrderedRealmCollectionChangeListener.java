// Stand-in for Realm's API (Realm's native library cannot load on the JVM): told when live results change.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
