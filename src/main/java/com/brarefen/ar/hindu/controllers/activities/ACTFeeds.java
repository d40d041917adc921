/*
 * Full-screen catalogue screen: it hosts a CatalogueFragment in uiFLContainer and refreshes the
 * shared AppController's data when there is no user session token. onCreate takes the
 * AppController singleton, starts loadFeeds when needed, stores the screen width on the controller
 * and wires the close and title views to finish. loadFeeds sends the API request on a background
 * thread; success replaces the controller data, and failure shows a single reusable Retry/Cancel
 * dialog. onResume and onPause bracket each visible stretch and report its length in seconds to
 * the controller's analytics tracker.
 */
package com.brarefen.ar.hindu.controllers.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.brarefen.api.ApiClient;
import com.brarefen.api.request.ApiCall;
import com.brarefen.api.request.ApiCallback;
import com.brarefen.ar.hindu.HinduResources;
import com.brarefen.ar.hindu.common.Analytics;
import com.brarefen.ar.hindu.controllers.AppController;
import com.brarefen.ar.hindu.controllers.fragments.CatalogueFragment;
import com.brarefen.data.AppDBManager;
import com.brarefen.model.Result;

public class ACTFeeds extends AppCompatActivity {

    FrameLayout container;
    public static String screenName ="evtprop_value_catalogue";
    ImageButton closeButton;
    AppController controller;
    private String userToken;
    private Analytics tracker;
    private long resumeTime = 0;
    CatalogueFragment catalogueFragment;
    FragmentTransaction transaction;
    AlertDialog errorDialog;

    /**
     * Any exception while building the call is logged and turned into null, which loadFeeds treats
     * as "send nothing".
     */
    private ApiCall sendRequest(ApiCallback broadcastRequestCallback){
        try {
            return ApiClient.createApiCall(System.getProperty("ar.service.url", "http://api.service.example"), this.controller.apiKey, null, broadcastRequestCallback);
        }catch(Exception e){
            Log.e(ACTFeeds.class.getSimpleName(), "Failed to create the API call: " + e);
            return null;
        }
    }
    /**
     * Each call, including every Retry, runs on a new thread; exceptions inside it are swallowed.
     */
    public final void loadFeeds(){
        final Thread thread = new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    ApiCall call = sendRequest(new ApiCallback() {
                        @Override
                        public void onResponse(int errorCode, Result result, String details) {
                            if (result.isSuccess()) {
                                // Update the AppDBManager in the AppController, if available.
                                try {
                                    AppDBManager adb = (AppDBManager) result.getData();
                                    // Failures here are only logged, so the user gets no dialog
                                    // when the response data cannot be applied.
                                    controller.updateData(adb);
                                } catch (Exception ex) {
                                    Log.e(ACTFeeds.class.getSimpleName(), "Failed to update the data: " + ex);
                                }
                            } else {
                                // An error occurred. Alert the user.
                                try {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The dialog is built once and kept in errorDialog.
                                            // Later failures reuse it, and because dialog buttons
                                            // dismiss it, it is shown again rather than stacked.
                                            if(errorDialog==null){
                                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ACTFeeds.this);
                                                alertDialogBuilder.setCancelable(false);
                                                alertDialogBuilder.setTitle("Unable to reach server.");
                                                alertDialogBuilder.setMessage("Please check your internet connection");
                                                alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        loadFeeds();
                                                    }
                                                });
                                                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        finish();
                                                    }
                                                });

                                                // Create and show the error dialog.
                                                errorDialog = alertDialogBuilder.show();
                                                // Outside taps are blocked as well, so only Retry or
                                                // Cancel can close it.
                                                errorDialog.setCanceledOnTouchOutside(false);
                                            }
                                            if(!errorDialog.isShowing()){
                                                errorDialog.show();
                                            }
                                        }
                                    });
                                } catch (Exception ex) {}
                            }
                        }
                    });
                    if (call != null) {
                        call.execute();
                    }
                }catch (Exception e){}
            }
        });

        thread.start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(HinduResources.LayoutIds.act_feeds);
        controller = AppController.getInstance(getBaseContext());
        /*
        Fetch data from the API when no user token is available
         */
        try {
            // A null session leaves userToken null, which counts as "no token" and triggers
            // loadFeeds.
            if(this.controller.session!=null) {
                userToken = this.controller.session.getUserToken();
            }
            if (userToken == null) {
                loadFeeds();
            }
        }catch (Exception e){}
        /*
        Set up Analytics
         */
        tracker = controller.analytics;

        /*
        Record the screen width on the controller
         */
        this.controller.screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Access the UI components.
        closeButton = (ImageButton) findViewById(HinduResources.ViewIds.uiIBcamera);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        container = (FrameLayout) findViewById(HinduResources.ViewIds.uiFLContainer);
        FragmentManager fragmentManager = getSupportFragmentManager();
        //make full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        transaction = fragmentManager.beginTransaction();
        findViewById(HinduResources.ViewIds.uiTVtitle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Add fragment
        if(catalogueFragment == null) {
            catalogueFragment = new CatalogueFragment();
        }
        // Configure the action bar
        try {
            // getSupportActionBar() can return null when the theme has no action bar; the
            // resulting exception is swallowed.
            this.getSupportActionBar().hide();
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }catch (Exception e){}
        transaction.replace(HinduResources.ViewIds.uiFLContainer, catalogueFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (tracker != null) {
            // Integer division truncates: resumed at 10,000 ms and paused at 25,500 ms logs 15
            // seconds. Logging errors are ignored.
            try{tracker.logScreenTime(screenName, (System.currentTimeMillis() - resumeTime) / 1000);}catch (Exception e){}
        }
        Log.v(screenName, "on pause");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so each visible stretch is logged separately rather than added
        // up.
        this.resumeTime = System.currentTimeMillis();
        Log.v(screenName, "on resume");
    }
}
