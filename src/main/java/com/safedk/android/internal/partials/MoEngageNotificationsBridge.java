/*
 * Gates a push library's notification posting and cancelling behind
 * NotificationsBridge.isNotificationsEnabled with the key "com.moe.pushlibrary"; when that returns
 * false the call is dropped without error.
 */
package com.safedk.android.internal.partials;

import android.app.Notification;
import android.app.NotificationManager;

import com.safedk.android.utils.Logger;

public class MoEngageNotificationsBridge {

    
    /**
     * Posting is skipped, not deferred: a notification blocked here is not shown later if the
     * toggle turns on.
     */
    public static void notificationManagerNotify(
    		NotificationManager targetInstance, 
    		int id, 
    		Notification notification) {
    		Logger.d("MoEngageNotifications|SafeDK: Partial-Notifications> Lcom/safedk/android/internal/partials/MoEngageNotificationsBridge;->notificationManagerNotify(Landroid/app/NotificationManager;ILandroid/app/Notification;)V");
		if(NotificationsBridge.isNotificationsEnabled("com.moe.pushlibrary"))
		{
		targetInstance.notify(id, notification);
		}
    }

    
    /**
     * Cancel is gated too, so with the toggle off a notification posted earlier under the same id
     * stays on screen.
     */
    public static void notificationManagerCancel(
    		NotificationManager targetInstance, 
    		int id) {
    		Logger.d("MoEngageNotifications|SafeDK: Partial-Notifications> Lcom/safedk/android/internal/partials/MoEngageNotificationsBridge;->notificationManagerCancel(Landroid/app/NotificationManager;I)V");
		if(NotificationsBridge.isNotificationsEnabled("com.moe.pushlibrary"))
		{
		targetInstance.cancel(id);
		}
    }

    
}
