/*
 * Fetches section lists, the home news feed, section articles, the daily digest and comment counts
 * from the web services through Retrofit, and mirrors the results into the local Realm database.
 * Most fetch methods build a request Body, run the call through Retrofit enqueue or an RxJava
 * chain on a new thread, and pass a usable response to a matching insert method that deletes the
 * rows being replaced before writing the new ones. Read flags of replaced articles are carried
 * over through a per-call map keyed by article id. Shared preferences hold sync times, the banner
 * section id that fetchHomeData later sends, the feed chunk size and a counter of finished widget
 * sections. Completion and failure are announced on the app event bus as HomeEvents strings such
 * as "SectionApiToDB", "NewsFeedApiToDB", "WidgetApiToDB", "DailyDigestApiToDB" and
 * "Retrofit10secfail".
 */
package com.zensadex.thehindu.database;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.HomeEvents;
import com.zensadex.thehindu.model.NewsDigestBean;
import com.zensadex.thehindu.model.NewsFeed;
import com.zensadex.thehindu.model.NewsFeedPersonalizedData;
import com.zensadex.thehindu.model.NotificationSubscribe;
import com.zensadex.thehindu.model.PersonalizeTable;
import com.zensadex.thehindu.model.PersonalizedID;
import com.zensadex.thehindu.model.RetrofitResponseFromEventBus;
import com.zensadex.thehindu.model.Section;
import com.zensadex.thehindu.model.SectionConentModel;
import com.zensadex.thehindu.model.SectionTable;
import com.zensadex.thehindu.model.WidgetsTable;
import com.zensadex.thehindu.retrofit.Body;
import com.zensadex.thehindu.retrofit.RetrofitAPICaller;
import com.zensadex.thehindu.utils.NetworkUtils;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member is static except isDataExist. Two Realm sources are used: getRealmInstance below,
 * which opens a fresh instance that the caller must close, and TheHindu.getRealmInstance, which
 * several insert methods use and do not close here.
 */
public class ApiCallHandler {

    private static final String TAG = "ApiCallHandler";

