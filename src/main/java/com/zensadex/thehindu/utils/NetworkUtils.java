/*
 * Answers whether a connected network exists, and keeps the last sync time of each list by key.
 * Callers save the time after a sync and later ask isSectionNotNeedToSync before fetching again.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and the time each list was last synced from the server.
 */
public class NetworkUtils {

    // A list synced less than this long ago is not fetched again on resume.
    private static final long SYNC_INTERVAL = 5 * 60 * 1000;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection. isConnected excludes a network that is still
        // connecting.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The store of sync times, read with getLong(key, 0).
     */
    public static SharedPreferences getSyncTimePref(Context context) {
        // A separate file, so sync keys cannot clash with settings in the default preferences.
        return context.getSharedPreferences("sync_time", Context.MODE_PRIVATE);
    }

    /**
     * Stores now (in milliseconds) as the last sync time of the key.
     */
    public static void saveSectionSyncTimePref(Context context, String key) {
        getSyncTimePref(context).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    public static boolean isSectionNotNeedToSync(Context context, String key) {
        // A key never saved reads 0, so the difference is huge and the list syncs. Saved at t and
        // checked at t plus 4 minutes gives 240000 < 300000, true, so the fetch is skipped; at t
        // plus 6 minutes it is false. A clock set back gives a negative difference, which also
        // counts as fresh.
        return System.currentTimeMillis() - getSyncTimePref(context).getLong(key, 0) < SYNC_INTERVAL;
    }
}
