/*
 * Static wrappers over android.util.Log, all under one tag. The a, b and c overloads map to the
 * debug, error, info and verbose levels.
 */
package com.app.pokktsdk.i;

import android.util.Log;

/**
 * Log of the video player.
 */
public class Logger2 {
    private static final String TAG = "Pokkt";

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void a(Throwable t) {
        // String.valueOf turns a missing message into the text "null".
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    /**
     * @return true when debug logging is on for the tag
     */
    public static boolean a() {
        // Mirrors Log.isLoggable for DEBUG, so callers can check it before building costly
        // messages.
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void b(String message) {
        Log.i(TAG, message);
    }

    public static void b(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }

    public static void c(String message) {
        Log.v(TAG, message);
    }
}
