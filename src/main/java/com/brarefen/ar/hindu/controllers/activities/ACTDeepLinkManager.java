/*
 * Entry screen for opened links: it prepares the shared AppController, takes a feed token from the
 * incoming URI, downloads the app data and, when a token was found, forwards to ACTImageBlowUp.
 * onCreate chooses the controller, splits the link on linkPrefix into feedToken and
 * openedFromLink, then gates the download on the camera permission. fetchDeepLinkData and
 * onRequestPermissionsResult both depend on that state, because the API callback reads feedToken
 * and openedFromLink after onCreate has returned. Links without a usable token are handed to an
 * external viewer (http/https only) and the activity finishes before any permission request or
 * download.
 */
package com.brarefen.ar.hindu.controllers.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.brarefen.api.ApiClient;
import com.brarefen.api.request.ApiCall;
import com.brarefen.api.request.ApiCallback;
import com.brarefen.ar.hindu.HinduResources;
import com.brarefen.ar.hindu.common.ExtraKeys;
import com.brarefen.ar.hindu.controllers.AppController;
import com.brarefen.data.AppDBManager;
import com.brarefen.model.Result;

import java.util.ArrayList;
import java.util.List;

public class ACTDeepLinkManager extends Activity {
    private AppController controller;
    private ExtraKeys keys;

    private long timestamp  = 0L;
    private String defaultLicenseKey = "YOUR_LICENSE_KEY";
    private boolean openedFromLink = false;
    private String lastLink = null;
    private String feedToken = null;
    private String linkPrefix = "short.example/";

