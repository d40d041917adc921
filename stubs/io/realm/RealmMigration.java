// Stand-in for Realm's API (Realm's native library cannot load on the JVM): a schema migration. The
// in-memory store starts empty in every process, so it never has an older schema to migrate.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
