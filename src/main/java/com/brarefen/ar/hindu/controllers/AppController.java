/*
 * Process-wide singleton holding the module's settings and cached data. On construction it reads
 * the screen width and restores the last saved AppDBManager from shared preferences. updateData
 * replaces that data in memory and saves it as JSON, so a later process starts with it. init
 * always builds a fresh instance with the licence key, while getInstance builds one lazily without
 * a key.
 */
package com.brarefen.ar.hindu.controllers;

import android.content.Context;
import android.preference.PreferenceManager;

import com.brarefen.ar.hindu.common.Analytics;
import com.brarefen.data.AppDBManager;
import com.brarefen.model.Result;

/**
 * The module's state: the licence key, the data the server gave (kept under "TAG_KEYS"), the feed list and the
 * last location.
 */
public class AppController {
    private static AppController instance;

    private final Context context;
    public String apiKey;
    public String apiPath;
    public AppDBManager session = new AppDBManager();
    public Analytics analytics = new Analytics();
    public int screenWidth;
    public Result feedsResult;
    public String latitude;
    public String longitude;

    private AppController(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // "{}" is the fallback when nothing is saved. If parsing yields null, the defaults stay.
        AppDBManager keys = AppDBManager.parseKeys(PreferenceManager.getDefaultSharedPreferences(this.context)
                .getString("TAG_KEYS", "{}"));
        if (keys != null) {
            apply(keys);
        }
    }

    public static synchronized AppController init(Context context, String licenseKey) {
        // Replaces any earlier instance, so code still holding the old one keeps a separate copy.
        instance = new AppController(context);
        instance.apiKey = licenseKey;
        return instance;
    }

    public static synchronized AppController getInstance(Context context) {
        if (instance == null) {
            instance = new AppController(context);
        }
        return instance;
    }

    public void updateData(AppDBManager data) {
        if (data == null) {
            return;
        }
        // Applied in memory before saving, so readers see the new apiPath at once.
        apply(data);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("TAG_KEYS", data.toJson()).apply();
    }

    private void apply(AppDBManager data) {
        session = data;
        apiPath = data.getApiPath();
    }
}
