/*
 * About screen: it shows the app version, two fixed description texts, and buttons that open
 * social pages or the support page in an external viewer. onClick is the single handler for the
 * title, the social buttons and the support text, while the back button has its own listener that
 * finishes. Like ACTFeeds, onCreate refreshes the shared AppController's data on a background
 * thread when there is no session user token, but failures are silently ignored here. onResume and
 * onPause measure visible time and report it to the controller's analytics tracker.
 */
package com.brarefen.ar.hindu.controllers.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarefen.api.ApiClient;
import com.brarefen.api.request.ApiCall;
import com.brarefen.api.request.ApiCallback;
import com.brarefen.ar.hindu.HinduResources;
import com.brarefen.ar.hindu.common.Analytics;
import com.brarefen.ar.hindu.controllers.AppController;
import com.brarefen.data.AppDBManager;
import com.brarefen.model.Result;

public class ACTInfo extends Activity implements View.OnClickListener{

    private final String screenName = "evtprop_value_info";
    private final String tag = ACTInfo.class.getSimpleName();
    private ImageButton backButton;
    private TextView versionView,supportView;
    private TextView infoView;
    private ImageButton facebookButton, youtubeButton, linkedinButton,twitterButton;
    AppController controller;
    private String userToken;
    private Analytics tracker;
    private long resumeTime = 0;

    /**
     * Returns null if building the call throws; the caller then skips execute().
     */
    final ApiCall sendRequest(ApiCallback broadcastRequestCallback){
        try {
            return ApiClient.createApiCall(System.getProperty("ar.service.url", "http://api.service.example"), this.controller.apiKey, null, broadcastRequestCallback);
        }catch(Exception e){
            Log.e(tag, "Failed to create the API call: " + e);
            return null;
        }
    }
    /**
     * For example, versionName "2.1" and versionCode 14 give "Version: 2.1 Build:14". The result
     * is "" when the package lookup fails.
     */
    private String getVersionInfo() {
        String versionInfo = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionInfo = "Version: " + packageInfo.versionName + " Build:" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionInfo;
    }


    /**
     * Each view id maps to one URL that is opened with ACTION_VIEW. A title tap finishes instead
     * and returns before any intent is built. Every view registered with this listener in onCreate
     * matches one of the branches.
     */
    public void onClick(View v) {
        final int id = v.getId();
        String urlHolder = null;
        if(id == HinduResources.ViewIds.uiTVtitle){
            finish();
            return;
        }
        else if(id == HinduResources.ViewIds.uiIBtw ){
            urlHolder = "https://twitter.com/exampleapp";
        }
        else if(id == HinduResources.ViewIds.uiIBfb ){
            urlHolder = "https://www.facebook.com/exampleapp";
        }
        else if(id == HinduResources.ViewIds.uiIBln){
            urlHolder = "https://www.linkedin.com/company/exampleapp";
        }
        else if(id == HinduResources.ViewIds.uiIByt ){
            urlHolder = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
        }
        else if(id == HinduResources.ViewIds.uiTVsupport){
            urlHolder = "http://short.example/support/";
        }
        else if(id == HinduResources.ViewIds.uiIBGoogle){
            urlHolder = "https://plus.google.com/+ExampleApp";
        }
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(urlHolder)));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(HinduResources.LayoutIds.acti_info);
        controller = AppController.getInstance(getBaseContext());
        /*
        Fetch data from the API when no user token is available
         */

        try {
            // A null session leaves userToken null, which triggers the background refresh.
            if(this.controller.session!=null) {
                userToken = this.controller.session.getUserToken();
            }
            if (userToken == null) {
                final Thread thread = new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            ApiCall call = sendRequest(new ApiCallback() {


                                @Override
                                public void onResponse(int errorCode, Result result, String details) {
                                    // Unsuccessful results are ignored: no dialog and no retry,
                                    // unlike ACTFeeds.
                                    if (result.isSuccess()) {

                                        try {
                                            AppDBManager adb = (AppDBManager) result.getData();
                                            controller.updateData(adb);
                                        } catch (Exception ex) {
                                            Log.e(tag, "Failed to update the data: " + ex);
                                        }
                                    }
                                }
                            });
                            if (call != null) {
                                call.execute();
                            }
                        } catch (Exception e) {}

                    }
                });

                thread.start();
            }
        }catch (Exception e){}
        /*
        Set up Analytics
         */
        tracker = controller.analytics;

        //make full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The views are looked up after setContentView, which is required for findViewById to find
        // them.
        backButton                  = (ImageButton) findViewById(HinduResources.ViewIds.back);
        versionView                 = (TextView)findViewById(HinduResources.ViewIds.uiTVversion);
        infoView                    = (TextView)findViewById(HinduResources.ViewIds.information);
        twitterButton               = (ImageButton)findViewById(HinduResources.ViewIds.uiIBtw);
        linkedinButton              = (ImageButton)findViewById(HinduResources.ViewIds.uiIBln);
        youtubeButton               = (ImageButton)findViewById(HinduResources.ViewIds.uiIByt);
        facebookButton              = (ImageButton)findViewById(HinduResources.ViewIds.uiIBfb);
        supportView                 = (TextView)findViewById(HinduResources.ViewIds.uiTVsupport);
        TextView descriptionView = (TextView) findViewById(HinduResources.ViewIds.webview1);
        ImageButton googleButton            = (ImageButton)findViewById(HinduResources.ViewIds.uiIBGoogle);
        googleButton.setOnClickListener(this);
        // Guards the width store even though the controller has already been dereferenced above.
        if(this.controller!=null){
            this.controller.screenWidth = getResources().getDisplayMetrics().widthPixels;
        }
        // Fixed display text; it is not loaded from resources.
        descriptionView.setText("Morning Ledger PaperLive powered by LUMINA unlocks live media, quick links and smart actions on Morning Ledger Newspaper print ads. This feature will help you find instant relevant information on the ad and interact with the advertiser efficiently.");
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        youtubeButton.setOnClickListener(this);
        linkedinButton.setOnClickListener(this);
        supportView.setOnClickListener(this);
        findViewById(HinduResources.ViewIds.uiTVtitle).setOnClickListener(this);
        infoView.setText("LUMINA changes the way you see the world. It breaks the only remaining disconnect between your real and digital life.\n\n" +
                "A hyper-immersive way to interact, learn and enjoy your surroundings; LUMINA uses advanced computer vision algorithms to enhance your perception of the real world with smart digital content.");

        versionView.setText(getVersionInfo());

        // Back uses its own listener rather than the shared onClick, so it never reaches the URL
        // branches.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {finish();}
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (tracker != null) {
            // Seconds since the last onResume, truncated; for example 9,999 ms logs 9. Tracker
            // errors are swallowed.
            try{tracker.logScreenTime(screenName, (System.currentTimeMillis() - resumeTime) / 1000);}catch (Exception e){}
        }
        Log.v(screenName, "on pause");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Starts a new timing window for the next onPause report.
        this.resumeTime = System.currentTimeMillis();
        Log.v(screenName, "on resume");
    }
}
