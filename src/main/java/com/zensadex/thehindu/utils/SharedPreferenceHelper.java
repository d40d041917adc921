/*
 * Thin static wrappers over the default SharedPreferences. Every write uses apply, so the new
 * value is visible to reads at once and reaches disk later. Each key must be read with the type it
 * was written with, since SharedPreferences throws ClassCastException otherwise. Named accessors
 * fix the keys of the app's flags: ads-free, Europe (written by DFPConsent.init through
 * putBoolean), and the two interstitial flags. Lists are kept as a single JSON string.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the app's settings in the default SharedPreferences, the store that
 * AutoResizeWebview also listens to.
 */
public class SharedPreferenceHelper {

    private static final String TAG = "SharedPreferenceHelper";

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(Context context, String key, int value) {
        // apply rather than commit: the caller is not blocked on the disk write and gets no
        // success result.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Stores the list under the key as a JSON array of strings, as getStringArrayPref reads it.
     */
    public static void putStringArrayPref(Context context, String key, List<String> values) {
        // A list of "a" and "b" is stored as the string ["a","b"].
        getPreferences(context).edit().putString(key, new JSONArray(values).toString()).apply();
    }

    /**
     * The list stored under the key as a JSON array of strings; a new empty list when none is
     * stored. The caller may change the list returned.
     */
    public static List<String> getStringArrayPref(Context context, String key) {
        List<String> list = new ArrayList<>();
        // The null default tells an absent key apart, and an absent key yields the empty list.
        String json = getPreferences(context).getString(key, null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    // optString does not throw on an element, and a number comes back as its text.
                    list.add(array.optString(i));
                }
            } catch (JSONException e) {
                // Malformed JSON fails in the JSONArray constructor before any element is added,
                // so the caller gets an empty list, as for a missing key.
                Log.i(TAG, "getStringArrayPref " + key + " " + e.getMessage());
            }
        }
        return list;
    }

    public static boolean isUserPreferAdsFree(Context context) {
        return getBoolean(context, "user_prefer_ads_free", false);
    }

    public static void setUserPreferAdsFree(Context context, boolean adsFree) {
        putBoolean(context, "user_prefer_ads_free", adsFree);
    }

    public static boolean isUserFromEurope(Context context) {
        // This is the flag DFPConsent.init stores; it reads false until init has run.
        return getBoolean(context, "user_from_europe", false);
    }

    public static boolean getIsIntersAdLoaded(Context context) {
        // The interstitial flags are plain booleans that default to false; nothing here ties
        // "loaded" and "shown" together.
        return getBoolean(context, "inters_ad_loaded", false);
    }

    public static void setIsIntersAdLoaded(Context context, boolean loaded) {
        putBoolean(context, "inters_ad_loaded", loaded);
    }

    public static boolean getInterstetial_Ads_Shown(Context context) {
        return getBoolean(context, "interstetial_ads_shown", false);
    }

    public static void setInterstetial_Ads_Shown(Context context, boolean shown) {
        putBoolean(context, "interstetial_ads_shown", shown);
    }
}