    /**
     * Runs the section-list request and stores the result through insertSectionData2. Success is
     * reported only from the completion action, after the database write and the banner
     * preferences are done. Any failure, including a timeout, is reported as "Retrofit10secfail".
     */
    public static void fetchSectionCall2(final Context context) {
        Body body = new Body();

        // subscribeOn puts the request and the map step, and with it the whole Realm write, on a
        // new thread; observeOn moves only the final callbacks back to the main thread. If no
        // response arrives within 10 seconds the stream ends with a TimeoutException and goes to
        // the error consumer.
        RetrofitAPICaller.getInstance(context).getWebserviceAPIs().sectionApi2(body)
            .subscribeOn(Schedulers.newThread())
            .timeout(10, TimeUnit.SECONDS)
            .map(new Function<Section, String>() {
            @Override
            public String apply(Section section) {
                // The database is written before the banner values are read. If the response has
                // no banner, the exception thrown after the write sends the stream to the error
                // consumer, so the completion action never runs even though the sections are
                // already stored.
                insertSectionData2(section, context);
                // fetchHomeData reads this id back and sends it as the banner section in its
                // request, so the section list should be fetched before the home feed.
                SharedPreferenceHelper.putInt(context, "BannerSectionID", section.getData().getHome().getBanner().getSecId());
                SharedPreferenceHelper.putString(context, "BannerSectionType", section.getData().getHome().getBanner().getType());
                // The returned string only triggers onNext; the consumer below ignores it, and the
                // real outcome is signalled by the error consumer or the completion action.
                return "";
            }
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    Log.i("", "");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // Runs for network errors, the 10-second timeout and any exception thrown
                    // inside the map step.
                    Log.i(TAG, " fetchSectionCall2 " + throwable.getMessage());
                    TheHindu.getmEventBus().post(new HomeEvents("Retrofit10secfail"));
                }
            }, new Action() {
                @Override
                public void run() {
                    // Runs only after the source completes without error. It records the sync time
                    // under the key "sectionList" and then tells listeners that the section tables
                    // have been rebuilt.
                    NetworkUtils.saveSectionSyncTimePref(context, "sectionList");
                    TheHindu.getmEventBus().post(new HomeEvents("SectionApiToDB"));
                }
            });
    }

    /**
     * Opens a new reference to the database file "TheHindu.realm" at schema version 14. Older
     * files are upgraded by TheHinduRealmMigration. Each call returns a Realm bound to the calling
     * thread, so background code must call this on its own thread and close the result when
     * finished.
     */
    public static Realm getRealmInstance() {
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("TheHindu.realm")
                .schemaVersion(14)
                .migration(new TheHinduRealmMigration())
                .build();
        return Realm.getInstance(realmConfiguration);
    }

    /**
     * Rebuilds SectionTable, NotificationSubscribe, WidgetsTable and PersonalizeTable from a
     * section response. Burger sections are reordered, four static info entries are placed in the
     * list, and override priorities already stored locally are kept. Opens its own Realm and
     * closes it at the end.
     */
    public static void insertSectionData2(Section section_, final Context context) {

        Realm realm = getRealmInstance();
        // Maps each stored secId to the override priority it had before this rebuild. It is filled
        // inside the transaction below and read later, so a section that was already on the device
        // keeps its stored override instead of the value computed here.
        final HashMap id_index_map = new HashMap();

        // The old rows are read into the map and deleted in one transaction, so the table is empty
        // before the Home row and the new sections are written.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SectionTable> realmResults = realm.where(SectionTable.class).findAll();
                for (SectionTable sectionTable_ : realmResults) {
                    id_index_map.put(sectionTable_.getSecId(), sectionTable_.getOverridePriority());
                }
                realmResults.deleteAllFromRealm();
            }
        });

        String url = "";
        boolean on = false;
        int position_ =  -1;
        // Without a staticPageUrl block the Home row stores an empty URL, disabled, and position
        // -1.
        if (section_.getData().getHome().staticPageUrl == null) {

        } else {
            url = section_.getData().getHome().staticPageUrl.getUrlAndSectionId();
            on = section_.getData().getHome().staticPageUrl.isEnabled;
            position_ = section_.getData().getHome().staticPageUrl.position;
        }
        realm.beginTransaction();
        // The Home row always uses id 1000, priority 1 and override priority 0, whatever the
        // server sends.
        SectionTable sectionTable = new SectionTable(1000, "Home", "home", 0,
                1, 0, true, false, null, null, "",0,0,false,"", url, on,
                position_);


        realm.copyToRealmOrUpdate(sectionTable);
        realm.commitTransaction();

        List<Section.DataEntity.SectionEntity> sectionEntityList = section_.getData().getSection();
        ArrayList<Integer> priority_list = new ArrayList<>();
        ArrayList<Integer> override_list = new ArrayList<>();
        for (Section.DataEntity.SectionEntity sectionEntity_ : sectionEntityList) {
            int p = sectionEntity_.getPriority();
            int o = sectionEntity_.getOverridePriority();
            priority_list.add(p);
            override_list.add(o);
        }
        List<Section.DataEntity.SectionEntity> override_priority_gt_0 = new ArrayList<>();

        List<Section.DataEntity.SectionEntity> priority_gt_0_lt_999 = new ArrayList<>();
        List<Section.DataEntity.SectionEntity> priority_eq_999 = new ArrayList<>();

        // Splits the sections into three lists. A section with an override priority above 0 goes
        // to the override list even if it is not shown in the burger. Other burger sections keep
        // the server order. Everything left goes to the tail list.
        for (Section.DataEntity.SectionEntity s : sectionEntityList) {
            int priority_ = s.getOverridePriority();
            boolean show_on_bugger = s.isShow_on_burger();
            if (priority_ > 0) {
                override_priority_gt_0.add(s);
            } else if (show_on_bugger) {
                priority_gt_0_lt_999.add(s);
            } else {
                priority_eq_999.add(s);
            }
        }

        // Sections with an override priority are inserted at that position among the burger sections
        for (Section.DataEntity.SectionEntity section : override_priority_gt_0) {
            int priority_ = section.getOverridePriority();
            int size_ = priority_gt_0_lt_999.size();
            // An override priority p is treated as a 1-based position. Example: burger list
            // [A,B,C] and X with override 2 gives size 3 > 2, so X is inserted at index 1, giving
            // [A,X,B,C]. With override 3 the test 3 > 3 fails and X is appended as the fourth
            // entry. Overrides are applied in response order, so each insert shifts the ones that
            // follow.
            if (size_ > priority_) {
                priority_gt_0_lt_999.add(priority_ - 1, section);
            } else {
                priority_gt_0_lt_999.add(section);
            }
        }

        // Numbers the burger list by position from 1. Entries that already have an override keep
        // it, but the counter still advances past them. Example: [A,X,B,C] with X at 2 gives A=1,
        // X=2, B=3, C=4. [A,B,C,X] with X at 5 gives A=1, B=2, C=3 and X stays 5.
        int priority_1 = 1;
        for(Section.DataEntity.SectionEntity section:priority_gt_0_lt_999){
            int override = section.getOverridePriority();
            if(override > 0){
                Log.i("","");
            }else{
                section.setOverridePriority(priority_1);
            }
            priority_1++;
        }

        // Non-burger sections without an override get -1 and are added after the numbered ones.
        for(Section.DataEntity.SectionEntity section:priority_eq_999){
            section.setOverridePriority(-1);
            priority_gt_0_lt_999.add(section);
        }

        // The resulting order depends on the Comparable implementation of SectionEntity. The code
        // below only relies on the last element after sorting.
        Collections.sort(priority_gt_0_lt_999);

        // If the response has no sections the list is empty here, and get(size - 1) throws
        // IndexOutOfBoundsException before anything else is written.
        int last_index_override_priority = priority_gt_0_lt_999.get(priority_gt_0_lt_999.size()-1).getOverridePriority();

        Section.DataEntity.SectionEntity entity1 = new Section.DataEntity.SectionEntity(1001, context.getResources().getString(R.string.info_aboutus),
                "static", 0, 0, 0, true, false, null, null, "",0,0,false,"");
        boolean can_add_to_last = false;
        // When the last entry's override equals size - 1, the static entries are slotted in just
        // before that last entry; otherwise they go after it. Example: 6 entries, last override 5
        // = 6 - 1, so About is inserted at index 5. If the last entry carries -1, the test fails
        // and About is appended.
        if (last_index_override_priority == priority_gt_0_lt_999.size() - 1) {
            can_add_to_last = true;
            priority_gt_0_lt_999.add(priority_gt_0_lt_999.size()-1,entity1);
        }else{
            priority_gt_0_lt_999.add(entity1);
        }

        Section.DataEntity.SectionEntity entity2 = new Section.DataEntity.SectionEntity(1002, context.getResources().getString(R.string.info_help),
                "static", 0, 0, 0, true, false, null, null, "",0,0,false,"");
        // Each insert at size - 1 lands before the same last element and after the entries added
        // before it. Following the example above, the tail becomes About, Help, Terms, Privacy,
        // last.
        if (can_add_to_last) {
            priority_gt_0_lt_999.add(priority_gt_0_lt_999.size()-1, entity2);
        }else{
            priority_gt_0_lt_999.add(entity2);
        }

        Section.DataEntity.SectionEntity entity3 = new Section.DataEntity.SectionEntity(1003, context.getResources().getString(R.string.info_termsconditions),
                "static", 0, 0, 0, true, false, null, null, "",0,0,false,"");
        if (can_add_to_last) {
            priority_gt_0_lt_999.add(priority_gt_0_lt_999.size() - 1, entity3);
        } else {
            priority_gt_0_lt_999.add(entity3);
        }

        Section.DataEntity.SectionEntity entity4 = new Section.DataEntity.SectionEntity(1004, context.getResources().getString(R.string.privacy_policy),
                "static", 0, 0, 0, true, false, null, null, "",0,0,false,"");
        if (can_add_to_last) {
            priority_gt_0_lt_999.add(priority_gt_0_lt_999.size() - 1, entity4);
        } else {
            priority_gt_0_lt_999.add(entity4);
        }

        // Each section, including the four static entries, is written in its own transaction. A
        // failure partway through leaves the sections already written in place and the others
        // missing.
        for (Section.DataEntity.SectionEntity sectionEntity : priority_gt_0_lt_999) {

            sectionEntity.getSecName();

            realm.beginTransaction();

            RealmList<SectionTable> list_ = null;
            // Sub-sections become a RealmList of SectionTable built from the server values as
            // given, without the reordering or stored-override lookup applied to top-level
            // sections. The list is null when there are none.
            List<Section.DataEntity.SectionEntity> list1 = sectionEntity.getSubSections();
            if (list1 != null && list1.size() > 0) {
                list_ = new RealmList<>();
                for (Section.DataEntity.SectionEntity s : list1) {
                    String url_ = "";
                    boolean on_ = false;
                    int position__ =  -1;
                    if (s.staticPageUrl == null) {

                    } else {
                        url_ = s.staticPageUrl.getUrlAndSectionId();
                        on_ = s.staticPageUrl.isEnabled;
                        position__ = s.staticPageUrl.position;
                    }

                    list_.add(new SectionTable(s.getSecId(), s.getSecName(), s.getType(),
                            s.getParentId(), s.getPriority(), s.getOverridePriority(),
                            s.isShow_on_burger(), s.isShow_on_explore(), s.getImage(), null,
                            s.getLink(),s.getCustomScreen(),s.getCustomScreenPri(),s.isCustom(),s.getWebLink(),
                            url_,on_, position__));
                }
            }

            // A stored override from before the rebuild wins over the value computed above. Only
            // secIds that were not on the device use the computed one, which for burger entries is
            // their 1-based position.
            Integer override_ = (Integer) id_index_map.get(sectionEntity.getSecId());
            if (override_ == null) {
                override_ = sectionEntity.getOverridePriority();
            }
            int priority_ = 0;
            priority_ = sectionEntity.getPriority();
            // The stored priority becomes the override when it is positive. Example: server
            // priority 7 with override 3 is stored as 3. Override -1 or 0 keeps 7.
            if (override_ > 0) {
                priority_ = override_;
            }
            String url_ = "";
            boolean on_ = false;
            int position__ = -1;
            if (sectionEntity.staticPageUrl == null) {

            } else {
                url_ = sectionEntity.staticPageUrl.getUrlAndSectionId();
                on_ = sectionEntity.staticPageUrl.isEnabled;
                position__ = sectionEntity.staticPageUrl.position;
            }
            realm.copyToRealmOrUpdate(new SectionTable(sectionEntity.getSecId(), sectionEntity.getSecName(), sectionEntity.getType(),
                    sectionEntity.getParentId(), priority_, override_, sectionEntity.isShow_on_burger(), sectionEntity.isShow_on_explore(),
                    sectionEntity.getImage(), list_, sectionEntity.getLink(),sectionEntity.getCustomScreen(),sectionEntity.getCustomScreenPri(),
                    sectionEntity.isCustom(),sectionEntity.getWebLink(), url_, on_, position__));

            // Each section, including the static entries, also gets a NotificationSubscribe row
            // with 0 and the current time, written through copyToRealmOrUpdate in the same
            // transaction.
            realm.copyToRealmOrUpdate(new NotificationSubscribe(sectionEntity.getSecId(), sectionEntity.getSecName(), 0, new Date()));
            realm.commitTransaction();
        }

        // The widget table is emptied, then filled from home.widget, one transaction per widget.
        realm.beginTransaction();
        realm.delete(WidgetsTable.class);
        realm.commitTransaction();

        List<Section.DataEntity.HomeEntity.WidgetEntity> widgetEntityList = section_.getData().getHome().getWidget();
        for (Section.DataEntity.HomeEntity.WidgetEntity widgetEntity : widgetEntityList) {

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(new WidgetsTable(widgetEntity.getSecId(),
                    widgetEntity.getParentSecId(),
                    widgetEntity.getHomePriority(),
                    widgetEntity.getOverridePriority(),
                    widgetEntity.getSecName(),
                    widgetEntity.getType()));

            realm.commitTransaction();
        }

        // The personalize table is rebuilt the same way from home.personalize. fetchHomeData reads
        // it when no personal feed choice is active.
        realm.beginTransaction();
        realm.delete(PersonalizeTable.class);
        realm.commitTransaction();

        SharedPreferenceHelper.getBoolean(context, "first_time", false);
        List<Section.DataEntity.HomeEntity.PersonalizeEntity> personalizeEntityList = section_.getData().getHome().getPersonalize();
        for (Section.DataEntity.HomeEntity.PersonalizeEntity personalizeEntity : personalizeEntityList) {

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(new PersonalizeTable(personalizeEntity.getSecId(),
                    personalizeEntity.getHomePriority(),
                    personalizeEntity.getOverridePriority(),
                    personalizeEntity.getSecName(),
                    personalizeEntity.getType()));

            realm.commitTransaction();
        }
        // Closes the instance opened by getRealmInstance above. This method posts no event;
        // fetchSectionCall2 posts it after the stream completes.
        realm.close();
    }

    /**
     * Rebuilds the same four tables as insertSectionData2 with the same partitioning and
     * numbering, but without sorting. The four static entries are written last with fixed values,
     * and the sync time and "SectionApiToDB" event are handled here instead of by a caller.
     */
    public static void insertSectionData3(Section section_, final Context context) {

        Realm realm = getRealmInstance();
        final HashMap id_index_map = new HashMap();

        // As in insertSectionData2, old override priorities are captured by secId before the rows
        // are deleted, so they can be preserved below.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SectionTable> realmResults = realm.where(SectionTable.class).findAll();
                for (SectionTable sectionTable_ : realmResults) {
                    id_index_map.put(sectionTable_.getSecId(), sectionTable_.getOverridePriority());
                }
                realmResults.deleteAllFromRealm();
            }
        });

        String url = "";
        boolean on = false;
        int position_ = -1;
        if (section_.getData().getHome().staticPageUrl == null) {

        } else {
            url = section_.getData().getHome().staticPageUrl.getUrlAndSectionId();
            on = section_.getData().getHome().staticPageUrl.isEnabled;
            position_ = section_.getData().getHome().staticPageUrl.position;
        }
        realm.beginTransaction();
        SectionTable sectionTable = new SectionTable(1000, "Home", "home", 0,
                1, 0, true, false, null, null, "", 0, 0, false, "", url, on,
                position_);


        realm.copyToRealmOrUpdate(sectionTable);
        realm.commitTransaction();

        List<Section.DataEntity.SectionEntity> sectionEntityList = section_.getData().getSection();
        ArrayList<Integer> priority_list = new ArrayList<>();
        ArrayList<Integer> override_list = new ArrayList<>();
        for (Section.DataEntity.SectionEntity sectionEntity_ : sectionEntityList) {
            int p = sectionEntity_.getPriority();
            int o = sectionEntity_.getOverridePriority();
            priority_list.add(p);
            override_list.add(o);
        }
        List<Section.DataEntity.SectionEntity> override_priority_gt_0 = new ArrayList<>();

        List<Section.DataEntity.SectionEntity> priority_gt_0_lt_999 = new ArrayList<>();
        List<Section.DataEntity.SectionEntity> priority_eq_999 = new ArrayList<>();

        for (Section.DataEntity.SectionEntity s : sectionEntityList) {
            int priority_ = s.getOverridePriority();
            boolean show_on_bugger = s.isShow_on_burger();
            if (priority_ > 0) {
                override_priority_gt_0.add(s);
            } else if (show_on_bugger) {
                priority_gt_0_lt_999.add(s);
            } else {
                priority_eq_999.add(s);
            }
        }

        // Same positional insert. Example: with an empty burger list any override is appended,
        // because 0 > p never holds for p ≥ 1.
        for (Section.DataEntity.SectionEntity section : override_priority_gt_0) {
            int priority_ = section.getOverridePriority();
            int size_ = priority_gt_0_lt_999.size();
            if (size_ > priority_) {
                priority_gt_0_lt_999.add(priority_ - 1, section);
            } else {
                priority_gt_0_lt_999.add(section);
            }
        }

        // Same numbering: positions from 1, with entries that already have an override keeping
        // their value while the counter still advances.
        int priority_1 = 1;
        for (Section.DataEntity.SectionEntity section : priority_gt_0_lt_999) {
            int override = section.getOverridePriority();
            if (override > 0) {
                Log.i("", "");
            } else {
                section.setOverridePriority(priority_1);
            }
            priority_1++;
        }

        for (Section.DataEntity.SectionEntity section : priority_eq_999) {
            section.setOverridePriority(-1);
            priority_gt_0_lt_999.add(section);
        }

        // Written in list order: burger entries in numbered order, then the -1 tail.
        for (Section.DataEntity.SectionEntity sectionEntity : priority_gt_0_lt_999) {

            sectionEntity.getSecName();

            realm.beginTransaction();

            RealmList<SectionTable> list_ = null;
            List<Section.DataEntity.SectionEntity> list1 = sectionEntity.getSubSections();
            if (list1 != null && list1.size() > 0) {
                list_ = new RealmList<>();
                for (Section.DataEntity.SectionEntity s : list1) {
                    String url_ = "";
                    boolean on_ = false;
                    int position__ = -1;
                    if (s.staticPageUrl == null) {

                    } else {
                        url_ = s.staticPageUrl.getUrlAndSectionId();
                        on_ = s.staticPageUrl.isEnabled;
                        position__ = s.staticPageUrl.position;
                    }

                    list_.add(new SectionTable(s.getSecId(), s.getSecName(), s.getType(),
                            s.getParentId(), s.getPriority(), s.getOverridePriority(),
                            s.isShow_on_burger(), s.isShow_on_explore(), s.getImage(), null,
                            s.getLink(), s.getCustomScreen(), s.getCustomScreenPri(), s.isCustom(), s.getWebLink(),
                            url_, on_, position__));
                }
            }

            // A stored override from before the rebuild wins over the position computed above.
            Integer override_ = (Integer) id_index_map.get(sectionEntity.getSecId());
            if (override_ == null) {
                override_ = sectionEntity.getOverridePriority();
            }
            int priority_ = 0;
            priority_ = sectionEntity.getPriority();
            if (override_  > 0) {
                priority_ = override_;
            }
            String url_ = "";
            boolean on_ = false;
            int position__ = -1;
            if (sectionEntity.staticPageUrl == null) {

            } else {
                url_ = sectionEntity.staticPageUrl.getUrlAndSectionId();
                on_ = sectionEntity.staticPageUrl.isEnabled;
                position__ = sectionEntity.staticPageUrl.position;
            }
            realm.copyToRealmOrUpdate(new SectionTable(sectionEntity.getSecId(), sectionEntity.getSecName(), sectionEntity.getType(),
                    sectionEntity.getParentId(), priority_, override_, sectionEntity.isShow_on_burger(), sectionEntity.isShow_on_explore(),
                    sectionEntity.getImage(), list_, sectionEntity.getLink(), sectionEntity.getCustomScreen(), sectionEntity.getCustomScreenPri(),
                    sectionEntity.isCustom(), sectionEntity.getWebLink(), url_, on_, position__));

            realm.copyToRealmOrUpdate(new NotificationSubscribe(sectionEntity.getSecId(), sectionEntity.getSecName(), 0, new Date()));
            realm.commitTransaction();
        }

        // Static entries are written directly with priority 1000 and an override equal to their
        // own id (1001 to 1004). They do not use the stored-override map, so their values are
        // reset on every rebuild.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new SectionTable(1001, context.getResources().getString(R.string.info_aboutus),
                "static", 0, 1000, 1001, true, false, null, null, "", 0, 0, false, "", "", false, -1));
        realm.commitTransaction();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new SectionTable(1002, context.getResources().getString(R.string.info_help),
                "static", 0, 1000, 1002, true, false, null, null, "", 0, 0, false, "", "", false, -1));
        realm.commitTransaction();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new SectionTable(1003, context.getResources().getString(R.string.info_termsconditions),
                "static", 0, 1000, 1003, true, false, null, null, "", 0, 0, false, "", "", false, -1));
        realm.commitTransaction();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new SectionTable(1004, context.getResources().getString(R.string.privacy_policy),
                "static", 0, 1000, 1004, true, false, null, null, "", 0, 0, false, "", "", false, -1));
        realm.commitTransaction();

        // Widget and personalize tables are cleared and refilled exactly as in insertSectionData2.
        realm.beginTransaction();
        realm.delete(WidgetsTable.class);
        realm.commitTransaction();

        List<Section.DataEntity.HomeEntity.WidgetEntity> widgetEntityList = section_.getData().getHome().getWidget();
        for (Section.DataEntity.HomeEntity.WidgetEntity widgetEntity : widgetEntityList) {

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(new WidgetsTable(widgetEntity.getSecId(),
                    widgetEntity.getParentSecId(),
                    widgetEntity.getHomePriority(),
                    widgetEntity.getOverridePriority(),
                    widgetEntity.getSecName(),
                    widgetEntity.getType()));

            realm.commitTransaction();
        }

        realm.beginTransaction();
        realm.delete(PersonalizeTable.class);
        realm.commitTransaction();

        SharedPreferenceHelper.getBoolean(context, "first_time", false);
        List<Section.DataEntity.HomeEntity.PersonalizeEntity> personalizeEntityList = section_.getData().getHome().getPersonalize();
        for (Section.DataEntity.HomeEntity.PersonalizeEntity personalizeEntity : personalizeEntityList) {

            realm.beginTransaction();
            realm.copyToRealmOrUpdate(new PersonalizeTable(personalizeEntity.getSecId(),
                    personalizeEntity.getHomePriority(),
                    personalizeEntity.getOverridePriority(),
                    personalizeEntity.getSecName(),
                    personalizeEntity.getType()));

            realm.commitTransaction();
        }
        // Unlike insertSectionData2, this method records the sync time and posts the event itself.
        // It does not close the Realm it opened.
        NetworkUtils.saveSectionSyncTimePref(context, "sectionList");
        TheHindu.getmEventBus().post(new HomeEvents("SectionApiToDB"));
    }

    /**
     * Rebuilds the section tables in plain server order without reordering or keeping stored
     * overrides. Each row's priority becomes its override when that is positive. The static
     * entries get priority 1000 and override 0. Uses the Realm from TheHindu.getRealmInstance.
     */
    public static void insertSectionData(Section section_, final Context context) {
        // Declared outside the loop and overwritten for each section, so a value never carries
        // over from the previous section.
        int overridePriority;
        int priority;
        Realm realm = TheHindu.getRealmInstance();
        // Old rows are deleted without capturing their override priorities, unlike the two methods
        // above.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SectionTable> realmResults = realm.where(SectionTable.class).findAll();
                realmResults.deleteAllFromRealm();
            }
        });

        String url = "";
        boolean on = false;
        int position_ =  -1;
        if (section_.getData().getHome().staticPageUrl == null) {

        } else {
            url = section_.getData().getHome().staticPageUrl.getUrlAndSectionId();
            on = section_.getData().getHome().staticPageUrl.isEnabled;
            position_ = section_.getData().getHome().staticPageUrl.position;
        }
        realm.beginTransaction();
        SectionTable sectionTable = new SectionTable(1000, "Home", "home", 0,
                1, 0, true, false, null, null, "",0,0,false,"", url, on,
                position_);
        realm.copyToRealmOrUpdate(sectionTable);
        realm.commitTransaction();

        // Sections are written in the order the response lists them, one transaction each,
        // together with their NotificationSubscribe row.
        for (Section.DataEntity.SectionEntity sectionEntity : section_.getData().getSection()) {
            realm.beginTransaction();
            RealmList<SectionTable> list_ = null;
            if (sectionEntity.getSubSections() != null && sectionEntity.getSubSections().size() > 0) {
                list_ = new RealmList<>();
                for (Section.DataEntity.SectionEntity s : sectionEntity.getSubSections()) {
                    String url_ = "";
                    boolean on_ = false;
                    int position__ =  -1;
                    if (s.staticPageUrl == null) {

                    } else {
                        url_ = s.staticPageUrl.getUrlAndSectionId();
                        on_ = s.staticPageUrl.isEnabled;
                        position__ = s.staticPageUrl.position;
                    }

                    list_.add(new SectionTable(s.getSecId(), s.getSecName(), s.getType(),
                            s.getParentId(), s.getPriority(), s.getOverridePriority(),
                            s.isShow_on_burger(), s.isShow_on_explore(), s.getImage(), null,
                            s.getLink(),s.getCustomScreen(),s.getCustomScreenPri(),s.isCustom(),s.getWebLink(),
                            url_,on_, position__));
                }
            }
            // Example: priority 4 with override 2 is stored as priority 2. Override 0 keeps 4. The
            // raw override value is stored alongside in both cases.
            priority = sectionEntity.getPriority();
            overridePriority = sectionEntity.getOverridePriority();
            if (overridePriority > 0) {
                priority = overridePriority;
            }
            String url_ = "";
            boolean on_ = false;
            int position_2 =  -1;
            if (sectionEntity.staticPageUrl == null) {

            } else {
                url_ = sectionEntity.staticPageUrl.getUrlAndSectionId();
                on_ = sectionEntity.staticPageUrl.isEnabled;
                position_2 = sectionEntity.staticPageUrl.position;
            }
            realm.copyToRealmOrUpdate(new SectionTable(sectionEntity.getSecId(), sectionEntity.getSecName(), sectionEntity.getType(),
                    sectionEntity.getParentId(), priority, overridePriority, sectionEntity.isShow_on_burger(), sectionEntity.isShow_on_explore(),
                    sectionEntity.getImage(), list_, sectionEntity.getLink(),sectionEntity.getCustomScreen(),sectionEntity.getCustomScreenPri(),
                    sectionEntity.isCustom(),sectionEntity.getWebLink(), url_, on_, position_2));

            realm.copyToRealmOrUpdate(new NotificationSubscribe(sectionEntity.getSecId(), sectionEntity.getSecName(), 0, new Date()));
            realm.commitTransaction();
        }
        // The four static rows use priority 1000 and override 0 and get no NotificationSubscribe
        // row here.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new SectionTable(1001, context.getResources().getString(R.string.info_aboutus),
                "static", 0, 1000, 0, true, false, null, null, "",0,0,false,"", "", false,
                -1));
        realm.commitTransaction();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new SectionTable(1002, context.getResources().getString(R.string.info_help),
                "static", 0, 1000, 0, true, false, null, null, "",0,0,false,"", "", false,
                -1));
        realm.commitTransaction();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new SectionTable(1003, context.getResources().getString(R.string.info_termsconditions),
                "static", 0, 1000, 0, true, false, null, null, "",0,0,false,"", "", false,
                -1));
        realm.commitTransaction();

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new SectionTable(1004, context.getResources().getString(R.string.privacy_policy),
                "static", 0, 1000, 0, true, false, null, null, "",0,0,false,"", "", false,
                -1));
        realm.commitTransaction();

        realm.beginTransaction();
        realm.delete(WidgetsTable.class);
        realm.commitTransaction();

        List<Section.DataEntity.HomeEntity.WidgetEntity> widgetEntityList = section_.getData().getHome().getWidget();
        for (Section.DataEntity.HomeEntity.WidgetEntity widgetEntity : widgetEntityList) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(new WidgetsTable(widgetEntity.getSecId(),
                    widgetEntity.getParentSecId(),
                    widgetEntity.getHomePriority(),
                    widgetEntity.getOverridePriority(),
                    widgetEntity.getSecName(),
                    widgetEntity.getType()));
            realm.commitTransaction();
        }

        realm.beginTransaction();
        realm.delete(PersonalizeTable.class);
        realm.commitTransaction();
        SharedPreferenceHelper.getBoolean(context, "first_time", false);
        List<Section.DataEntity.HomeEntity.PersonalizeEntity> personalizeEntityList = section_.getData().getHome().getPersonalize();
        for (Section.DataEntity.HomeEntity.PersonalizeEntity personalizeEntity : personalizeEntityList) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(new PersonalizeTable(personalizeEntity.getSecId(),
                    personalizeEntity.getHomePriority(),
                    personalizeEntity.getOverridePriority(),
                    personalizeEntity.getSecName(),
                    personalizeEntity.getType()));
            realm.commitTransaction();
        }
        // Posted only after every table has been written synchronously, so listeners find the new
        // rows already committed.
        NetworkUtils.saveSectionSyncTimePref(context, "sectionList");
        TheHindu.getmEventBus().post(new HomeEvents("SectionApiToDB"));

    }

    /**
     * News feed/Home data load
     *
     * @param context data context
     * @param isHome home flag passed on to insertHomeData
     * @param nextPageDateTime next page date time
     * @param shouldClearLocalHome Should database clear first
     */
    public static void fetchHomeData(final Context context, final boolean isHome,
            final long nextPageDateTime,
            final boolean shouldClearLocalHome) {
        // Section ids sent with the feed request come from one of two sources: the user's saved
        // feed and city choices, or the PersonalizeTable rows written by the section insert
        // methods.
        List<String> sec_id = new ArrayList<String>();

        // When personal feeds are on, cities are appended after the chosen feeds in stored order.
        if (SharedPreferenceHelper.getBoolean(context, "fetch_personalize_feed", false)) {
            sec_id = SharedPreferenceHelper.getStringArrayPref(context, "interested_feeds");
            final List<String> cityList = SharedPreferenceHelper.getStringArrayPref(context, "interested_cities");
            for (int i = 0; i < cityList.size(); i++) {
                sec_id.add(cityList.get(i));
            }
            // Example: feeds ["11","5"] and cities ["40"] give ["11","5","40"], and "11" is then
            // removed, leaving ["5","40"]. With no cities the list stays ["11","5"].
            // remove(Object) drops only the first "11".
            if (sec_id.contains("11")) {
                if(cityList.size() > 0){
                    sec_id.remove("11");
                }
            }
        } else {
            // With an empty PersonalizeTable the list stays empty and the request is sent with no
            // section ids.
            RealmResults<PersonalizeTable> personalizeObjects = DatabaseJanitor.getPersonalizeTable();
            if (personalizeObjects.size()  != 0) {
                for (PersonalizeTable table : personalizeObjects) {
                    sec_id.add(String.valueOf(table.getSecId()));

                    Log.d(TAG, "fetchHomeData: Personalize ids" + table.getSecId());
                }
            }
        }
        // Written by fetchSectionCall2; 0 is sent if the section list has never been fetched.
        int bannerId = SharedPreferenceHelper.getInt(context, "BannerSectionID", 0);
        // nextPageDateTime is passed through unchanged to the server.
        Body newsFeedBody = new Body(sec_id, String.valueOf(bannerId),
                nextPageDateTime);
        Call<NewsFeed> newsFeed = RetrofitAPICaller.getInstance(context).getWebserviceAPIs().newsFeedApi(newsFeedBody);
        newsFeed.enqueue(new Callback<NewsFeed>() {
            @Override
            public void onResponse(Call<NewsFeed> call,
                    Response<NewsFeed> response_) {
                // An unsuccessful HTTP status or an empty body does nothing: no insert and no
                // event. Only a transport failure posts "Retrofit10secfail".
                if (response_.isSuccessful() && response_.body() != null) {
                    Log.d(TAG, "onResponse: Home Success");
                    insertHomeData(response_.body(), context,
                            isHome,
                            shouldClearLocalHome);
                }
            }

            @Override
            public void onFailure(Call<NewsFeed> call, Throwable t) {
                Log.i(TAG, "Home Failure" + t.toString());
                TheHindu.getmEventBus().post(new HomeEvents("Retrofit10secfail"));
            }
        });
    }

    /**
     * Writes a news-feed response into Realm: optionally clears home articles, replaces
     * personalize ids and banner articles, and replaces the articles of each returned section.
     * Read flags are kept across the replacement. Sync time and "NewsFeedApiToDB" follow even when
     * the response holds no feed.
     */
    public static void insertHomeData(final NewsFeed response,
            final Context context,
            final boolean isHome,
            final boolean shouldClearLocalHome) {

        Realm realm = TheHindu.getRealmInstance();
        NewsFeed.NewsFeedBean newsFeedBean = response.getNewsFeed();
        // With no feed bean, nothing is written, but the sync time is still stored and the event
        // still fires.
        if (newsFeedBean != null) {
            final List<ArticleBean> mBannerList = newsFeedBean.getBanner();
            final List<Integer> mPersonalizeID = newsFeedBean.getPersonalizeID();
            final List<NewsFeedPersonalizedData> mNewsFeed = newsFeedBean.getArticles();
            // Keeps the read state of the replaced articles so it can be restored on the new ones
            final Map readNotifierMap = new HashMap();

            // Read flags of the home articles are saved before deletion, so an article that comes
            // back in the new feed keeps its read state.
            if (shouldClearLocalHome) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<ArticleBean> bRealmResults = DatabaseJanitor.getHomeArticles();
                        for (ArticleBean bean_ : bRealmResults) {
                            int id = bean_.getAid();
                            boolean read = bean_.isRead();
                            readNotifierMap.put(id, read);
                        }
                        bRealmResults.deleteAllFromRealm();
                    }
                });
            }


            // PersonalizedID rows are replaced only when the response lists at least one; an empty
            // or missing list keeps the old ones.
            if (mPersonalizeID != null && mPersonalizeID.size() > 0) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<PersonalizedID> personalizedIDResults = realm.where(PersonalizedID.class).findAll();
                        personalizedIDResults.deleteAllFromRealm();
                    }
                });

                // One transaction per id, written through copyToRealmOrUpdate.
                for (Integer bean : mPersonalizeID) {
                    realm.beginTransaction();
                    PersonalizedID id = new PersonalizedID();
                    id.setPersonalizeID(bean);
                    realm.copyToRealmOrUpdate(id);
                    realm.commitTransaction();
                }
            }

            // Banner articles are replaced only when new ones arrive. Their read flags go into the
            // same map, so they can be restored on either a banner or a feed article with the same
            // aid.
            if (mBannerList != null&&mBannerList.size()>0) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<ArticleBean> realmResults = DatabaseJanitor.getBannerArticle();
                        for(ArticleBean bean:realmResults){
                            int id = bean.getAid();
                            boolean read = bean.isRead();
                            readNotifierMap.put(id,read);
                        }
                        realmResults.deleteAllFromRealm();
                    }
                });

                for (ArticleBean bean : mBannerList) {
                    realm.beginTransaction();
                    bean.setHome(true);
                    bean.setBanner(true);
                    bean.setInsertionTime(System.currentTimeMillis());
                    // A missing flag means the article was not on the device before, so it starts
                    // unread.
                    Boolean readStatus = (Boolean) readNotifierMap.get(bean.getAid());
                    if (readStatus == null)
                        readStatus = false;
                    bean.setIsRead(readStatus);
                    realm.copyToRealm(bean);
                    realm.commitTransaction();
                    Log.i(TAG, "insert banner data: ");

                }
            }

            // Each entry is one section's chunk of articles. Entries that are null or empty are
            // skipped, and the old articles for that section are left in place.
            if (mNewsFeed != null&&mNewsFeed.size()>0) {
                for (final NewsFeedPersonalizedData data : mNewsFeed) {
                    if (data == null || data.getData() == null || data.getData().size() <= 0)
                        continue;
                    final String sectionId = data.getSec_id();
                    final List<ArticleBean> localList = data.getData();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Deletes only this section's personalized feed articles,
                            // synchronously, before the new ones are queued.
                            RealmResults<ArticleBean> mShowResult = DatabaseJanitor.getPersonalizedFeedArticle(sectionId);
                            Log.i(TAG, "execute: Delete news feed for SetionId " + sectionId + "");
                            mShowResult.deleteAllFromRealm();
                        }
                    });
                    // Stores the size of the latest non-empty chunk. With several sections, the
                    // last one processed wins.
                    if(localList.size()>0){
                        SharedPreferenceHelper.putInt(context, "NewsFeedChunkSize", localList.size());
                    }
                    // executeTransactionAsync returns before the articles are written, so the sync
                    // time and event below can reach listeners before these rows are visible. The
                    // background transaction reads readNotifierMap after this method has filled
                    // it.
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            for (ArticleBean bean : localList) {
                                bean.setHome(true);
                                bean.setInsertionTime(System.currentTimeMillis());
                                Boolean readStatus = (Boolean) readNotifierMap.get(bean.getAid());
                                if (readStatus == null)
                                    readStatus = false;
                                bean.setIsRead(readStatus);
                                realm.copyToRealm(bean);
                                Log.i(TAG, "insert news feed data: " + bean.getSid());
                            }
                        }
                    });
                }
            }
        }
        // The sync time is recorded under the key "Home", separate from the per-section keys.
        NetworkUtils.saveSectionSyncTimePref(context, "Home");
        TheHindu.getmEventBus().post(new HomeEvents("NewsFeedApiToDB"));
    }

    /**
     * Requests one page of a section's articles and stores it through insertSectionContentData.
     * The outcome goes out as a RetrofitResponseFromEventBus keyed by section id and custom key,
     * with true after a stored response and false on transport failure.
     */
    public static void fetchSectionContent(final Context context, final int page_no,
            final String sec_id_pass,
            final String sec_custom_wk,
            boolean is_widgets_sec,
            long nextpagedatetiem) {
        // page_no is sent to the server and decides below whether old articles are cleared: only
        // page 1 clears them.
        Body sectionBody = new Body(sec_id_pass, sec_custom_wk, nextpagedatetiem, page_no);
        Call<SectionConentModel> sectionContentModelCall = RetrofitAPICaller.getInstance(context).getWebserviceAPIs()
                .sectionContentApi(sectionBody);

        sectionContentModelCall.enqueue(new Callback<SectionConentModel>() {
            @Override
            public void onResponse(Call<SectionConentModel> call, Response<SectionConentModel> response) {
                // An unsuccessful HTTP status or empty body posts neither a success nor a failure
                // event.
                if (response.isSuccessful() && response.body() != null) {
                    insertSectionContentData(response.body(), context, sec_id_pass,
                            sec_custom_wk,
                            is_widgets_sec,
                            page_no
                    );

                    // Posted right after insertSectionContentData returns. Its article insert is
                    // asynchronous, so the rows may not be committed yet.
                    TheHindu.getmEventBus()
                            .post(new RetrofitResponseFromEventBus(sec_id_pass,
                                    sec_custom_wk, true));
                }
            }

            @Override
            public void onFailure(Call<SectionConentModel> call, Throwable t) {
                // Both the generic timeout event and the section-specific failure are posted, so
                // home and section screens can each react.
                Log.i("Section Failure", t.toString());
                TheHindu.getmEventBus().post(new HomeEvents("Retrofit10secfail"));
                TheHindu.getmEventBus()
                        .post(new RetrofitResponseFromEventBus(sec_id_pass,
                                sec_custom_wk, false));
            }
        });
    }

    /**
     * Returns true when any row of model has an "id" field equal to id_. The model must have an
     * integer field named "id", or Realm rejects the query.
     */
    public <E extends RealmModel> boolean isDataExist(Class<E> model, Realm mRealm, int id_) {
        E object = mRealm.where(model).equalTo("id", id_).findFirst();
        return object != null;
    }

    /**
     * Rx form of fetchSectionContent. The Realm write happens inside map on a new thread, and the
     * caller's consumers get true after storing, false for an empty response, or the error
     * (including the 10-second timeout) on the main thread.
     */
    public static void fetchSectionContentRX(Consumer finalSectionContentConsumer, Consumer finalErrorConsumer,
            final Context context,
            final int page_no,
            final String sec_id_pass,
            final String sec_custom_wk,
            boolean is_widgets_sec,
            long nextpagedatetime) {

        Body sectionBody = new Body(sec_id_pass, sec_custom_wk, nextpagedatetime, page_no);
        Flowable<SectionConentModel> sectionObservable = RetrofitAPICaller.getInstance(context).getWebserviceAPIs().sectionContentApiRX(sectionBody);
        sectionObservable = sectionObservable.timeout(10, TimeUnit.SECONDS);
        // Because the map step runs on the new thread, it opens and closes its own Realm instead
        // of using a shared instance.
        sectionObservable.subscribeOn(Schedulers.newThread())
                .map(new Function<SectionConentModel, Boolean>() {
                    @Override
                    public Boolean apply(SectionConentModel sectionConentModel) {
                        // A null body or data yields false without touching the database or the
                        // widget counter.
                        if (sectionConentModel == null || sectionConentModel.getData() == null) {
                            return false;
                        }
                        Realm realm_ = getRealmInstance();
                        final List<ArticleBean> mArticleList = sectionConentModel.getData().getArticle();
                        final Map readNotifierMap = new HashMap();
                        if (mArticleList != null && mArticleList.size() > 0) {
                            // Only page 1 clears the section's stored articles that are neither
                            // home nor is_rn. Their read flags are kept so re-fetched articles
                            // keep their read state; later pages are added on top.
                            if (page_no == 1) {
                                realm_.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        RealmResults<ArticleBean> realmResults = realm.where(ArticleBean.class)
                                                .equalTo("sid", sec_id_pass).equalTo("isHome", false)
                                                .equalTo("is_rn", false).findAll();
                                        for (ArticleBean bean : realmResults) {
                                            int id = bean.getAid();
                                            boolean read = bean.isRead();
                                            readNotifierMap.put(id, read);
                                        }
                                        realmResults.deleteAllFromRealm();
                                    }
                                });
                            }

                            // Articles are inserted synchronously here, unlike
                            // insertSectionContentData, so they are committed before true reaches
                            // the consumer.
                            realm_.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    for (ArticleBean bean : mArticleList) {
                                        bean.setInsertionTime(System.currentTimeMillis());
                                        bean.setPage(page_no);
                                        Boolean readStatus = (Boolean) readNotifierMap.get(bean.getAid());
                                        if (readStatus == null)
                                            readStatus = false;
                                        bean.setIsRead(readStatus);
                                        realm.copyToRealm(bean);
                                    }
                                }
                            });
                        }
                        // Closed before the preference and widget checks; the widget count below
                        // comes from DatabaseJanitor rather than from this instance.
                        realm_.close();
                        // The sync time key is the section name returned by the server, not the id
                        // passed in.
                        NetworkUtils.saveSectionSyncTimePref(context, sectionConentModel.getData().getSname());
                        // Counts completed section loads. Example: with 3 WidgetsTable rows and
                        // the counter starting at 0, the third completed widget-section load makes
                        // it 3 and posts "WidgetApiToDB". Nothing in this file resets it.
                        int conunt = SharedPreferenceHelper.getInt(context, "count_section", 0);
                        conunt = conunt + 1;
                        SharedPreferenceHelper.putInt(context, "count_section", conunt);
                        if (is_widgets_sec) {
                            RealmResults<WidgetsTable> widgetsTableRealmResults = DatabaseJanitor.getWidgetsTable();
                            int size = widgetsTableRealmResults.size();
                            if (is_widgets_sec && conunt == size) {
                                TheHindu.getmEventBus().post(new HomeEvents("WidgetApiToDB"));
                            }
                        }
                        // Returned even when the article list was empty; only a missing body or
                        // data yields false.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finalSectionContentConsumer, finalErrorConsumer);


    }

    /**
     * Stores one page of a section's articles. Page 1 first deletes the section's non-home,
     * non-is_rn articles. Articles are added asynchronously without restoring read flags. Then the
     * sync time and widget counter are updated as in fetchSectionContentRX.
     */
    public static void insertSectionContentData(SectionConentModel response_,
            final Context context,
            final String sec_id_pass,
            String sec_custom_wk,
            boolean is_widgets_sec,
            final int page_no) {
        // A null body or data returns before the sync time or counter is touched.
        if (response_ == null || response_.getData() == null) {
            return;
        }
        Realm realm_ = TheHindu.getRealmInstance();
        final List<ArticleBean> mArticleList = response_.getData().getArticle();
        if (mArticleList != null && mArticleList.size() > 0) {

            if (page_no == 1) {
                realm_.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<ArticleBean> realmResults = realm.where(ArticleBean.class)
                                .equalTo("sid", sec_id_pass).equalTo("isHome", false)
                                .equalTo("is_rn", false).findAll();
                        realmResults.deleteAllFromRealm();
                    }
                });
            }


            // The inserts run on Realm's background thread and finish after this method returns.
            // Only the page 1 delete above is synchronous.
            realm_.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (ArticleBean bean : mArticleList) {
                        bean.setInsertionTime(System.currentTimeMillis());
                        bean.setPage(page_no);
                        realm.copyToRealm(bean);
                    }
                }
            });
        }
        // The sync time and counter are updated even when the article list is empty.
        NetworkUtils.saveSectionSyncTimePref(context, response_.getData().getSname());
        int conunt = SharedPreferenceHelper.getInt(context, "count_section", 0);
        conunt = conunt + 1;
        SharedPreferenceHelper.putInt(context, "count_section", conunt);
        if (is_widgets_sec) {
            RealmResults<WidgetsTable> widgetsTableRealmResults = DatabaseJanitor.getWidgetsTable();
            int size = widgetsTableRealmResults.size();
            if (is_widgets_sec && conunt == size) {
                TheHindu.getmEventBus().post(new HomeEvents("WidgetApiToDB"));
            }
        }

    }

    /**
     * Fetches the daily digest from the separate digest service and stores it through
     * insertDailyDigest. A failure is only logged, and no event is posted.
     */
    public static void fetchDailyDigest(final Context context) {

        Call<NewsDigestBean> dailyDigestCall = RetrofitAPICaller.getInstance(context).getDigestserviceAPIs()
                .DailyDigestApi();
        dailyDigestCall.enqueue(new Callback<NewsDigestBean>() {

            @Override
            public void onResponse(Call<NewsDigestBean> call, Response<NewsDigestBean> response) {
                // An unsuccessful status or empty body is ignored, and nothing is posted.
                if (response.isSuccessful() && response.body() != null) {
                    Log.d(TAG, "onResponse: " + response);
                    insertDailyDigest(response.body());
                }
            }

            @Override
            public void onFailure(Call<NewsDigestBean> call, Throwable t) {
                Log.i(TAG, " Section Failure" + t.toString());
            }
        });
    }

    /**
     * Replaces every article flagged isNewsDigest with the new list, then posts
     * "DailyDigestApiToDB". With an empty or missing list the old digest stays, and the event is
     * still posted.
     */
    public static void insertDailyDigest(final NewsDigestBean response_) {
        Realm realm_ = TheHindu.getRealmInstance();
        final List<ArticleBean> mArticleList = response_.getData().getNl();
        // Deletion and insertion are separate transactions, so a failure while inserting leaves
        // the digest empty.
        if (mArticleList != null && mArticleList.size() > 0) {
            realm_.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<ArticleBean> realmResults = realm.where(ArticleBean.class)
                            .equalTo("isNewsDigest", true).findAll();
                    realmResults.deleteAllFromRealm();
                }
            });
            // Each article is flagged as digest so the delete above finds it on the next refresh.
            realm_.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (ArticleBean bean : mArticleList) {
                        bean.setNewsDigest(true);
                        realm.copyToRealm(bean);
                    }
                }
            });
        }
        TheHindu.getmEventBus().post(new HomeEvents("DailyDigestApiToDB"));

    }

    /**
     * Returns a cold Observable that fetches an article's comment count and stores it on the
     * matching ArticleBean. Nothing runs until it is subscribed. With no observeOn, results are
     * delivered on the new thread.
     */
    public static Observable<String> getCommentCountt(final String articale_Id, final Context context) {

        // The base URL can be overridden by the "thehindu.comment.url" system property; the
        // article id is appended to the end.
        final String url = System.getProperty("thehindu.comment.url", "https://api.vuukle.com/api/v1/Comments/getCommentCountListByHost?host=newsportal"
                + ".example&articleIds=") + articale_Id;
        Observable<JsonElement> jsonResponse = RetrofitAPICaller.getInstance(context).getWebserviceAPIs().getCommentCount(
                url);
        // The request fails with a TimeoutException after 5 seconds without a response.
        jsonResponse = jsonResponse.timeout(5, TimeUnit.SECONDS);

        return jsonResponse
                .subscribeOn(Schedulers.newThread())
                .map(new Function<JsonElement, JsonElement>() {
                    @Override
                    public JsonElement apply(JsonElement response_) {
                        return response_;
                    }
                })
                .map(new Function<JsonElement, String>() {
                    @Override
                    public String apply(JsonElement response_) {

                        JsonObject asJsonObject_ = response_.getAsJsonObject();
                        // A missing "success" or "data" key, or a data object without this article
                        // id, throws here and ends the stream with an error.
                        boolean success = asJsonObject_.get("success").getAsBoolean();
                        if (success) {
                            int comment_count = asJsonObject_.get("data").getAsJsonObject().get("" + articale_Id).getAsInt();
                            String comment = comment_count + "";
                            // Runs on the subscription thread, so it opens its own Realm and
                            // closes it before returning.
                            Realm realm = getRealmInstance();
                            // Integer.parseInt throws NumberFormatException for a non-numeric id,
                            // which also reaches the subscriber as an error.
                            ArticleBean bean = realm.where(ArticleBean.class).equalTo("aid", Integer.parseInt
                                    (articale_Id)).findFirst();
                            if (bean != null) {
                                realm.beginTransaction();
                                // A zero count is stored and returned as "attempted". This
                                // replacement happens only when the article exists locally. With
                                // no local article, a zero count comes back as "0".
                                if(comment_count == 0){
                                    comment = "attempted";
                                }
                                bean.setComm_count(comment);
                                realm.commitTransaction();
                            }
                            realm.close();
                            return comment;
                        } else {
                            // "0" is returned without touching the database when the service
                            // reports no success.
                            return "0";
                        }
                    }
                });
    }

}
