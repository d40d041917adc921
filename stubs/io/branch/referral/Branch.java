// Stand-in for the Branch deep linking SDK: there is no Branch link service, so a session finds no
// Branch link data (the opening intent's own URL is the caller's to route) and user actions go to the log.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import org.json.JSONObject;

public class Branch {
    private static final String TAG = "Branch";
    private static final Branch sInstance = new Branch();

    public static Branch getInstance() {
        return sInstance;
    }

    public static Branch a(Context context) {
        return sInstance;
    }

    /**
     * Reports the end of the session start once, later on the main thread, with no link data.
     */
    public void initSession(final BranchUniversalReferralInitListener callback, Uri data, Activity activity) {
        Log.d(TAG, "initSession: " + data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInitFinished(null, null, null);
            }
        });
    }

    public void userCompletedAction(String action, JSONObject metadata) {
        Log.d(TAG, "userCompletedAction: " + action + " " + metadata);
    }

    public interface BranchUniversalReferralInitListener {
        void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error);
    }

    public interface BranchLinkShareListener {
        void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error);

        void a();

        void b();

        void onChannelSelected(String channelName);
    }

    public interface IChannelProperties {
        String a(String channel);

        String b(String channel);
    }
}
