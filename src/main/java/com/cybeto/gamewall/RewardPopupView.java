/*
 * A reward popup layout that finds its child views by resource name after inflation and can give
 * the amount text a font from the app's assets. Callers set the amount text and reward icon, then
 * call showRewardView to reveal the bubble and, if given, an app icon. The hasAmount flag links
 * the two steps: setRewardAmount sets it, and showRewardView reads it to hide the amount row. So
 * the amount should be set before the view is shown. hideView hides the whole popup.
 */
package com.cybeto.gamewall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RewardPopupView extends RelativeLayout {
    
    private View popupBubbleLayout;
    private TextView amount;
    private LinearLayout amountTextWrapper;
    private ImageView rewardIcon;
    private ImageView popupAppIcon;
    /**
     * True after setRewardAmount got a non-null string. It starts false, so the amount row is
     * hidden unless an amount was set first.
     */
    private boolean hasAmount;
    
    public boolean isHasAmount() {
        return hasAmount;
    }

    public void setHasAmount(boolean hasAmount) {
        this.hasAmount = hasAmount;
    }

    public RewardPopupView(Context context) {
        super(context);
    }

    public RewardPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation ends, so lookups happen here. The constructors do
        // not call init, so a view built in code without inflation keeps its fields null.
        init();
    }
    
    protected void init() {
        // Just to avoid clicks passing through.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        // IDs are looked up by name in the running app's package through getIdentifier, not
        // through compile-time R constants.
        this.popupBubbleLayout = findViewById(getContext().getResources().getIdentifier("popupBubbleLayout", "id", getContext().getPackageName()));
        this.amount = (TextView) findViewById(getContext().getResources().getIdentifier("popupAmount", "id", getContext().getPackageName()));
        this.rewardIcon = (ImageView) findViewById(getContext().getResources().getIdentifier("rewardIcon", "id", getContext().getPackageName()));
        this.amountTextWrapper = (LinearLayout) findViewById(getContext().getResources().getIdentifier("popupAmountWrapper", "id", getContext().getPackageName()));
        this.popupAppIcon = (ImageView) findViewById(getContext().getResources().getIdentifier("popupAppIcon", "id", getContext().getPackageName()));
        // A missing string resource or font asset throws here. The empty catch then leaves the
        // amount text in its default typeface.
        try {
            String fontFile = getContext().getResources().getString(getContext().getResources().getIdentifier("bee7_font_file", "string", getContext().getPackageName()));
            if (com.cybeto.sdk.common.util.Utils.hasText(fontFile)) {
                // A resource value of "reward.ttf" is loaded from the asset path
                // "fonts/reward.ttf".
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFile);
                amount.setTypeface(font);
            }
        } catch (Exception e) { 
        }
    }

    public void showRewardView(Bitmap bitmap) {
        this.popupBubbleLayout.setVisibility(View.VISIBLE);
        // Both branches show the bubble and hide the amount row when there is no amount. Only a
        // non-null bitmap also shows the app icon. Nothing here makes the amount row visible
        // again.
        if(bitmap != null) {
            this.popupAppIcon.setVisibility(View.VISIBLE);
            this.popupAppIcon.setImageBitmap(bitmap);
            if(!isHasAmount()) {
                this.amountTextWrapper.setVisibility(View.GONE);  
            }
        } else {
            popupBubbleLayout.setVisibility(VISIBLE);
            if(!isHasAmount()) {
                this.amountTextWrapper.setVisibility(View.GONE);
            }
        }
    }
    
    public void hideView() {
        this.setVisibility(View.GONE);
    }
    
    public void setRewardAmount(String amountString) {
        // Only null counts as "no amount". An empty string still sets hasAmount to true.
        if(amountString == null) {
            this.setHasAmount(false);
        } else {
            this.setHasAmount(true);
        }
        this.amount.setText(amountString);
    }
    
    public void setRewardIcon(Drawable rewardDrawable) {
        this.rewardIcon.setImageDrawable(rewardDrawable);
    }
    
}
