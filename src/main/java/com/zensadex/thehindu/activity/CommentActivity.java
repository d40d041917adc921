package com.zensadex.thehindu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.PicassoUtils;

/**
 * The comments of an article: its picture, title, date and comment count. The comments service
 * itself is outside the app, so no comment is read or posted here.
 */
public class CommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ((TextView) findViewById(R.id.comment_article_title)).setText(getIntent().getStringExtra("article_title"));
        ((TextView) findViewById(R.id.comment_article_time)).setText(DateUtility.getTopNewsFormattedDate(
                DateUtility.changeStringToMillis(getIntent().getStringExtra("article_time"))));
        String imageUrl = getIntent().getStringExtra("imgUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            PicassoUtils.downloadImage(this, imageUrl, (ImageView) findViewById(R.id.comment_article_image),
                    R.mipmap.ph_topnews_th);
        }
        int count = 0;
        try {
            count = Integer.parseInt(getIntent().getStringExtra("comment_count"));
        } catch (NumberFormatException e) {
            // no count yet ("attempted" or none)
        }
        ((TextView) findViewById(R.id.comment_count_text)).setText(
                getResources().getQuantityString(R.plurals.comment_count, count, count));
    }
}
