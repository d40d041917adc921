/*
 * Base for article pages, where mArticleDetail, mDescriptionString and title must be set before
 * showDescription, updateToolbarUI or the speak action are used. The activity's toolbar calls back
 * into the DetailMenuItemListeners methods. Reading aloud cuts the title and body into parts and
 * speaks them one at a time, tracking progress in positionPlayed so that a stop can resume.
 * Bookmarks are Realm rows keyed by the article's aid: onPrepareOptionsMenu reads that row to set
 * the icon, and the bookmark action inserts or deletes it.
 */
package com.zensadex.thehindu.fragments;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.activity.AdsBaseActivity;
import com.zensadex.thehindu.database.ApiCallHandler;
import com.zensadex.thehindu.listener.DetailMenuItemListeners;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;
import com.zensadex.thehindu.utils.WebViewLinkClick;
import com.zensadex.thehindu.view.AutoResizeWebview;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

/**
 * What the article pages share: the article's body in the web views, read aloud, bookmarks, and
 * the detail toolbar's actions (speak, bookmark, comment, text size).
 */
public abstract class DetailBaseFragment extends BaseFragment implements DetailMenuItemListeners {

    /**
     * Also the prefix of each utterance id; for example, part 2 is queued as DetailBaseFragment2.
     */
    private final String TAG = "DetailBaseFragment";
    /**
     * Longest part handed to the engine at once; TextToSpeech takes at most 4000 characters.
     */
    private static final int TTS_PART_LENGTH = 3000;

    protected AdsBaseActivity mMainActivity;
    protected int mArticleID;
    protected ArticleDetail mArticleDetail;
    protected TextToSpeech mTextToSpeech;
    /**
     * Starts as ERROR, so the speak action does nothing until this is set to SUCCESS.
     */
    protected int textToSpeechStatus = TextToSpeech.ERROR;
    /**
     * One past the index of the part last started; 0 means nothing has been read yet.
     */
    protected int positionPlayed;
    protected boolean isTextToSpeechNeedToPlay;
    protected String[] toPlayFull;
    protected String imageUrl;
    protected String mDescriptionString;
    protected String mCount;
    protected String title;

    /**
     * The metered paywall counts restricted articles only, and only for readers it applies to.
     */
    protected boolean shouldConsiderToShowMeteredPaywall() {
        return mArticleDetail != null && mArticleDetail.isArticleRestricted()
                && mMainActivity.shouldShowMeteredPaywall();
    }

