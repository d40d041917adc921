package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class LinkPreviewNetworkBridge {
    final static String I = "com.leocardz.link.preview.library";
    /**
     * This is only a gate. Denial throws IOException before any connection object exists, and
     * nothing is timed or reported.
     */
    public static URLConnection urlOpenConnection(URL target) throws IOException {
        Logger.d("LinkPreviewNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LinkPreviewNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        if (!NetworkBridge.isNetworkEnabled(I)) {
            throw new IOException("Network access denied.");
        }
        return target.openConnection();
    }
}