    /**
     * Reads LICENSE_KEY from the application's manifest meta-data. It returns "" when the package
     * lookup fails or when there is no meta-data at all (the NullPointerException is caught). It
     * returns null when meta-data exists but has no such key.
     */
    private String readLicenseKey(){
        String key="";
        try {
            ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            key = bundle.getString("LICENSE_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(ACTDeepLinkManager.class.getSimpleName(), "Failed to load meta-data, LICENSE_KEY NOT FOUND: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(ACTDeepLinkManager.class.getSimpleName(), "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return key;
    }

    /**
     * Each call starts a new thread, and the Retry button calls this method again, so every retry
     * runs on a fresh thread.
     */
    public final void fetchDeepLinkData(){
        final Thread thread = new Thread(new Runnable() {
            @Override
            public final void run() {
                // Send the data request.
                final ApiCall call = ApiClient.createApiCall(System.getProperty("ar.service.url", "http://api.service.example"), controller.apiKey, null, new ApiCallback() {
                    @Override
                    public final void onResponse(int errorCode, Result result, String data) {
                        if (result.isSuccess()) {
                            // The call succeeded. Update the AppDBManager in the controller.
                            try {
                                // A result whose data is not an AppDBManager throws here; the
                                // catch below only prints the trace, so no navigation and no
                                // dialog follow.
                                AppDBManager adb = (AppDBManager) result.getData();
                                controller.updateData(adb);
                                // Without a token, the data is still stored in the controller but
                                // the activity stays on screen.
                                if (openedFromLink == true) {
                                    Log.d(ACTDeepLinkManager.class.getSimpleName(), "opened from deepLink");
                                    Intent intent1 = getIntent();
                                    // The original intent's extras (or an empty Bundle) are reused
                                    // and tagged, then nested whole under "BUNDLE_EXTRA_web_link"
                                    // rather than spread into the new intent.
                                    Bundle bundle = intent1.getExtras();
                                    if(bundle == null){
                                        bundle = new Bundle();
                                    }
                                    bundle.putBoolean("BUNDLE_EXTRA_boolean_is_opened_from_link",true);
                                    bundle.putString("BUNDLE_EXTRA_string_feed_token",feedToken);
                                    Intent intent = new Intent(ACTDeepLinkManager.this, ACTImageBlowUp.class);
                                    intent.putExtra("BUNDLE_EXTRA_KEY_open_activity", "BUNDLE_EXTRA_VALUE_act_start");
                                    intent.putExtra("BUNDLE_EXTRA_KEY_open_fragment", "BUNDLE_EXTRA_VALUE_fragment_feeds");
                                    intent.putExtra("BUNDLE_EXTRA_web_link", bundle);
                                    startActivity(intent);
                                    Log.d(ACTDeepLinkManager.class.getSimpleName(), "finish() called from here 3");
                                    // Finishing after the start keeps this screen out of the back
                                    // stack, so Back from the next screen does not return here.
                                    finish();

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // An error occurred. Alert the user.
                            try {
                                // The dialog must be built on the main thread because views may
                                // only be touched there; this callback is not assumed to run on
                                // it.
                                runOnUiThread(new Runnable() {
                                    public final void run() {
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ACTDeepLinkManager.this);
                                        // Not cancelable, so the user must pick Retry (which
                                        // fetches again) or Cancel (which finishes).
                                        alertDialogBuilder.setCancelable(false);
                                        alertDialogBuilder.setTitle("Unable to reach server.");
                                        alertDialogBuilder.setMessage("Please check your internet connection");
                                        alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                            public final void onClick(DialogInterface dialogInterface, int i) {
                                                fetchDeepLinkData();
                                            }
                                        });
                                        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            public final void onClick(DialogInterface dialogInterface, int i) {
                                                Log.d(ACTDeepLinkManager.class.getSimpleName(), "finish() called from here 4");
                                                finish();
                                            }
                                        });
                                        AlertDialog dialog = alertDialogBuilder.create();
                                        dialog.show();
                                        Log.d(ACTDeepLinkManager.class.getSimpleName(), "alertDialogBuilder()");
                                    }
                                });
                            } catch (Exception ex) {
                            }
                        }
                    }
                });
                // If createApiCall returns null, nothing is sent and the user sees neither
                // navigation nor an error dialog.
                if (call != null) {
                    call.execute();
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(HinduResources.LayoutIds.act_deep_link_manager);
        keys = new ExtraKeys();

        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String secureKey = sPref.getString("TAG_KEYS", "{}");

        // When the stored "TAG_KEYS" JSON (default "{}") parses to null, a new controller is
        // initialised with the manifest license key; otherwise the existing instance is reused.
        if (AppDBManager.parseKeys(secureKey) == null) {
            controller = AppController.init(getBaseContext(),readLicenseKey());
        } else {
            controller = AppController.getInstance(getBaseContext());
        }

        // Only launches that carry a data URI are parsed; a plain launch leaves feedToken null and
        // openedFromLink false.
        if (getIntent() != null && getIntent().getData() != null) {
            int splitCount =0;

            String wololinkId = getIntent().getData().toString();

            if(wololinkId!=null && wololinkId.length()!=0) {
                try{
                    splitCount = wololinkId.split(linkPrefix).length;
                }catch (Exception e){}

                try {
                    // Links without a feed token are opened externally.
                    if(splitCount!=2 || wololinkId.split(linkPrefix)[1].length()==0 ){
                        Uri externalUri = Uri.parse(wololinkId);
                        String scheme = externalUri.getScheme();
                        // Other schemes are not opened anywhere; the activity simply finishes.
                        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                            startActivity(new Intent(Intent.ACTION_VIEW).setData(externalUri));
                        }

                        Log.d(ACTDeepLinkManager.class.getSimpleName(), "finish() called from here 1");
                        finish();
                        // Returning here skips the permission request and the download entirely.
                        return;
                    }
                    feedToken = wololinkId.split(linkPrefix)[1];
                    Log.d(ACTDeepLinkManager.class.getSimpleName(),"FEED TOKE  :   "+feedToken);
                    if(feedToken==null || feedToken.length()==0){
                        Log.d(ACTDeepLinkManager.class.getSimpleName(), "finish() called from here 2");
                        finish();
                    }

                }catch (Exception e) {}

            }
        }
        // openedFromLink is the only flag the download callback checks before forwarding to
        // ACTImageBlowUp.
        if(feedToken!=null && feedToken.length()!=0){
            Log.d(ACTDeepLinkManager.class.getSimpleName(),"was opened form link with token "+feedToken);
            openedFromLink =true;
        }
        // Only the camera is checked here, although three permissions are requested when it is
        // missing.
        boolean permissionGranted = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (permissionGranted) {
            fetchDeepLinkData();
        } else {
            // 30 is the request code checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.FLASHLIGHT,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    30);
        }

    }
    @Override
    protected void onDestroy() {
        Log.d(ACTDeepLinkManager.class.getSimpleName(),"onDestroy()");
        super.onDestroy();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        switch (requestCode) {
            case 30: {
                boolean allPermissionsGranted = true;
                // With an empty grantResults array the loop never runs, so allPermissionsGranted
                // stays true and the download starts.
                for (int i = 0; i < grantResults.length; i++) {
                    allPermissionsGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }

                if (allPermissionsGranted) {
                    // All permissions were granted. Fetch the link data.
                    fetchDeepLinkData();
                } else {
                    // Not all permissions were granted. The camera is enough to fetch the link data.
                    boolean cameraPermissionGranted = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    if (cameraPermissionGranted) {
                        fetchDeepLinkData();
                        break;
                    }
                    // The camera was denied for good: a new request would be refused at once, again and again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        finish();
                        break;
                    }

                    // Only the denied permissions are asked for again. For example, if camera and
                    // location are denied but the flashlight is granted, camera and location are
                    // requested with code 30. That lands back in this method, which repeats until
                    // the camera is granted or permanently refused.
                    List<String> permissionsToRequest = new ArrayList<String>();
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            permissionsToRequest.add(permissions[i]);
                        }
                    }

                    // Request the denied permissions again.
                    ActivityCompat.requestPermissions(this,
                            permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                            30);
                }
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.v(ACTDeepLinkManager.class.getSimpleName(), "on pause");
    }
}
