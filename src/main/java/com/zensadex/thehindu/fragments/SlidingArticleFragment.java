/*
 * Builds a swipeable run of article pages from the database. newInstance packs the start position,
 * section and home flag into arguments, and onCreateView loads the matching list through
 * getArticleList. That list goes to a pager adapter that makes one ArticleDetailFragment per item
 * on demand. The start position must index this same list, which for home counts the banner
 * articles first.
 */
package com.zensadex.thehindu.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.ArticleUtil;

import java.util.ArrayList;

/**
 * Pager of article details: the home feed's articles (isHome) or those of section sectionId,
 * opened at position; each page is an ArticleDetailFragment.
 */
public class SlidingArticleFragment extends Fragment {

    private final String TAG = "SlidingArticleFragment";
    private ArrayList<ArticleDetail> mArticleList;

    /**
     * The arguments go through a Bundle so they survive the system recreating the fragment.
     */
    public static SlidingArticleFragment newInstance(int position, String sectionId, boolean isHome) {
        SlidingArticleFragment fragment = new SlidingArticleFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("sectionId", sectionId);
        args.putBoolean("isHome", isHome);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The articles in the order of the list they were opened from: the home feed is its banner
     * articles, then the news feed; a section is its stored pages.
     */
    private ArrayList<ArticleDetail> getArticleList(String sectionId, boolean isHome) {
        if (!isHome) {
            return ArticleUtil.convertArticleBeanListToArticleDetailList(
                    DatabaseJanitor.getWidgetSectionContentArticle(sectionId));
        }
        ArrayList<ArticleDetail> articles = new ArrayList<>();
        // Banners are added first, so on home position 0 is the first banner and the feed starts
        // after the last banner.
        for (ArticleBean bean : DatabaseJanitor.getBannerArticle()) {
            articles.add(ArticleUtil.convertToArticleDetail(bean));
        }
        articles.addAll(ArticleUtil.convertArticleBeanListToArticleDetailList(
                DatabaseJanitor.getAllOverRidePersonalizedFeedArticle()));
        return articles;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sliding_article, container, false);
        final boolean isHome = getArguments().getBoolean("isHome");
        // Reloaded on every onCreateView, so the pager shows the database as it is when the view
        // is made.
        mArticleList = getArticleList(getArguments().getString("sectionId"), isHome);
        ViewPager viewPager = view.findViewById(R.id.article_viewpager);
        // Uses the child manager because the pages live inside this fragment. The state adapter
        // keeps only pages near the current one and saves the state of the rest.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ArticleDetail detail = mArticleList.get(position);
                // Each page receives the time it was built and its source label, home or section.
                return ArticleDetailFragment.newInstance(detail.getAid(), detail.getSid(), detail.getAl(), true,
                        detail, System.currentTimeMillis(), isHome ? "home" : "section");
            }

            @Override
            public int getCount() {
                return mArticleList.size();
            }
        });
        // Set after the adapter so the position has pages to index. ViewPager clamps it to the
        // page range, and an empty list shows no page.
        viewPager.setCurrentItem(getArguments().getInt("position"));
        return view;
    }
}
