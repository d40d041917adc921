// Stand-in for the premium (THP) sign-in, membership, profile and subscription screens and their
// account server: none of them is here. Nobody is signed in, so signing in again fails, and opening
// one of the screens only says that it is not available.
package com.ns.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class IntentUtil {
    private static final String TAG = "IntentUtil";

    public static void openTHPScreen(Context context, boolean isUserLoggedIn, int index, boolean hasFreePlan, boolean hasSubscriptionPlan) {
        notAvailable(context, "THP screen " + index);
    }

    public static void openUserProfileActivity(Context context, String from) {
        notAvailable(context, "user profile");
    }

    public static void openMemberActivity(Context context, String from) {
        notAvailable(context, "member screen");
    }

    public static void openSignInOrUpActivity(Context context, String from) {
        notAvailable(context, from);
    }

    public static void openSubscriptionActivity(Context context, String from) {
        notAvailable(context, from);
    }

    public static void loginApiCall2(Context context, final CallBackRelogin callBackRelogin) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBackRelogin.OnFailure();
            }
        });
    }

    private static void notAvailable(Context context, String what) {
        Log.i(TAG, "not available: " + what);
        Toast.makeText(context, "Not available", Toast.LENGTH_SHORT).show();
    }
}
