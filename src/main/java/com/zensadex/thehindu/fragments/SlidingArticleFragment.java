package com.zensadex.thehindu.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Pager of article details: the home feed's articles (isHome) or those of section sectionId,
 * opened at position. Only its arguments are here so far; the pages come with the article
 * detail screen.
 */
public class SlidingArticleFragment extends Fragment {

    public static SlidingArticleFragment newInstance(int position, String sectionId, boolean isHome) {
        SlidingArticleFragment fragment = new SlidingArticleFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("sectionId", sectionId);
        args.putBoolean("isHome", isHome);
        fragment.setArguments(args);
        return fragment;
    }
}
