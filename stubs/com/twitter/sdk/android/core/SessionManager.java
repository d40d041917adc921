// Stand-in for Twitter Kit's session manager: nobody is signed in, so there is no active session.
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    public T getActiveSession() {
        return null;
    }

    public void clearActiveSession() {
    }
}
