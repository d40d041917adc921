/*
 * Implements RealmMigration with an empty migrate, so any version step passed to it leaves the
 * schema unchanged.
 */
package com.zensadex.thehindu.database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Migration of the app's Realm to schema version 14. The store starts empty on every launch, so
 * there is no older schema to change.
 */
public class TheHinduRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
