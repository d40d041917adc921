/*
 * Keeps the reader's theme and paywall settings in a preferences file of their own, so clearing
 * the premium account's file leaves them alone. Unlike the account flags, both booleans here
 * default to true when unset, and the closed-banner ids are kept as a string set.
 */
package com.evranex.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The reader's own settings: the day/night theme and the metered-paywall banner state.
 */
public class UserPref {

    private static final String PREF_NAME = "UserPref";
    private static final String IS_USER_THEME_DAY = "isUserThemeDay";
    private static final String IS_METERED_PAYWALL_ENABLED = "isMeteredPaywallEnabled";
    private static final String MP_BANNER_CLOSED_IDS = "mpBannerClosedIds";

    private SharedPreferences mPreferences;

    private UserPref(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static UserPref getInstance(Context context) {
        return new UserPref(context);
    }

    public boolean isUserThemeDay() {
        // Unset means the day theme.
        return mPreferences.getBoolean(IS_USER_THEME_DAY, true);
    }

    public void setUserThemeDay(boolean isDay) {
        mPreferences.edit().putBoolean(IS_USER_THEME_DAY, isDay).apply();
    }

    public boolean isMeteredPaywallEnabled() {
        // Unset means the paywall is on.
        return mPreferences.getBoolean(IS_METERED_PAYWALL_ENABLED, true);
    }

    /**
     * A copy, since callers add to it before storing it back.
     */
    public Set<String> getMPBannerClosedIdsPrefs() {
        // The empty default is used when the key is absent, so the result is never null.
        return new HashSet<>(mPreferences.getStringSet(MP_BANNER_CLOSED_IDS, new HashSet<String>()));
    }

    public void setMPBannerCloseIdsPrefs(Set<String> closedIds) {
        // Replaces the whole stored set; to add one id, read the copy, add to it, and pass it back
        // here.
        mPreferences.edit().putStringSet(MP_BANNER_CLOSED_IDS, closedIds).apply();
    }
}
