package com.zensadex.thehindu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.fragments.ArticleDetailFragment;
import com.ns.utils.IntentUtil;

/**
 * The article screen: one article in FRAME_CONTENT, with the detail toolbar (speak, comment with
 * its count badge, bookmark, text size, the premium crown), the banner and the metered-paywall
 * counter.
 */
public class DetailActivity extends AdsBaseActivity {

    private final String TAG = "DetailActivity";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            ArticleDetailFragment fragment = ArticleDetailFragment.newInstance(intent.getIntExtra("articleid", 0),
                    intent.getStringExtra("sectionid"), intent.getStringExtra("articlelink"),
                    intent.getBooleanExtra("is_frompager", false), intent.getParcelableExtra("articledetail"),
                    intent.getLongExtra("startTimeKey", 0), intent.getStringExtra("from"));
            getSupportFragmentManager().beginTransaction().replace(R.id.FRAME_CONTENT, fragment).commit();
        }
        checkUserLoggedIn();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        mMenu = menu;
        final MenuItem commentItem = menu.findItem(R.id.action_comment);
        mCommentCountTV = commentItem.getActionView().findViewById(R.id.comment_count_badge);
        commentItem.getActionView().setOnClickListener(view -> onOptionsItemSelected(commentItem));
        updateTTSMenu(false);
        showHideCrown();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i(TAG, "onOptionsItemSelected: " + item.getTitle());
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_launch_crown) {
            IntentUtil.openTHPScreen(this, isUserLoggedIn(), -1, isHasFreePlan(), isHasSubscriptionPlan());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
