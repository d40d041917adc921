/*
 * Four callbacks without arguments, one per toolbar action; the implementing page decides what
 * each does.
 */
package com.zensadex.thehindu.listener;

/**
 * The detail screen's toolbar actions, handed by the activity to the article page that registered
 * itself through AdsBaseActivity.setDetailMenuItemListeners.
 */
public interface DetailMenuItemListeners {

    void onSpeakMenuClick();

    void onBookmarkMenuClick();

    void onCommentMenuClick();

    void onTextSizeMenuClick();
}
