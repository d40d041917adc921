/*
 * Stores each read-aloud setting under its own key in a private preferences file, and each setter
 * writes with apply(). The language and country getters fall back to the device locale read at
 * call time, so an unset value follows any change to the device locale. Speed and pitch fall back
 * to 1.0.
 */
package com.ns.tts;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The read-aloud settings: language and country of the voice, speech rate and pitch. Unset values
 * are the device's locale and the normal rate and pitch.
 */
public class TTSPreference {

    private SharedPreferences mPreferences;

    private TTSPreference(Context context) {
        mPreferences = context.getSharedPreferences("TTSPreference", Context.MODE_PRIVATE);
    }

    public static TTSPreference getInstance(Context context) {
        return new TTSPreference(context);
    }

    public float getSpeed() {
        return mPreferences.getFloat("speed", 1.0f);
    }

    public float getPitch() {
        return mPreferences.getFloat("pitch", 1.0f);
    }

    public String getLanguage() {
        // The locale is read on every call, not stored, until a language is explicitly set.
        return mPreferences.getString("language", Locale.getDefault().getLanguage());
    }

    public String getCountry() {
        return mPreferences.getString("country", Locale.getDefault().getCountry());
    }

    public void setSpeed(float speed) {
        mPreferences.edit().putFloat("speed", speed).apply();
    }

    public void setPitch(float pitch) {
        mPreferences.edit().putFloat("pitch", pitch).apply();
    }

    public void setLanguage(String language) {
        // Language and country are separate keys, so setting one leaves the other at its stored or
        // default value.
        mPreferences.edit().putString("language", language).apply();
    }

    public void setCountry(String country) {
        mPreferences.edit().putString("country", country).apply();
    }
}
