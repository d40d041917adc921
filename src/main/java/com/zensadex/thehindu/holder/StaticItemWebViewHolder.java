/*
 * Looks up the web page and its overlay once per row view, so the adapter that binds the row reads
 * the public fields instead of searching the layout again.
 */
package com.zensadex.thehindu.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.zensadex.thehindu.R;

/**
 * Holder of the static web page row: the page and a transparent view laid over it that takes the
 * taps when the page stands for a section.
 */
public class StaticItemWebViewHolder extends RecyclerView.ViewHolder {

    public WebView webView;
    public View mDummyView;

    public StaticItemWebViewHolder(View itemView) {
        super(itemView);
        webView = (WebView) itemView.findViewById(R.id.webview_static_item);
        mDummyView = itemView.findViewById(R.id.dummy_view_static_item);
    }
}
