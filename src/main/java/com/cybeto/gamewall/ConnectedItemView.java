/*
 * Grid cell view for one connected app offer, showing its title, its icon and a spinner while the
 * icon is missing. The child views are looked up by resource name once inflation finishes, and the
 * title gets an optional custom font from the assets folder. updateView must run after
 * onFinishInflate. It does nothing when given the same offer object; otherwise it sets the title
 * and queues an icon load through the shared assets manager, whose callback only touches the views
 * if the cell still shows that offer.
 */
package com.cybeto.gamewall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybeto.gamewall.assets.AssetsManager;
import com.cybeto.gamewall.assets.AssetsManagerSetBitmapTask;
import com.cybeto.gamewall.assets.UnscaledBitmapLoader;
import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.publisher.appoffer.AppOffer;

/**
 * Displays one item in the grid of connected apps.
 * It should contain an image view with the content image, a text view and a progress spinner.
 * Only set the text and the image if the app offer provided is different than the current one.
 */
public class ConnectedItemView extends LinearLayout {

	private static final String TAG = ConnectedItemView.class.getName();

	private Context mcontext=null;
	public ConnectedItemView(Context c) {
		super(c);
		mcontext=c;
	}

    public ConnectedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext=context;
    }

    public ConnectedItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mcontext=context;
    }

	private ImageView icon;
	private TextView title;
	private ProgressBar spinner;

	private AppOffer installedApp;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	
		// Views are found by resource name at runtime, so the host app's layout must define these
		// IDs in its own package.
		icon = (ImageView) findViewById(mcontext.getResources().getIdentifier("gamewallGamesGridItemIcon", "id", mcontext.getPackageName()));
		title = (TextView) findViewById(mcontext.getResources().getIdentifier("gamewallGamesGridItemTitle", "id", mcontext.getPackageName()));
		
		spinner = (ProgressBar) findViewById(mcontext.getResources().getIdentifier("gamewallGamesGridItemSpinner", "id", mcontext.getPackageName()));
		
		String font=null;
		// Any failure here, such as a missing string resource or font file, is only logged and the
		// title keeps its default typeface.
		try {
			font = getContext().getResources().getString(mcontext.getResources()
					.getIdentifier("bee7_font_file", "string", mcontext.getPackageName()));
				
			if(com.cybeto.sdk.common.util.Utils.hasText(font)){
				Typeface tyFace = Typeface.createFromAsset(getContext().getAssets(),   "fonts/"+font);
				title.setTypeface(tyFace);
			}
				
		} catch (Exception e) {
			Logger.debug(TAG, e, "Failed to load font");
		}
	}
	
	public void init() {
	}
	
	public void updateView(AppOffer game) {
		// if the current displayed app-offer is the same as the new one -> then don't do anything.
		if (installedApp != game) {
			// The comparison above is by reference, so a different but equal offer object still
			// resets the title and reloads the icon.
			installedApp = game;
			title.setText(game.getLocalizedName());
		    // The density parsed from this string resource tells the task which screen density the
		    // downloaded icon was made for.
		    UnscaledBitmapLoader.ScreenDPI iconUrlSize = UnscaledBitmapLoader.ScreenDPI.parseDensity(getResources().getString(mcontext.getResources()
					.getIdentifier("bee7_gamewallSourceIconDPI", "string", mcontext.getPackageName())));
			
			// retrieve the icon bitmap
			AssetsManagerSetBitmapTask setBitmapTask = new AssetsManagerSetBitmapTask(game.getIconUrl(GameWallLogic.getAppOfIconUrlSize(getResources())), getContext()) {			
				@Override
				public void bitmapLoadedPost(Bitmap result) {
					// The grid recycles cells, so by the time the load finishes this view may show
					// another offer; params holds the offer the task was started for, and a stale
					// result is dropped.
					if (getParams() == installedApp) {
						icon.setImageBitmap(result);
						// A null bitmap means no icon is available yet, so the spinner stays
						// visible in its place.
						if (result == null) {
							spinner.setVisibility(View.VISIBLE);
						} else {
							spinner.setVisibility(View.GONE);
						}
					}
				}
			};
			
			// Params must be set before the task runs, because the callback compares it with the
			// current offer.
			setBitmapTask.setParams(game);
			setBitmapTask.setSourceImageDPI(iconUrlSize);
			AssetsManager.getInstance().runIconTask(setBitmapTask);
		}
	}
	


	
}
