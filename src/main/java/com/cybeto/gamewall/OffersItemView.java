/*
 * One row of the game wall list, showing an app offer's icon, title, description and action
 * button. onFinishInflate looks up the child views by resource name and applies an optional custom
 * font, so it must finish before updateView is called. updateView always refreshes the button
 * label from the offer state, but reloads text and the icon only when a different offer is bound.
 * The icon loads asynchronously, and a load that finishes after the row has been rebound to
 * another offer is discarded.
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
import com.cybeto.sdk.common.util.Utils;
import com.cybeto.sdk.publisher.appoffer.AppOffer;

public class OffersItemView extends LinearLayout {
	private static final String TAG = OffersItemView.class.getName();

	private AppOffer appOffer;

	private ImageView icon;
	private TextView title;
	private TextView description;
	private TextView button;
	private ProgressBar spinner;

	public OffersItemView(final Context context) {
		super(context);
	}

	public OffersItemView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public OffersItemView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (ImageView) findViewById(getContext().getResources().getIdentifier("gamewallGamesListItemIcon", "id", getContext().getPackageName()));
		title = (TextView) findViewById(getContext().getResources().getIdentifier("gamewallGamesListItemTitle", "id", getContext().getPackageName()));
		description = (TextView) findViewById(getContext().getResources().getIdentifier("gamewallGamesListItemDescription", "id", getContext().getPackageName()));
		button = (TextView) findViewById(getContext().getResources().getIdentifier("gamewallGamesListItemButton", "id", getContext().getPackageName()));
		spinner = (ProgressBar) findViewById(getContext().getResources().getIdentifier("gamewallGamesListItemSpinner", "id", getContext().getPackageName()));
		// A missing font resource or asset is only logged, and the default typeface stays.
		try {
			String fontFile = getContext().getResources().getString(getContext().getResources().getIdentifier("bee7_font_file", "string", getContext().getPackageName()));
			if (Utils.hasText(fontFile)) {
				Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFile);
				title.setTypeface(font);
				button.setTypeface(font);
			}
		} catch (Exception e) {
			Logger.debug(TAG, e, "Failed to load font");
		}
	}

	public void init() {

	}

	/**
	 * Throws for any state other than the two not-connected ones, so the list must only hold
	 * offers in those states.
	 */
	public void updateView(final AppOffer appOffer) {
		switch (appOffer.getState()) {
		case NOT_CONNECTED:
			button.setText(getContext().getResources().getIdentifier("bee7_button_install", "string", getContext().getPackageName()));
			break;
		case NOT_CONNECTED_PENDING_INSTALL:
			button.setText(getContext().getResources().getIdentifier("bee7_button_open", "string", getContext().getPackageName()));
			break;
		default:
			throw new IllegalStateException("Unknown state '" + appOffer.getState() + "' in list view!");
		}

		// Compared by reference, so a view recycled for the same offer object skips the text and
		// icon reload and keeps its current icon.
		if (this.appOffer != appOffer) {
			this.appOffer = appOffer;
			title.setText(appOffer.getLocalizedName());
			description.setText(appOffer.getLocalizedDescription());

			AppOffer.IconUrlSize iconSize = GameWallLogic.getAppOfIconUrlSize(getResources());

			UnscaledBitmapLoader.ScreenDPI sourceIconDPI = UnscaledBitmapLoader.ScreenDPI.parseDensity(getResources().getString(getContext().getResources().getIdentifier("bee7_gamewallSourceIconDPI", "string", getContext().getPackageName())));

			// The offer is attached as the task's params so that the callback can tell whether
			// this row still shows the same offer when the bitmap arrives.
			AssetsManagerSetBitmapTask iconTask = new AssetsManagerSetBitmapTask(appOffer.getIconUrl(iconSize), getContext()) {
				@Override
				public void bitmapLoadedPost(final Bitmap bm) {
					// Recycled rows can be rebound before an earlier load finishes; applying the
					// stale bitmap would show the wrong icon.
					if (getParams() != OffersItemView.this.appOffer) {
						Logger.warn("", "View already changed: old = {0}, new = {1}", getParams(), OffersItemView.this.appOffer);
						return;
					}
					icon.setImageBitmap(bm);
					// With no bitmap, the spinner shows only while the device is online, where a
					// later load may still succeed; offline the slot is left empty.
					if (bm == null) {
						if (Utils.isOnline(getContext())) {
							spinner.setVisibility(View.VISIBLE);
						} else {
							spinner.setVisibility(View.GONE);
						}
					} else {
						spinner.setVisibility(View.GONE);
					}
				}
			};
			iconTask.setParams(appOffer);
			iconTask.setSourceImageDPI(sourceIconDPI);
			AssetsManager.getInstance().runIconTask(iconTask);
		}
	}
}
