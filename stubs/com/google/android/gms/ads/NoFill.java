// Part of the Google Mobile Ads stand-in: reports "no fill" to a listener on the main looper, after the
// caller's current work, as a real network answer would arrive.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    /** The code a real request reports when it finds no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    public interface ListenerSource {
        AdListener getAdListener();
    }

    public static void report(final ListenerSource source) {
        // Every load ends in this failure here, where Google Mobile Ads may load an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.getAdListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
