// Stand-in for Realm's API (Realm's native library cannot load on the JVM): the parameter type of
// RealmMigration.migrate, which the in-memory store never calls.
package io.realm;

public class DynamicRealm {
    private DynamicRealm() {
    }
}
