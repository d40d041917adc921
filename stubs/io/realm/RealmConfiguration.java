// Stand-in for Realm's API (Realm's native library cannot load on the JVM): names the in-memory store
// that every Realm of this configuration shares.
package io.realm;

public class RealmConfiguration {

    final String mName;

    private RealmConfiguration(String name) {
        mName = name;
    }

    public static class Builder {

        private String mName = "default.realm";

        public Builder name(String name) {
            // A null or empty name is kept here, while Realm's builder throws
            // IllegalArgumentException for it.
            mName = name;
            return this;
        }

        // The in-memory store starts empty in every process, so there is no older schema: the
        // version and the migration are never needed.
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(mName);
        }
    }
}
