/*
 * Builds the bottom tab views and restyles them as the selection changes. getTabView makes each
 * tab's view in its unselected look. SetOnSelectView and SetUnSelectView then find that view
 * through the TabLayout and swap the icon and text colour. Both go through setTabLook, which acts
 * only on tabs that have a custom view, so the views from getTabView must be set on the tabs
 * first.
 */
package com.ns.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensadex.thehindu.R;

/**
 * Builds the bottom tab views (icon over name) and switches a tab between its selected and
 * unselected look. The three arrays are indexed by tab position.
 */
public class TabUtils {

    /**
     * Each array needs an entry for every tab position used, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mTabNames;
    private int[] mSelectedIcons;
    private int[] mUnSelectedIcons;
    /**
     * The theme is fixed at construction, so a theme change needs a new TabUtils.
     */
    private boolean mIsDayTheme;

    public TabUtils(String[] tabNames, int[] selectedIcons, int[] unSelectedIcons, boolean isDayTheme) {
        mTabNames = tabNames;
        mSelectedIcons = selectedIcons;
        mUnSelectedIcons = unSelectedIcons;
        mIsDayTheme = isDayTheme;
    }

    public View getTabView(int position, Context context) {
        // With a null parent, the layout attributes on the item's root element are not applied at
        // inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_bottom_item, null);
        ((TextView) view.findViewById(R.id.tab_text)).setText(mTabNames[position]);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(mUnSelectedIcons[position]);
        ((TextView) view.findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(context, mIsDayTheme ? R.color.tab_unselected : R.color.tab_unselected_dark));
        return view;
    }

    public void SetOnSelectView(Activity activity, TabLayout tabLayout, int position) {
        // The selected colour is the same in both themes; only the unselected colour depends on
        // the theme.
        setTabLook(activity, tabLayout, position, mSelectedIcons[position], R.color.tab_selected);
    }

    public void SetUnSelectView(Activity activity, TabLayout tabLayout, int position) {
        setTabLook(activity, tabLayout, position, mUnSelectedIcons[position], mIsDayTheme ? R.color.tab_unselected : R.color.tab_unselected_dark);
    }

    private void setTabLook(Activity activity, TabLayout tabLayout, int position, int iconId, int colorId) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // Positions past the tab count, and tabs with no custom view, are skipped without error.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        ((ImageView) tab.getCustomView().findViewById(R.id.tab_icon)).setImageResource(iconId);
        ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(activity, colorId));
    }
}
