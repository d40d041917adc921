// Stand-in for Google Sign-In's account: the type of a signed-in user, of whom there is none.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
