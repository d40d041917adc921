// Stand-in for Realm's API (Realm's native library cannot load on the JVM): the order of a sorted query.
package io.realm;

/**
 * Unlike Realm's Sort, this enum has no getValue().
 */
public enum Sort {
    ASCENDING, DESCENDING
}
