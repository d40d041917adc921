/*
 * Stores one incoming push notification and tells the app about it. onHandleIntent runs on the
 * IntentService worker thread and copies the push extras into a NotificationBean stamped with the
 * current time. It writes that bean to the default Realm in one transaction, then sends a local
 * "welcome_notification" broadcast so a listening screen can refresh. If the write throws, the
 * exception leaves the method before the broadcast, so no broadcast is sent.
 */
package com.zensadex.thehindu.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.zensadex.thehindu.model.NotificationBean;

import io.realm.Realm;

public class InsertNotificationDataIntoDataBaseService extends IntentService {
    String TAG = "NotificationService";

    public InsertNotificationDataIntoDataBaseService() {
        super("InsertNotificationDataIntoDataBaseService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            Bundle pushBundle = intent.getExtras();

            String nsAction = pushBundle.getString("ns_action");
            String nsTypePN = pushBundle.getString("ns_type_PN");
            String nsGcmTitle = pushBundle.getString("gcm_title");
            String nsGcmAlert = pushBundle.getString("gcm_alert");
            String nsImage = pushBundle.getString("ns_image");
            String nsSectionName = pushBundle.getString("ns_sec_name");
            String nsPushDate = pushBundle.getString("ns_push_date");
            // parseBoolean yields true only for "true" in any letter case; a missing or different
            // value gives false.
            boolean nsHasBody = Boolean.parseBoolean(pushBundle.getString("ns_has_body"));
            String nsParentID = pushBundle.getString("ns_parent_id");
            String nsSectionId = pushBundle.getString("ns_section_id");
            // 0 stays as the id when ns_article_id is missing or not a number: for example "12a"
            // or null both fail parseInt, and the failure is only printed.
            int nsArticleId = 0;
            try {
                nsArticleId = Integer.parseInt(pushBundle.getString("ns_article_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each call opens and closes its own Realm because Realm instances are tied to the
            // thread that opened them, and this runs on the worker thread.
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();

                realm.copyToRealm(new NotificationBean(nsArticleId, nsAction, nsGcmTitle, nsGcmAlert, nsImage, nsSectionName, nsPushDate, nsTypePN, nsHasBody, System.currentTimeMillis(), nsParentID, nsSectionId));
                realm.commitTransaction();
            } finally {
                // Closing also ends a transaction that an exception left open.
                realm.close();
            }

            Intent refreshWelcomeScreenIntent = new Intent("welcome_notification");
            refreshWelcomeScreenIntent.putExtra("new_notification", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(refreshWelcomeScreenIntent);
        }
    }
}
