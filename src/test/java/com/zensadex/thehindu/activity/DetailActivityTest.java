/*
 * Opens DetailActivity under Robolectric the way the app does and checks what reaches its views:
 * the title, the body split across two web views, the related grid, the comment badge, the media
 * intents, pager swipes, the menu actions and text-to-speech. Each test builds a plain host
 * Activity, lets ArticleUtil.launchDetailActivity start DetailActivity through it, takes the
 * recorded intent from the shadow and builds the real screen from that intent. Content arrives
 * from NewsServer and after work posted to the main looper, so every check waits with
 * DataTestBase.waitFor instead of asserting right after setup. Tests that need store rows or
 * preferences write them before opening, because the screen reads them when it is created.
 */
package com.zensadex.thehindu.activity;

import static com.zensadex.thehindu.database.DataTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ns.tts.TTSPreference;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.database.ApiCallHandler;
import com.zensadex.thehindu.fragments.SlidingArticleFragment;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.ArticleUtil;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import standin.news.NewsServer;

/** The article screen as a list row opens it, against the news server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private Context mContext;

    @Before
    public void setUp() {
        // Runs before every test so whichever test comes first has the server up; the Robolectric
        // application is the context for preferences and the API calls below.
        NewsServer.startOnce();
        mContext = RuntimeEnvironment.getApplication();
    }

    /** Opens the article as the app does (ArticleUtil.launchDetailActivity), menu built. */
    private DetailActivity open(int aid, ArticleDetail detail) throws Exception {
        // This Activity exists only to launch from; under Robolectric startActivity is recorded
        // rather than run, so getNextStartedActivity hands back exactly the intent the app would
        // have sent.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleUtil.launchDetailActivity(list, aid, null, null, false, detail, "test");
        Intent intent = shadowOf(list).getNextStartedActivity();
        // setup() drives the lifecycle through resume, but the menu is only checked after the wait
        // below, because menu clicks and findItem both need it.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(() -> activity.getMenu() != null);
        return activity;
    }

    /**
     * Works on any view tree, a whole window or a single pager page, since it only looks up the
     * first view with id title inside it.
     */
    private static String title(View page) {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }

    /**
     * The WebView shadow remembers the last loadDataWithBaseURL call, so this returns the HTML
     * string that was handed in, tags included, not rendered text.
     */
    private static String body(View page) {
        return shadowOf((WebView) page.findViewById(R.id.main_web_view)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void openingAnArticleByIdShowsItsTextRelatedArticlesAndCommentCount() throws Exception {
        // With a null detail only the aid is known, and the title expected below is the one
        // NewsServer serves for 1001.
        DetailActivity activity = open(1001, null);
        View page = activity.findViewById(R.id.article_scrollview);
        // The scroll view becoming visible is the sign that the article has loaded; asserting
        // before it would read empty views.
        waitFor(() -> page.getVisibility() == View.VISIBLE);

        assertEquals("Monsoon session opens with a busy list of bills", title(activity.getWindow().getDecorView()));
        // the body is split at the inline ad's position: lead and first paragraph, then the rest
        assertTrue(body(activity.getWindow().getDecorView()).endsWith("<p>Parliament met for the winter sitting on Monday"
                + " with eleven bills listed for the first week.</p>"));
        // The second web view holds the part of the body after the ad break, so the later
        // paragraph is looked for here and not in main_web_view.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.secondWebView)).getLastLoadDataWithBaseURL().data
                .contains("The opposition asked for a debate on prices"));
        GridView related = activity.findViewById(R.id.related_article);
        // Two related rows are expected, and the first of them is article 1004.
        assertEquals(2, related.getAdapter().getCount());
        assertEquals(1004, ((ArticleDetail) related.getAdapter().getItem(0)).getAid());
        TextView badge = activity.findViewById(R.id.comment_count_badge);
        // The badge only turns visible once the comment count has been fetched; 14 is the same
        // count ApiCallHandlerTest expects for aid 1001.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("14", badge.getText().toString());
    }

    @Test
    public void swipingTheSectionPagerShowsTheNextArticle() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // Stores page 1 of section 21 first so the sliding fragment has articles to page through;
        // both callbacks set the same reference, so the wait ends on success or on error alike.
        ApiCallHandler.fetchSectionContentRX(result::set, result::set, mContext, 1, "21", "GN", false, 0);
        waitFor(() -> result.get() != null);
        // Aid 0 with no detail is used only to get a host screen with a FRAME_CONTENT container
        // for the fragment.
        AdsBaseActivity host = open(0, null);
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.FRAME_CONTENT, SlidingArticleFragment.newInstance(0, "21", false)).commitNow();
        ViewPager pager = host.findViewById(R.id.article_viewpager);
        // The expected title is taken from the second stored row of section 21, so the test
        // follows whatever order the server returned rather than a fixed headline.
        String second = ArticleUtil.convertToArticleDetail(
                com.zensadex.thehindu.database.DatabaseJanitor.getWidgetSectionContentArticle("21").get(1)).getTi();

        pager.setCurrentItem(1);
        // The page change posts work to the main looper; idling runs it so page 1 has a built view
        // before it is read.
        ShadowLooper.idleMainLooper();
        // instantiateItem is used only to reach the fragment at position 1; its view is the page
        // the swipe shows.
        View page = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        assertEquals(second, title(page));
        assertTrue(body(page).length() > 0);
    }

    @Test
    public void mediaButtonsOpenTheVideoPlayerAndTheGallery() throws Exception {
        DetailActivity video = open(1044, null);
        waitFor(() -> video.findViewById(R.id.article_scrollview).getVisibility() == View.VISIBLE);
        // Article 1044 carries a video, so the multimedia button is expected to start
        // VideoPlayerActivity with the video path in the videoId extra.
        video.findViewById(R.id.multimedia_button).performClick();
        Intent player = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("videoId").endsWith("/media/metro-station.mp4"));

        DetailActivity photo = open(1045, null);
        waitFor(() -> photo.findViewById(R.id.article_scrollview).getVisibility() == View.VISIBLE);
        // For photo story 1045 the detail image opens the gallery; its intent is then built into a
        // real ImageGallaryVerticleActivity to check the list it renders.
        photo.findViewById(R.id.detail_image).performClick();
        Intent gallery = shadowOf(photo).getNextStartedActivity();
        ImageGallaryVerticleActivity galleryScreen = Robolectric.buildActivity(ImageGallaryVerticleActivity.class, gallery)
                .setup().get();
        ViewGroup images = galleryScreen.findViewById(R.id.gallary_image_list);
        assertEquals("Photos: the festival of lights", ((TextView) images.getChildAt(0)).getText().toString());
        // One title row followed by one row per image: 1 + 3 means three images, and each image
        // row has its own caption view.
        assertEquals(1 + 3, images.getChildCount());
        assertEquals("Lamps by the river", ((TextView) images.getChildAt(1).findViewById(R.id.photo_story_caption))
                .getText().toString());
    }

    /**
     * Gson accepts the single-quoted keys and strings here; de is pasted into the JSON text
     * unescaped, so it must not contain a single quote. The rn list holds one entry, aid 1043,
     * which the share check below relies on.
     */
    private static ArticleDetail article(String de) {
        return new Gson().fromJson("{'aid':1042,'sid':'7','sname':'Science','articleType':'article','pd':'2026-12-12 09:00:00','od':'2026-12-12 08:00:00',"
                + "'ti':'Scientists map a new coral reef','al':'http://127.0.0.1/news/science/article1042.ece',"
                + "'de':'" + de + "','rn':[{'aid':1043,'sid':'7','ti':'A new way to store solar power',"
                + "'al':'http://127.0.0.1/news/science/article1043.ece','articleType':'article','gmt':'2026-12-12 10:00:00'}]}",
                ArticleDetail.class);
    }

    @Test
    public void swipingToAPhotoStoryWithoutImagesShowsIt() throws Exception {
        // Writes two rows of section 98 directly: an article on page 1 and a photoStory on page 2
        // that has no image fields, so swiping to position 1 reaches a photo story without images.
        TheHindu.getRealmInstance().executeTransaction(realm -> {
            for (String row : new String[]{"'aid':9046,'page':1,'articleType':'article','ti':'Tides rise on the shore'",
                    "'aid':9047,'page':2,'articleType':'photoStory','ti':'Photos: the empty shore'"}) {
                realm.copyToRealm(new Gson().fromJson("{" + row + ",'sid':'98','sname':'Science','pd':'2026-12-12 09:00:00',"
                        + "'od':'2026-12-12 08:00:00','al':'http://127.0.0.1/news/science/article.ece','de':'<p>Shore.</p>'}",
                        ArticleBean.class));
            }
        });
        AdsBaseActivity host = open(0, null);
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.FRAME_CONTENT, SlidingArticleFragment.newInstance(0, "98", false)).commitNow();
        ViewPager pager = host.findViewById(R.id.article_viewpager);
        // Lets the pager build its first pages before the swipe.
        ShadowLooper.idleMainLooper();

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        View page = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        // Only the title is checked; the page having a view with that title shows it was built
        // without images.
        assertEquals("Photos: the empty shore", title(page));
    }

    @Test
    public void textSizeBookmarkAndShareFromTheArticle() throws Exception {
        DetailActivity activity = open(1042, article("<p>Divers found it.</p>"));
        WebView body = activity.findViewById(R.id.main_web_view);
        // Zoom starts at 100, and the test expects one text-size click to raise it to 110.
        assertEquals(100, body.getSettings().getTextZoom());
        shadowOf(activity).clickMenuItem(R.id.action_textsize);
        assertEquals(110, body.getSettings().getTextZoom());

        // Bookmarking toggles: the first click stores a BookmarkBean with the article's title and
        // sets the selected icon, the second deletes the row and restores ic_bookmarks.
        shadowOf(activity).clickMenuItem(R.id.action_bookmarks);
        BookmarkBean bookmark = TheHindu.getRealmInstance().where(BookmarkBean.class).equalTo("aid", 1042).findFirst();
        assertEquals("Scientists map a new coral reef", bookmark.getTi());
        // The same MenuItem is read after both clicks, so the icon is changed on the item in place
        // rather than on a new item.
        MenuItem bookmarkItem = activity.getMenu().findItem(R.id.action_bookmarks);
        assertEquals(R.drawable.ic_bookmark_article_selected, shadowOf(bookmarkItem.getIcon()).getCreatedFromResId());
        shadowOf(activity).clickMenuItem(R.id.action_bookmarks);
        assertNull(TheHindu.getRealmInstance().where(BookmarkBean.class).equalTo("aid", 1042).findFirst());
        assertEquals(R.drawable.ic_bookmarks, shadowOf(bookmarkItem.getIcon()).getCreatedFromResId());

        GridView related = activity.findViewById(R.id.related_article);
        // getView with a null convertView builds a fresh row for position 0, which is article
        // 1043; its share button starts a chooser.
        related.getAdapter().getView(0, null, related).findViewById(R.id.button_article_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT, and its text is expected to end with
        // the related article's link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/article1043.ece"));
    }

    @Test
    public void speakReadsEveryPartWithTheStoredLanguageAndRate() throws Exception {
        // The language, country and speed are stored before the screen opens, so the activity
        // reads them when it sets up TextToSpeech.
        TTSPreference preference = TTSPreference.getInstance(mContext);
        preference.setLanguage("fr");
        preference.setCountry("FR");
        preference.setSpeed(1.5f);
        StringBuilder longText = new StringBuilder();
        // Each sentence is 37 characters, so 120 repeats make 4,440 characters of body, which the
        // test expects to be spoken as exactly two utterances.
        for (int i = 0; i < 120; i++) {
            longText.append("Le récif est long de dix kilomètres. ");
        }
        DetailActivity activity = open(1042, article("<p>" + longText + "</p>"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech shadowTts = shadowOf(tts);
        // The test calls onInit with SUCCESS itself, so the activity's init path runs before the
        // speak click.
        shadowTts.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        shadowOf(activity).clickMenuItem(R.id.action_speak);
        MenuItem speak = activity.getMenu().findItem(R.id.action_speak);
        assertEquals(R.drawable.ic_stop, shadowOf(speak.getIcon()).getCreatedFromResId());
        assertEquals(new Locale("fr", "FR"), shadowTts.getCurrentLanguage());
        // setSpeechRate keeps the rate in TextToSpeech's private mParams as speed times 100, so
        // 1.5 becomes 150.
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(150, params.getInt("rate"));
        // The first utterance is the title, then ". ", then the body text without its HTML tags.
        assertTrue(shadowTts.getLastSpokenText().startsWith("Scientists map a new coral reef. Le récif"));

        // both parts of the 4,500-character text are read, then the icon turns back
        waitFor(() -> shadowTts.getSpokenTextList().size() == 2);
        // The icon goes back to ic_audio only after the last part has been spoken.
        waitFor(() -> shadowOf(speak.getIcon()).getCreatedFromResId() == R.drawable.ic_audio);
    }
}
