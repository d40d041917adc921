/*
 * Builds one Picasso lazily on the first call and reuses it for every later load. Each load uses
 * the same resource as both placeholder and error image.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads images through one Picasso instance. The placeholder shows while loading and stays when
 * the url cannot be loaded, which callers use on purpose with the dummy url "https//".
 */
public class PicassoUtils {

    private static Picasso sPicasso;

    public static void downloadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        if (sPicasso == null) {
            // Built on the application context, so the shared instance never holds the first
            // caller's activity.
            sPicasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        sPicasso.load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
