/*
 * Opens the app's screens and outside apps from static helpers, and adds two small UI helpers. The
 * gallery helpers pass image records as the ImageUrl extra to a gallery activity; the vertical
 * ones first turn the records into ImageGallaryUrl parcelables. All three then log the same click
 * to Flurry and to GoogleAnalyticsTracker, even when no activity was started. The other launchers
 * set NEW_TASK so that a non-activity Context can be passed.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.activity.ImageGallaryActivity;
import com.zensadex.thehindu.activity.ImageGallaryVerticleActivity;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.model.ImageBean;
import com.zensadex.thehindu.model.ImageGallaryUrl;
import com.zensadex.thehindu.model.databasemodel.ImageData;

import io.realm.OrderedRealmCollection;

import java.util.ArrayList;

public class IntentUtil {

    /**
     * Copies each record's image, caption and im_v2 value into one list, together with the shared
     * title; a null or empty input leaves the list null, so no gallery opens but the click is
     * still logged.
     */
    public static void callImageGalleryActivity(Context context, ArrayList<ImageData> mImages, String title) {
        ArrayList<ImageGallaryUrl> imageGallaryUrlList = null;
        if (mImages != null && mImages.size() > 0) {
            imageGallaryUrlList = new ArrayList<>();
            for (ImageData imageUrl : mImages) {
                ImageGallaryUrl imageGallaryUrl = new ImageGallaryUrl(imageUrl.getIm(), imageUrl.getCa(), title, imageUrl.getIm_v2());
                imageGallaryUrlList.add(imageGallaryUrl);
            }
        }
        if (imageGallaryUrlList != null) {
            Intent intent = new Intent(context, ImageGallaryVerticleActivity.class);
            intent.putParcelableArrayListExtra("ImageUrl", imageGallaryUrlList);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
        FlurryAgent.logEvent(context.getString(R.string.ga_article_main_image_clicked));
        GoogleAnalyticsTracker.setGoogleAnalyticsEvent(context, context.getString(R.string.ga_action_image_click),
                context.getString(R.string.ga_article_main_image_clicked), context.getString(R.string.ga_article_detail_lebel));
    }

    /**
     * Does the same conversion as the ImageData overload but reads from a Realm collection, so it
     * must run on a thread where that collection is valid.
     */
    public static void callImageGalleryActivity(Context context, OrderedRealmCollection<ImageBean> mImages, String title) {
        ArrayList<ImageGallaryUrl> imageGallaryUrlList = null;
        if (mImages != null && mImages.size() > 0) {
            imageGallaryUrlList = new ArrayList<>();
            for (ImageBean imageBean : mImages) {
                ImageGallaryUrl imageGallaryUrl = new ImageGallaryUrl(imageBean.getIm(), imageBean.getCa(), title, imageBean.getIm_v2());
                imageGallaryUrlList.add(imageGallaryUrl);
            }
        }
        if (imageGallaryUrlList != null) {
            Intent intent = new Intent(context, ImageGallaryVerticleActivity.class);
            intent.putParcelableArrayListExtra("ImageUrl", imageGallaryUrlList);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
        FlurryAgent.logEvent(context.getString(R.string.ga_article_main_image_clicked));
        GoogleAnalyticsTracker.setGoogleAnalyticsEvent(context, context.getString(R.string.ga_action_image_click),
                context.getString(R.string.ga_article_main_image_clicked), context.getString(R.string.ga_article_detail_lebel));
    }

    /**
     * Passes the list on unchanged and opens the horizontal gallery at selectedPosition. Unlike
     * the vertical gallery, no title extra is sent, and an empty but non-null list still starts
     * the activity.
     */
    public static void callImageGalleryHorizontalActivity(Context context, ArrayList<ImageGallaryUrl> mImages, String title, int position) {
        if (mImages != null) {
            Intent intent = new Intent(context, ImageGallaryActivity.class);
            intent.putParcelableArrayListExtra("ImageUrl", mImages);
            intent.putExtra("selectedPosition", position);
            context.startActivity(intent);
        }
        FlurryAgent.logEvent(context.getString(R.string.ga_article_main_image_clicked));
        GoogleAnalyticsTracker.setGoogleAnalyticsEvent(context, context.getString(R.string.ga_action_image_click),
                context.getString(R.string.ga_article_main_image_clicked), context.getString(R.string.ga_article_detail_lebel));
    }

    /**
     * Open MainActivity
     */
    public static void callToOpenMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("startTimeKey", System.currentTimeMillis());
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing MainActivity and
        // hands that instance this intent instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Relaunch the App
     *
     * @param context context
     */
    public static void callToLaunchTheApp(Context context) {
        try {
            String appPackageName = context.getPackageName();
            Intent LaunchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(appPackageName);
            // getLaunchIntentForPackage returns null when the package has no launcher entry, and
            // then nothing starts; any exception from the lookup or the start is printed and
            // swallowed.
            if (LaunchIntent != null) {
                LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(LaunchIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call to open web brower.
     *
     * @param context
     * @param url
     */
    public static void callToOpenWebBrowser(Context context, String url) {
        if (url != null) {
            try {
                // Uri.parse accepts any string; if no installed app handles the resulting view
                // intent, startActivity throws and the exception is only printed.
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                web.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(web);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Small utility function to show toast
     *
     * @param context
     * @param msg: Message to show on Toast
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Small utility function to hide keyboard form any view specified
     *
     * @param view: View in which text is input
     */
    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden by the view's window token, so the view must be attached to a
        // window for this to take effect.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
