/*
 * Creates a Facebook Audience Network banner 250 dp high, adds it to the given LinearLayout and
 * starts loading it. A listener writes the error code and message into the given TextView when
 * loading fails, and logs load, click and impression events.
 */
package com.zensadex.thehindu.view;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FanAdsShow {

    //HOME_PLACEMENT_ID
    public static String YOUR_FAN_HOME_PLACEMENT_ID = "YOUR_FAN_PLACEMENT_ID";

    public static void showFanAdsButtom(Context context, LinearLayout adLl, TextView adFanErrorTxt) {
        // Reads the public static placement id at call time, so reassigning the field changes only
        // ads created afterwards.
        AdView adView = new AdView(context, YOUR_FAN_HOME_PLACEMENT_ID, AdSize.RECTANGLE_HEIGHT_250);
        // The view is added to the layout before loading, so it is already in place when the ad
        // arrives.
        adLl.addView(adView);
        // Add a test device to show Test Ads
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        // The listener is attached before loadAd, so no result of the request is missed.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Replaces the TextView's whole text on each error, so only the most recent
                // failure is shown.
                adFanErrorTxt.setText("FAN Error: \n Code - " + adError.getErrorCode() + "\n Message - " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FAN_Ads", "Ad loaded!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FAN_Ads", "Ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FAN_Ads", "Impression logged!");
            }
        });

        // Initiate a request to load an ad.
        adView.loadAd();

    }
}
