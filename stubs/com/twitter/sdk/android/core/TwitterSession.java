// Stand-in for Twitter Kit's session: the type of a signed-in user's session.
package com.twitter.sdk.android.core;

public class TwitterSession {
}
