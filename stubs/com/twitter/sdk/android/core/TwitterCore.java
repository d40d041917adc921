// Stand-in for Twitter Kit's core: one instance per process, holding the session manager.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore sInstance = new TwitterCore();
    private final SessionManager<TwitterSession> mSessionManager = new SessionManager<>();

    public static TwitterCore getInstance() {
        return sInstance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return mSessionManager;
    }
}
