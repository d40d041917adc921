/*
 * Static helpers for short messages to the reader: a snackbar for a lost connection, and toasts
 * that are either plain or centred.
 */
package com.ns.alerts;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.zensadex.thehindu.R;

public class Alerts {

    /**
     * Tells the reader that there is no connection, under the given view.
     */
    public static void noConnectionSnackBar(View view, AppCompatActivity activity) {
        if (view == null) {
            // With no anchor view, the activity's content root is used, so the snackbar still has
            // a parent to attach to.
            view = activity.findViewById(android.R.id.content);
        }
        Snackbar.make(view, activity.getString(R.string.no_connection), Snackbar.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastAtCenter(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Offsets of 0, 0 place the toast exactly at the centre of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
