/*
 * Application class that runs once per process before any activity starts. It initialises Realm,
 * makes a versioned configuration with a migration the default one, and starts the analytics
 * tracker. Static getters hand out the process-wide event bus and Realm instances opened from that
 * default configuration.
 */
package com.zensadex.thehindu;

import android.app.Application;

import com.zensadex.thehindu.database.TheHinduRealmMigration;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: sets up Realm with the app's configuration as the default one and the analytics
 * tracker, and holds the event bus the data layer posts its results on.
 */
public class TheHindu extends Application {

    private static EventBus mEventBus = EventBus.getDefault();

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init must run before any configuration is built or any Realm is opened.
        Realm.init(this);
        // The same store that ApiCallHandler.getRealmInstance() opens.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("TheHindu.realm")
                .schemaVersion(14)
                .migration(new TheHinduRealmMigration())
                .build();
        // Must be set before anything calls getRealmInstance, which opens the default
        // configuration.
        Realm.setDefaultConfiguration(realmConfiguration);
        GoogleAnalyticsTracker.init(this);
    }

    public static EventBus getmEventBus() {
        return mEventBus;
    }

    public static Realm getRealmInstance() {
        // Each call opens a reference-counted Realm for the current thread, which the caller must
        // close.
        return Realm.getDefaultInstance();
    }
}
