// Stand-in for Realm's API (Realm's native library cannot load on the JVM): the change set handed to a
// collection listener (the app reads nothing from it).
package io.realm;

public interface OrderedCollectionChangeSet {
}
