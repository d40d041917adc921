package com.zensadex.thehindu.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.StartApp;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.retrofit.Body;
import com.zensadex.thehindu.retrofit.RetrofitAPICaller;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A section tab of the running app, on a screen tall enough to lay out a whole page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SectionLandingFragmentTest {

    private static final String BUSINESS = "3";

    @Test
    public void sectionTabShowsPageOneOfTheServedArticles() throws Exception {
        RecyclerView list = showSection(StartApp.launch(), BUSINESS);
        final List<String> served = servedTitles(BUSINESS, 1);

        assertEquals(served, StartApp.runUntil(() -> shownTitles(list).size() == served.size() ? shownTitles(list) : null));
    }

    @Test
    public void rowOpensItsOwnArticle() throws Exception {
        MainActivity mainActivity = StartApp.launch();
        RecyclerView list = showSection(mainActivity, BUSINESS);
        View row = StartApp.runUntil(() -> list.findViewHolderForAdapterPosition(3) == null ? null
                : list.findViewHolderForAdapterPosition(3).itemView);
        String title = ((TextView) row.findViewById(R.id.textview_article_list_header)).getText().toString();

        row.performClick();
        ShadowLooper.idleMainLooper();

        Fragment opened = mainActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
        assertTrue(opened instanceof SlidingArticleFragment);
        assertEquals(BUSINESS, opened.getArguments().getString("sectionId"));
        int position = opened.getArguments().getInt("position");
        assertEquals(title, DatabaseJanitor.getWidgetSectionContentArticle(BUSINESS).get(position).getTi());
    }

    /** Selects the section's tab and gives the list of its page once that holds rows. */
    private static RecyclerView showSection(MainActivity mainActivity, final String secId) throws Exception {
        SlidingSectionFragment.mViewPager.setCurrentItem(DatabaseJanitor.getSectionPosition(Integer.parseInt(secId)));
        final Fragment sections = mainActivity.getSupportFragmentManager().findFragmentById(R.id.FRAME_CONTENT);
        return StartApp.runUntil(() -> {
            for (Fragment page : sections.getChildFragmentManager().getFragments()) {
                if (page instanceof SectionLandingFragment && page.getView() != null
                        && secId.equals(String.valueOf(page.getArguments().getInt("secId")))) {
                    RecyclerView list = page.getView().findViewById(R.id.recyclerview_section);
                    return list.getAdapter().getItemCount() > 0 ? list : null;
                }
            }
            return null;
        });
    }

    private static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textview_article_list_header);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The titles of one page as the news server stand-in serves it. */
    private static List<String> servedTitles(String secId, int page) throws Exception {
        List<String> titles = new ArrayList<>();
        for (ArticleBean article : RetrofitAPICaller.getInstance(null).getWebserviceAPIs()
                .sectionContentApi(new Body(secId, "GN", 0, page)).execute().body().getData().getArticle()) {
            titles.add(article.getTi());
        }
        return titles;
    }
}
