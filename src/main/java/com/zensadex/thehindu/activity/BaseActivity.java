package com.zensadex.thehindu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zensadex.thehindu.R;
import com.evranex.util.UserPref;

/**
 * Base of the app's screens. The reader's day or night theme is set before the screen builds its
 * views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(UserPref.getInstance(this).isUserThemeDay() ? R.style.AppTheme : R.style.AppTheme_Night);
        super.onCreate(savedInstanceState);
    }
}
