package com.zensadex.thehindu.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.model.ImageGallaryUrl;
import com.zensadex.thehindu.utils.PicassoUtils;

import java.util.ArrayList;

/**
 * An article's pictures one under the other, each with its caption, under the article's title.
 */
public class ImageGallaryVerticleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallary_verticle);
        ((TextView) findViewById(R.id.gallary_title)).setText(getIntent().getStringExtra("title"));
        LinearLayout imageListLayout = findViewById(R.id.gallary_image_list);
        ArrayList<ImageGallaryUrl> images = getIntent().getParcelableArrayListExtra("ImageUrl");
        for (ImageGallaryUrl image : images) {
            View item = getLayoutInflater().inflate(R.layout.item_photo_story, imageListLayout, false);
            PicassoUtils.downloadImage(this, image.getIm_v2(), (ImageView) item.findViewById(R.id.photo_story_image),
                    R.mipmap.ph_topnews_th);
            ((TextView) item.findViewById(R.id.photo_story_caption)).setText(
                    TextUtils.isEmpty(image.getCa()) ? "" : Html.fromHtml(image.getCa()));
            imageListLayout.addView(item);
        }
    }
}