    /**
     * Loads the lead and the body into the web view; links in it open in the app.
     */
    protected void showDescription(String leadText, String description, AutoResizeWebview webView) {
        // A null or empty lead adds nothing; otherwise it comes first as a bold paragraph.
        String lead = TextUtils.isEmpty(leadText) ? "" : "<p><b>" + leadText + "</b></p>";
        new WebViewLinkClick().linkClick(webView, mMainActivity);
        webView.loadDataWithBaseURL(null, lead + description, "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);
        // Ads are requested only after the body is loaded. The middle ad and Taboola also take the
        // article's getAl and getTi, so they are skipped when there is no article.
        sendAdsRequestId(CREATE_FILL_ADs);
        if (mArticleDetail != null) {
            fillMiddleAd(mArticleDetail.getAl());
            loadTaboola(mArticleDetail.getAl(), mArticleDetail.getTi());
        }
    }

    /**
     * Reads part position of toPlayFull; the utterance id makes the engine report its end, where
     * the next part follows.
     */
    protected void playTextToSpeech(int position) {
        positionPlayed = position + 1;
        // QUEUE_ADD appends to whatever the engine is still speaking instead of cutting it off.
        mTextToSpeech.speak(toPlayFull[position], TextToSpeech.QUEUE_ADD, null, TAG + position);
    }

    /**
     * Keeps the screen on while an article is read; when reading ends, the next speak action
     * starts reading again.
     */
    protected void playTextToSpeechScreenOnOf(boolean isScreenOn) {
        if (!isScreenOn) {
            // Cleared before the activity check, so the state stays right even after the fragment
            // is detached.
            isTextToSpeechNeedToPlay = false;
        }
        if (getActivity() == null) return;
        if (isScreenOn) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Sets the article's bookmark icon and comment count badge (onPrepareOptionsMenu) and fetches
     * the count.
     */
    protected void updateToolbarUI() {
        if (mArticleDetail == null) return;
        // Invalidating the menu makes onPrepareOptionsMenu run, and that sets the bookmark icon
        // from Realm.
        mMainActivity.supportInvalidateOptionsMenu();
        ApiCallHandler.getCommentCountt("" + mArticleDetail.getAid(), mMainActivity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // Runs later on the main thread; on failure only a log line is written and
                    // mCount keeps its old value.
                    mCount = count;
                    mMainActivity.showCommentCount(mCount);
                }, throwable -> Log.d(TAG, "updateToolbarUI: " + throwable));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Skipped when the menu holding the bookmark item is not inflated, or before an article is
        // set.
        if (mArticleDetail != null && menu.findItem(R.id.action_bookmarks) != null) {
            mMainActivity.updateBookmark(getBookmark(TheHindu.getRealmInstance()) != null);
            mMainActivity.showCommentCount(mCount);
        }
    }

    private BookmarkBean getBookmark(Realm realm) {
        return realm.where(BookmarkBean.class).equalTo("aid", mArticleDetail.getAid()).findFirst();
    }

    @Override
    public void onSpeakMenuClick() {
        if (isTextToSpeechNeedToPlay) {
            mTextToSpeech.stop();
            playTextToSpeechScreenOnOf(false);
            mMainActivity.updateTTSMenu(false);
            return;
        }
        // Without a working engine or a body there is nothing to read, and the menu stays as it
        // is.
        if (textToSpeechStatus != TextToSpeech.SUCCESS || TextUtils.isEmpty(mDescriptionString)) return;
        // Rebuilt on every start, title first, so the parts always follow the current article.
        toPlayFull = splitByNumber(title + ". " + mDescriptionString, TTS_PART_LENGTH);
        // A stopped reading resumes at the part it stopped in; a finished one starts over.
        int position = (positionPlayed > 0 && positionPlayed < toPlayFull.length) ? positionPlayed - 1 : 0;
        isTextToSpeechNeedToPlay = true;
        playTextToSpeechScreenOnOf(true);
        mMainActivity.updateTTSMenu(true);
        playTextToSpeech(position);
    }

    @Override
    public void onBookmarkMenuClick() {
        if (mArticleDetail == null) return;
        Realm realm = TheHindu.getRealmInstance();
        BookmarkBean bookmarkBean = getBookmark(realm);
        if (bookmarkBean == null) {
            String type = mArticleDetail.getArticleType();
            // Video articles keep their video id and audio ones their audio link; other types
            // store an empty string.
            String multimediaLink = "video".equals(type) ? mArticleDetail.getYoutube_video_id()
                    : "audio".equals(type) ? mArticleDetail.getAudioLink() : "";
            createBookmark(getActivity(), mArticleDetail, realm, mArticleDetail.getIm_thumbnail_v2(), multimediaLink);
        } else {
            removeBookmark(getActivity(), bookmarkBean, realm);
        }
        // bookmarkBean was read before the change, so null means a bookmark was just made. A new
        // bookmark sets the icon to true, and a removal sets it to false.
        mMainActivity.updateBookmark(bookmarkBean == null);
    }

    @Override
    public void onCommentMenuClick() {
        if (mArticleDetail == null) return;
        ArticleUtil.launchCommentActivity(mMainActivity, String.valueOf(mArticleDetail.getAid()), mArticleDetail.getAl(),
                mArticleDetail.getTi(), mArticleDetail.getPd(), mCount, false, imageUrl);
    }

    /**
     * Steps the body's size 1, 2, 3, 4, then back to 1; the web views follow "current_size", the
     * photo story its caption size.
     */
    @Override
    public void onTextSizeMenuClick() {
        // Cycles through 1 to 4: the default 1 gives 2 on the first tap, and 4 % 4 + 1 wraps back
        // to 1.
        int size = SharedPreferenceHelper.getInt(getActivity(), "current_size", 1) % 4 + 1;
        SharedPreferenceHelper.putInt(getActivity(), "current_size", size);
        // The caption size follows as 12, 14, 16 or 18 for sizes 1 to 4.
        SharedPreferenceHelper.putInt(getActivity(), "current_photostory_size", 10 + 2 * size);
    }

    /**
     * Stores the article as a bookmark, dated now; the bookmark keeps the article's columns, the
     * thumbnail and the video or audio link.
     */
    public static void createBookmark(Context context, ArticleDetail articleDetail, Realm realm,
                                      String thumbnailUrl, String multimediaLink) {
        Gson gson = new Gson();
        // Gson copies the article into a JSON tree and the three extra values are written over it.
        // Reading the tree back as BookmarkBean carries over every field whose name matches.
        JsonObject columns = gson.toJsonTree(articleDetail).getAsJsonObject();
        columns.addProperty("im_thumbnail_v2", thumbnailUrl);
        columns.addProperty("multimediaPath", multimediaLink);
        columns.addProperty("bookmarkDate", System.currentTimeMillis());
        BookmarkBean bookmarkBean = gson.fromJson(columns, BookmarkBean.class);
        realm.beginTransaction();
        // copyToRealmOrUpdate replaces a stored row with the same primary key instead of adding a
        // second one.
        realm.copyToRealmOrUpdate(bookmarkBean);
        realm.commitTransaction();
    }

    public static void removeBookmark(Context context, BookmarkBean bookmarkBean, Realm realm) {
        // Realm allows deletes only inside a write transaction.
        realm.beginTransaction();
        bookmarkBean.deleteFromRealm();
        realm.commitTransaction();
    }
}
