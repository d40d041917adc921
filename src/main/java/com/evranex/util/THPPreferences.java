/*
 * Wraps one private SharedPreferences file holding the premium account's flags and stored sign-in
 * values. Every getInstance call builds a new wrapper, but all of them read and write the same
 * file, so a value set through one is seen by the others. Setters use apply(), which updates the
 * in-memory values at once and writes to disk in the background. Keys that have only a getter here
 * read as false or null until the file holds them.
 */
package com.evranex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The premium (THP) account's preferences: login state, plan flags and the closed banners.
 */
public class THPPreferences {

    /**
     * Name of the preferences file; changing it leaves every value stored under the old name
     * unreachable.
     */
    private static final String PREF_NAME = "THPPreferences";
    private static final String IS_USER_LOGGED_IN = "isUserLoggedIn";
    private static final String IS_RELOGGIN_SUCCESS = "isRelogginSuccess";
    private static final String IS_SUBSCRIBE_CLOSE = "isSubscribeClose";
    private static final String IS_REFRESH_REQUIRED = "isRefreshRequired";
    private static final String IS_USER_ADS_FREE = "isUserAdsFree";
    private static final String LOGIN_ID = "loginId";
    private static final String LOGIN_PASSWD = "loginPasswd";
    private static final String IS_MP_BANNER_CLOSE = "isMPBannerClose";

    private SharedPreferences mPreferences;

    private THPPreferences(Context context) {
        // The application context is taken so the wrapper never keeps a reference to an activity
        // passed in by the caller.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static THPPreferences getInstance(Context context) {
        // There is no caching here, but Android keeps one SharedPreferences object per file name,
        // so every wrapper shares the same data.
        return new THPPreferences(context);
    }

    public boolean isUserLoggedIn() {
        return mPreferences.getBoolean(IS_USER_LOGGED_IN, false);
    }

    public boolean isRelogginSuccess() {
        return mPreferences.getBoolean(IS_RELOGGIN_SUCCESS, false);
    }

    public void setIsSubscribeClose(boolean isClose) {
        mPreferences.edit().putBoolean(IS_SUBSCRIBE_CLOSE, isClose).apply();
    }

    public boolean isSubscribeClose() {
        return mPreferences.getBoolean(IS_SUBSCRIBE_CLOSE, false);
    }

    public void setIsRefreshRequired(boolean isRequired) {
        mPreferences.edit().putBoolean(IS_REFRESH_REQUIRED, isRequired).apply();
    }

    public boolean isRefreshRequired() {
        return mPreferences.getBoolean(IS_REFRESH_REQUIRED, false);
    }

    public boolean isUserAdsFree() {
        return mPreferences.getBoolean(IS_USER_ADS_FREE, false);
    }

    public String getLoginId() {
        // Gives null, not an empty string, when no id has been stored, so callers must check
        // before using it.
        return mPreferences.getString(LOGIN_ID, null);
    }

    public String getLoginPasswd() {
        return mPreferences.getString(LOGIN_PASSWD, null);
    }

    public void setIsMPBannerClose(boolean isClose) {
        mPreferences.edit().putBoolean(IS_MP_BANNER_CLOSE, isClose).apply();
    }

    public void clearPref() {
        // Removes every key in this file, so all flags go back to false and the stored id and
        // password to null; the UserPref file is untouched.
        mPreferences.edit().clear().apply();
    }
}
