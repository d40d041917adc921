/*
 * A WebView that applies a text-size level stored under "current_size" in the default
 * SharedPreferences and follows later changes to it. On construction it reads the saved level
 * (default 1), applies it through setSize, and registers itself as a preference listener. Any
 * later preference change re-reads and reapplies the level. It also sets its own layout height,
 * and optionally a companion view's, from a level. When its content overscrolls it re-enables
 * swiping on an attached CustomeViewPager, and it consumes every touch event it receives.
 */
package com.zensadex.thehindu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.fragments.ArticleDetailFragment;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;

public class AutoResizeWebview extends WebView implements SharedPreferences.OnSharedPreferenceChangeListener {
    private Context mContext;
    /**
     * -1 marks "no level applied yet". setPrefChangeListener does its work only while this holds,
     * so the chained constructors register the listener once.
     */
    private int currentIndex = -1;
    private CustomeViewPager mViewPager;
    private ArticleDetailFragment webViewFragment;

    public AutoResizeWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setPrefChangeListener();

    }

    public AutoResizeWebview(Context context) {
        // Chains to the three-argument constructor, which already applies the level and registers.
        // The repeated setPrefChangeListener call here is skipped by its guard once a level other
        // than -1 has been stored.
        this(context, null);
        mContext = context;
        setPrefChangeListener();
    }

    public AutoResizeWebview(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
        mContext = context;
        setPrefChangeListener();
    }


    private void setPrefChangeListener() {
        if (currentIndex == -1) {
            int savedIndex = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("current_size", 1);
            currentIndex = 1;
            setSize(savedIndex);
            PreferenceManager.getDefaultSharedPreferences(mContext).registerOnSharedPreferenceChangeListener(this);
        }
    }

    @SuppressLint("NewApi")
    public void setSize(int size) {
        currentIndex = size;
        // On API 14+ the level becomes a percentage text zoom: 1 gives 100, 2 gives 110
        // (100+1*10), 3 gives 124 (100+2*12) and 4 gives 151 (100+3*17). Other values use the step
        // of 10, so 0 gives 90 and 5 gives 140.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (currentIndex == 4)
                this.getSettings().setTextZoom(100 + ((currentIndex - 1) * 17));
            else if (currentIndex == 3)
                this.getSettings().setTextZoom(100 + ((currentIndex - 1) * 12));
            else
                this.getSettings().setTextZoom(100 + ((currentIndex - 1) * 10));
        } else {
            // Older devices map levels 1 to 4 onto the four fixed TextSize steps. Any other value
            // leaves the current text size unchanged.
            switch (currentIndex) {
                case 1:
                    this.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                    break;
                case 2:
                    this.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                    break;
                case 3:
                    this.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                    break;
                case 4:
                    this.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                    break;
                default:
                    break;
            }
        }
        invalidate();
    }

    /**
     * Sets the height only when the current layout params are RelativeLayout params. Level 0 wraps
     * the content, and levels 1 to 4 take their pixel height from the matching dimension resource.
     * Any other level keeps the old height but still reapplies the params.
     */
    public void showShadowView(int selectedIndex, View view) {
        RelativeLayout.LayoutParams params = null;
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) getLayoutParams();
            if (params != null)
                switch (selectedIndex) {
                    case 0:
                        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        break;
                    case 1:
                        params.height = getResources().getDimensionPixelSize(R.dimen.webview_shadow_SMALLER);
                        break;
                    case 2:
                        params.height = getResources().getDimensionPixelSize(R.dimen.webview_shadow_NORMAL);
                        break;
                    case 3:
                        params.height = getResources().getDimensionPixelSize(R.dimen.webview_shadow_LARGER);
                        break;
                    case 4:
                        params.height = getResources().getDimensionPixelSize(R.dimen.webview_shadow_LARGEST);
                        break;
                    default:
                        break;
                }
            setLayoutParams(params);
            // The companion view receives the same LayoutParams instance, so a later change to one
            // view's params also changes the other's.
            if (view != null)
                view.setLayoutParams(params);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // any preference change re-reads the text size and updates the ui
        int index = SharedPreferenceHelper.getInt(mContext, "current_size", 1);
        // Runs for a change to any key, not only "current_size", so unrelated preference writes
        // also reapply the current level.
        setSize(index);
    }

    public void setFragment(ArticleDetailFragment mWebViewFragment) {
        this.webViewFragment = mWebViewFragment;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

        // Reaching the content's edge hands horizontal swipes back to the pager. Nothing in this
        // class disables paging, so that is left to other callers of setPagingEnabled.
        if (mViewPager != null)
            mViewPager.setPagingEnabled(true);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true regardless of the superclass result keeps this view receiving the rest of
        // the gesture.
        super.onTouchEvent(event);
        return true;
    }

    public void setViewPager(CustomeViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }
}
