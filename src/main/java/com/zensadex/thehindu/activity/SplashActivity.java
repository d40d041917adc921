package com.zensadex.thehindu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.database.ApiCallHandler;
import com.zensadex.thehindu.model.HomeEvents;
import com.zensadex.thehindu.utils.DeepLinkingUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * The launcher. Syncs the section list, then opens the main screen, also when the sync fails
 * (the sections stored before are shown then). A section link passed in NeedToShowSection, which
 * may be missing, is handed on.
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    private String mNeedToShowSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // An app link: DeepLinkingUtil opens its article, or this screen again with the link as the section.
        if (getIntent().getData() != null) {
            DeepLinkingUtil.firebaseDynamicLink(this);
            return;
        }
        mNeedToShowSection = getIntent().getStringExtra(MainActivity.NEED_TO_SHOW_SECTION);
        TheHindu.getmEventBus().register(this);
        ApiCallHandler.fetchSectionCall2(this);
    }

    @Subscribe
    public void onEvent(HomeEvents event) {
        Log.i(TAG, "onEvent: " + event.getMessage());
        switch (event.getMessage()) {
            case "SectionApiToDB":
            case "Retrofit10secfail":
                openMainActivity();
                break;
        }
    }

    private void openMainActivity() {
        TheHindu.getmEventBus().unregister(this);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.NEED_TO_SHOW_SECTION, mNeedToShowSection);
        intent.putExtra("startTimeKey", System.currentTimeMillis());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (TheHindu.getmEventBus().isRegistered(this)) {
            TheHindu.getmEventBus().unregister(this);
        }
        super.onDestroy();
    }
}
