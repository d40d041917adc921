/*
 * Checks the metered paywall on DetailActivity against NewsServer and ThpServer: each restricted
 * article opened raises the counter text, and the fourth one shows the blocker. Articles are built
 * locally from JSON with isArticleRestricted set, so only the counting depends on the servers. The
 * test relies on order, because each open counts toward the limit reached by the next.
 */
package com.zensadex.thehindu.activity;

import static com.zensadex.thehindu.database.DataTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.ArticleUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.news.NewsServer;
import standin.thp.ThpServer;

/** The metered paywall on the article screen: the counter counts restricted articles read, the blocker follows. */
@RunWith(RobolectricTestRunner.class)
public class MeteredPaywallTest {

    @Before
    public void setUp() {
        NewsServer.startOnce();
        ThpServer.startOnce();
    }

    /**
     * The title and link both carry the aid, so each pass opens a different restricted article.
     */
    private static DetailActivity open(int aid) throws Exception {
        ArticleDetail detail = new Gson().fromJson("{'aid':" + aid + ",'sid':'7','sname':'Science','articleType':'article',"
                + "'pd':'2026-12-12 09:00:00','ti':'Restricted " + aid + "','al':'http://127.0.0.1/news/science/article"
                + aid + ".ece','de':'<p>Only for readers with access.</p>','isArticleRestricted':'true'}", ArticleDetail.class);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Launches exactly as the app does, then builds the screen from the recorded intent, as
        // DetailActivityTest.open does.
        ArticleUtil.launchDetailActivity(list, aid, null, null, false, detail, "test");
        Intent intent = shadowOf(list).getNextStartedActivity();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(() -> activity.getMenu() != null);
        return activity;
    }

    @Test
    public void readingPastTheAllowedCountShowsTheBlockerAndTheCounterShowsTheCount() throws Exception {
        DetailActivity activity = null;
        for (int aid = 2001; aid <= 2003; aid++) {
            activity = open(aid);
            View blocker = activity.findViewById(R.id.contentBlockerLayout_Mp);
            View counter = activity.findViewById(R.id.subscribeLayout_Mp);
            TextView count = activity.findViewById(R.id.msgCountTxt_Mp);
            // read runs 1, 2, 3 for aids 2001 to 2003, so the wait looks for "You have read 1 of 3
            // free articles this month" and so on.
            final int read = aid - 2000;
            waitFor(() -> counter.getVisibility() == View.VISIBLE
                    && count.getText().toString().equals("You have read " + read + " of 3 free articles this month"));
            // While the count is within the limit only the counter shows and the blocker stays
            // gone.
            assertEquals(View.GONE, blocker.getVisibility());
        }
        // The fourth restricted article is past the limit of 3: the blocker appears with its
        // title, and the counter is hidden.
        DetailActivity blocked = open(2004);
        View blocker = blocked.findViewById(R.id.contentBlockerLayout_Mp);
        waitFor(() -> blocker.getVisibility() == View.VISIBLE);
        assertEquals("You have reached your free article limit",
                ((TextView) blocked.findViewById(R.id.textMpBlockerTitle)).getText().toString());
        assertEquals(View.GONE, blocked.findViewById(R.id.subscribeLayout_Mp).getVisibility());
    }
}
