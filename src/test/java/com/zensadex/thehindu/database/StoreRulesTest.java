/*
 * Feeds hand-built JSON through Gson into the ApiCallHandler insert methods, then reads the Realm
 * rows back to check how sections are ordered and how article pages replace one another. section
 * and insertSections build a section-list payload around a fixed home block, and rows flattens the
 * stored SectionTable order into secId:overridePriority strings. storePage and count do the same
 * job for one section's article pages.
 */
package com.zensadex.thehindu.database;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.Section;
import com.zensadex.thehindu.model.SectionConentModel;
import com.zensadex.thehindu.model.SectionTable;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store rules the screens rest on: section order and overrides, page 1 replacing a section's rows. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest extends DataTestBase {

    private static String section(int secId, int override, boolean burger) {
        // Priority is 10 plus the id, so section 4 carries 14, which is the value the first test
        // expects to be kept when no override is set.
        return "{\"secId\":" + secId + ",\"secName\":\"S" + secId + "\",\"type\":\"GN\",\"priority\":" + (10 + secId)
                + ",\"overridePriority\":" + override + ",\"show_on_burger\":" + burger + ",\"link\":\"\"}";
    }

    private void insertSections(String... sections) {
        String json = "{\"data\":{\"home\":{\"banner\":{\"secId\":1,\"type\":\"GN\"},\"widget\":[],\"personalize\":[]},"
                + "\"section\":[" + String.join(",", sections) + "]}}";
        ApiCallHandler.insertSectionData2(new Gson().fromJson(json, Section.class), mContext);
    }

    /** secId:overridePriority of every SectionTable row, in stored order. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (SectionTable table : mRealm.where(SectionTable.class).findAll()) {
            rows.add(table.getSecId() + ":" + table.getOverridePriority());
        }
        return rows;
    }

    @Test
    public void overridesBucketsAndStaticPagesAfterTheLastSection() {
        // 5 asks for place 1 among the burger sections; 4 and 6 are hidden from the burger: -1, first after sorting
        insertSections(section(1, 0, true), section(2, 0, true), section(3, 0, true), section(4, 0, false),
                section(5, 1, true), section(6, 0, false));
        // Traced: 4 and 6 get -1 and sort right after page 1000. 5's override of 1 takes place 1,
        // and 1, 2 and 3 take places 2 to 4 in payload order. The pages 1001 to 1004 follow with
        // 0.
        assertEquals(Arrays.asList("1000:0", "4:-1", "6:-1", "5:1", "1:2", "2:3", "3:4", "1001:0", "1002:0", "1003:0",
                "1004:0"), rows());
        // the stored priority is the override when positive, else the server's
        assertEquals(1, mRealm.where(SectionTable.class).equalTo("secId", 5).equalTo("priority", 1).count());
        assertEquals(1, mRealm.where(SectionTable.class).equalTo("secId", 4).equalTo("priority", 14).count());
    }

    @Test
    public void staticPagesGoBeforeTheLastWhenItsOverrideIsTheLastIndex() {
        insertSections(section(1, 0, true), section(2, 0, true), section(3, 0, false));
        // With 1 and 2 the only burger sections, 2 gets override 2, which is the last index, so
        // the pages 1001 to 1004 are stored before it instead of after.
        assertEquals(Arrays.asList("1000:0", "3:-1", "1:1", "1001:0", "1002:0", "1003:0", "1004:0", "2:2"), rows());
    }

    @Test
    public void storedOverridesWinOverTheServersNewOrder() {
        insertSections(section(1, 0, true), section(2, 0, true));
        // the server now asks for 2 first, and adds 3
        insertSections(section(1, 0, true), section(2, 1, true), section(3, 0, true));
        List<Integer> top = new ArrayList<>();
        for (SectionTable table : DatabaseJanitor.getTopScrollSection()) {
            top.add(table.getSecId());
        }
        // The second payload's override of 1 for section 2 does not move it: 1 and 2 keep the
        // places stored by the first insert, and the new section 3 is appended after them.
        assertEquals(Arrays.asList(1000, 1, 2, 3), top);
        // 3 is the next free place after 1 and 2.
        assertEquals(3, DatabaseJanitor.getSectionTable(3).getOverridePriority());
    }

    private void storePage(String secId, int page, int... aids) {
        StringBuilder json = new StringBuilder("{\"data\":{\"sname\":\"S\",\"article\":[");
        for (int i = 0; i < aids.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"aid\":").append(aids[i]).append(",\"sid\":\"").append(secId).append("\"}");
        }
        // The trailing false and the page are passed straight through; page 1 is the case that
        // clears the section's earlier rows.
        ApiCallHandler.insertSectionContentData(new Gson().fromJson(json + "]}}", SectionConentModel.class), mContext,
                secId, "GN", false, page);
    }

    private long count(String secId) {
        return mRealm.where(ArticleBean.class).equalTo("sid", secId).count();
    }

    @Test
    public void pageOneReplacesTheSectionsPagesButKeepsHomeAndRelatedRows() throws Exception {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ArticleBean home = new Gson().fromJson("{\"aid\":1,\"sid\":\"7\"}", ArticleBean.class);
                home.setHome(true);
                realm.copyToRealm(home);
                realm.copyToRealm(new Gson().fromJson("{\"aid\":2,\"sid\":\"7\",\"is_rn\":true}", ArticleBean.class));
            }
        });
        // The store starts with a home row and a related row (is_rn) for section 7, so page 1 with
        // articles 10 and 11 gives 4.
        storePage("7", 1, 10, 11);
        waitFor(() -> count("7") == 4);
        storePage("7", 2, 12);
        // Page 2 only adds: 4 plus article 12 is 5.
        waitFor(() -> count("7") == 5);
        storePage("7", 1, 13);
        // Page 1 again drops 10, 11 and 12 but keeps the home and related rows, so 2 plus article
        // 13 is 3.
        waitFor(() -> count("7") == 3);
        assertEquals(13, DatabaseJanitor.getWidgetSectionContentArticle("7").get(0).getAid());
    }
}
