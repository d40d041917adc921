package com.zensadex.thehindu.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.model.ImageGallaryUrl;
import com.zensadex.thehindu.utils.PicassoUtils;

import java.util.ArrayList;

/**
 * Pictures side by side, one a page with its caption, opened at "selectedPosition".
 */
public class ImageGallaryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallary);
        final ArrayList<ImageGallaryUrl> images = getIntent().getParcelableArrayListExtra("ImageUrl");
        ViewPager viewPager = findViewById(R.id.gallary_viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageGallaryUrl image = images.get(position);
                View item = getLayoutInflater().inflate(R.layout.item_photo_story, container, false);
                PicassoUtils.downloadImage(ImageGallaryActivity.this, image.getIm_v2(),
                        (ImageView) item.findViewById(R.id.photo_story_image), R.mipmap.ph_topnews_th);
                ((TextView) item.findViewById(R.id.photo_story_caption)).setText(
                        TextUtils.isEmpty(image.getCa()) ? "" : Html.fromHtml(image.getCa()));
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("selectedPosition", 0));
    }
}
