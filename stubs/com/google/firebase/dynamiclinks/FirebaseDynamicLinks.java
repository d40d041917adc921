// Stand-in for Firebase Dynamic Links: there is no link service to resolve a short link, so the deep
// link is read from the intent that opened the app: the "link" parameter of a long dynamic link, else
// the app link itself; an intent without a URL has no link data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks sInstance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return sInstance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.isOpaque()) {
            return Tasks.forResult(null);
        }
        // Short links are never expanded, so one without a link parameter is returned as is,
        // unlike Firebase, which resolves it.
        String link = data.getQueryParameter("link");
        return Tasks.forResult(new PendingDynamicLinkData(link != null ? Uri.parse(link) : data));
    }
}
