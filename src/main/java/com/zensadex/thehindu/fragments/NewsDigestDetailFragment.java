/*
 * Renders one article's detail into a fixed layout. getArticleDetail supplies the article, and
 * onCreateView fills the title, a byline, the first media image and the HTML body from it.
 * Subclasses change only where the article comes from, reusing arguments for the shared id and
 * section keys.
 */
package com.zensadex.thehindu.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.PicassoUtils;
import com.zensadex.thehindu.view.AutoResizeWebview;

/**
 * One digest article inside MainActivity: title, section, author and date, the first image and the
 * body, at the reader's text size.
 */
public class NewsDigestDetailFragment extends Fragment {

    private static final String TAG = "NewsDigestDetailFragment";

    public static NewsDigestDetailFragment newInstance(int articleId, String sectionId, String articleUrl,
                                                       boolean isFromPager, ArticleDetail detail) {
        NewsDigestDetailFragment fragment = new NewsDigestDetailFragment();
        // Starts from the shared id and section bundle, then adds the link, the pager flag and the
        // whole article as a Parcelable.
        fragment.setArguments(arguments(articleId, sectionId));
        fragment.getArguments().putString("article_link", articleUrl);
        fragment.getArguments().putBoolean("is_from_pager", isFromPager);
        fragment.getArguments().putParcelable("article_detail", detail);
        return fragment;
    }

    static Bundle arguments(int articleId, String sectionId) {
        Bundle args = new Bundle();
        args.putInt("article_id", articleId);
        args.putString("section_id", sectionId);
        return args;
    }

    /**
     * The article to show: here the one handed over.
     */
    protected ArticleDetail getArticleDetail() {
        // Null when no article was passed, in which case onCreateView leaves the layout empty.
        return getArguments().getParcelable("article_detail");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_article_detail, container, false);
        ArticleDetail articleDetail = getArticleDetail();
        if (articleDetail == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.saved_article_title)).setText(articleDetail.getTi());
        String byline = articleDetail.getSname();
        if (!TextUtils.isEmpty(articleDetail.getAu())) {
            // Each comma between authors becomes a separator: getSname National with getAu A, B
            // gives National | A | B, followed by the date.
            byline += " | " + articleDetail.getAu().replace(",", " |");
        }
        // The date string is parsed to milliseconds and then reformatted for display.
        byline += " | " + DateUtility.getTopNewsFormattedDate(DateUtility.changeStringToMillis(articleDetail.getPd()));
        ((TextView) view.findViewById(R.id.saved_article_byline)).setText(byline);

        // Only the first media item's image is shown; without media, the image view keeps its
        // layout visibility.
        if (articleDetail.getMe() != null && !articleDetail.getMe().isEmpty()) {
            ImageView imageView = (ImageView) view.findViewById(R.id.saved_article_image);
            imageView.setVisibility(View.VISIBLE);
            PicassoUtils.downloadImage(getActivity(), articleDetail.getMe().get(0).getIm_v2(), imageView, R.mipmap.ph_topnews_th);
        }
        // The lead goes first as a bold paragraph, and a null body counts as empty. The article
        // link then serves as the WebView's base URL, so relative links and images in the body
        // resolve against it.
        String description = TextUtils.isEmpty(articleDetail.getLe()) ? "" : "<p><b>" + articleDetail.getLe() + "</b></p>";
        description += articleDetail.getDe() == null ? "" : articleDetail.getDe();
        ((AutoResizeWebview) view.findViewById(R.id.saved_article_body))
                .loadDataWithBaseURL(articleDetail.getAl(), description, "text/html", "UTF-8", null);
        return view;
    }
}
