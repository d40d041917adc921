// Stand-in for Facebook Login's AccessToken: nobody is signed in, so there is no current token until
// one is set.
package com.facebook;

public final class AccessToken {
    private static AccessToken sCurrentAccessToken;

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Kept only in memory; Facebook's SDK also persists it.
        sCurrentAccessToken = accessToken;
    }
}
