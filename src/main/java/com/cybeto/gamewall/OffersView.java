/*
 * Shows app offers in a grid with a "more" link that starts out collapsed to a limited number of
 * items. init creates the adapter and click handlers, so it must run before updateView, which
 * fills the adapter and sets the column count and item limit from string resources. The adapter's
 * count is capped at the limit until loadMoreGames sets the flag that lifts the cap. Rows are
 * OffersItemView instances inflated from a layout resource and reused through convertView.
 */
package com.cybeto.gamewall;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.common.util.Utils;
import com.cybeto.sdk.publisher.appoffer.AppOffer;

import java.util.List;

public class OffersView extends LinearLayout {
	private static final String TAG = OffersView.class.getName();

	private ArrayAdapter<AppOffer> adapter;
	private GridView gamesList;
	private TextView moreGames;

	private boolean showAllItems = false;
	

	/**
	 * Replaced in updateView by the resource item count; 3 is used only if the list is drawn
	 * before that.
	 */
	private int numOfMaxShownItems = 3;

	public OffersView(final Context context) {
		super(context);
	}

	public OffersView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public OffersView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		gamesList = (GridView) findViewById(getContext().getResources().getIdentifier("gamewallGamesListView", "id", getContext().getPackageName()));
		moreGames = (TextView) findViewById(getContext().getResources().getIdentifier("gamewallGamesListLoadMoreText", "id", getContext().getPackageName()));
		try {
			String fontFile = getContext().getResources().getString(getContext().getResources().getIdentifier("bee7_font_file", "string", getContext().getPackageName()));
			if (Utils.hasText(fontFile)) {
				Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFile);
				moreGames.setTypeface(font);
			}
		} catch (Exception e) {
			Logger.debug(TAG, e, "Failed to load font");
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Measuring with the largest size an AT_MOST spec can hold lets the grid report its full
		// content height instead of a height fixed by the parent.
		int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * Resets to the collapsed state each time, making the more link visible again and showing only
	 * the capped number of items.
	 */
	public void init(final AdapterView.OnItemClickListener itemClickListener) {

		gamesList.setOnItemClickListener(itemClickListener);
		moreGames.setVisibility(View.VISIBLE);
		showAllItems = false;
		moreGames.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				loadMoreGames();
			}
		});

		adapter = new ArrayAdapter<AppOffer>(getContext(), 0) {

			@Override
			public View getView(final int position, final View convertView, final ViewGroup parent) {
				OffersItemView view;
				// Rows are inflated only when no recycled view is offered; a recycled one is cast
				// back and rebound through updateView.
				if (convertView == null) {
					view = (OffersItemView) View.inflate(
							getContext(),
							getContext().getResources().getIdentifier("gamewall_list_item", "layout", getContext().getPackageName()), null);
					view.init();
				} else {
					view = (OffersItemView) convertView;
				}

				view.updateView(adapter.getItem(position));
				return view;
			}

			@Override
			public int getCount() {
				// With 5 offers and a limit of 3 this returns 3 until loadMoreGames; with 2 offers
				// it returns 2.
				if (!showAllItems && super.getCount() >= numOfMaxShownItems) {
					return numOfMaxShownItems;
				} else {
					return super.getCount();
				}
			}
		};
		gamesList.setAdapter(adapter);

	}

	public void updateView(final List<AppOffer> offers) {
		// Turning off auto-notify avoids a refresh on every clear, insert and add; one
		// notifyDataSetChanged is sent after the loop.
		adapter.setNotifyOnChange(false);
		adapter.clear();

		// Both values must be integer strings, otherwise parseInt throws NumberFormatException.
		final int numOfColumns = Integer.parseInt(getResources().getString(getContext().getResources().getIdentifier("bee7_gamewall_list_columns", "string", getContext().getPackageName())));
		final int numOfItems = Integer.parseInt(getResources().getString(getContext().getResources().getIdentifier("bee7_gamewall_list_items", "string", getContext().getPackageName())));

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gamesList.setNumColumns(numOfColumns);
			numOfMaxShownItems = numOfItems;
		} else {
			gamesList.setNumColumns(numOfColumns);
			numOfMaxShownItems = numOfItems;
		}

		// Pending-install offers are inserted at the front in reverse order of arrival:
		// A(pending), B, C(pending) becomes C, A, B.
		for (AppOffer item : offers) {
			if (item.getState() == AppOffer.State.NOT_CONNECTED_PENDING_INSTALL) {
				adapter.insert(item, 0);
			} else {
				adapter.add(item);
			}
		}
		adapter.notifyDataSetChanged();

		// The link is only hidden here, never shown, so after it is hidden only init brings it
		// back.
		if (offers.size() <= numOfMaxShownItems) {
			moreGames.setVisibility(View.GONE);
		}
	}

	/**
	 * Lifts the count cap and relayouts the grid, so its measured height grows to fit every item.
	 */
	public void loadMoreGames() {
		moreGames.setVisibility(View.GONE);
		showAllItems = true;
		adapter.notifyDataSetChanged();
		gamesList.requestLayout();
	}
}
