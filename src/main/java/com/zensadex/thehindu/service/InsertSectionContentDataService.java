/*
 * Replaces the cached articles of one section with a freshly fetched list. The list arrives as a
 * Parceler-wrapped extra. Old rows for the section id are deleted in one Realm transaction, and
 * the new beans are copied in a second. After that, an event-bus message reports success for that
 * id and type, and the section's sync time is saved. Because the delete and the insert are
 * separate transactions, a reader between them can see the section with none of its own articles.
 */
package com.zensadex.thehindu.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.RetrofitResponseFromEventBus;
import com.zensadex.thehindu.utils.NetworkUtils;

import io.realm.Realm;

import java.util.List;

import org.parceler.Parcels;

public class InsertSectionContentDataService extends IntentService {

    String TAG = "InsertSectionContentDataService";

    public InsertSectionContentDataService() {
        super("InsertSectionContentDataService");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            Parcelable parcelable = intent.getParcelableExtra("section");

            final List<ArticleBean> list = Parcels.unwrap(parcelable);


            final String id = intent.getStringExtra("id");
            // The extra key is spelled "secctionName"; a sender using any other spelling leaves
            // sectionName null.
            final String sectionName = intent.getStringExtra("secctionName");
            final String type = intent.getStringExtra("type");
            final Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Only rows with isHome and is_rn false are removed, so home copies and
                    // related articles that share this section id are kept.
                    realm.where(ArticleBean.class)
                            .equalTo("sid", id)
                            .equalTo("isHome", false)
                            .equalTo("is_rn", false)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (ArticleBean bean : list) {
                        // Each bean reads the clock on its own turn, so insertion times within one
                        // list can differ by a few milliseconds.
                        bean.setInsertionTime(System.currentTimeMillis());
                        realm.copyToRealm(bean);
                        Log.i(TAG, "insertSectionContentData: " + bean.getSname());
                    }
                }
            });
            realm.close();


            // Posted only after both transactions have committed and the Realm is closed, so
            // subscribers that query the section find the new rows.
            TheHindu.getmEventBus().post(new RetrofitResponseFromEventBus(id, type, true));
            NetworkUtils.saveSectionSyncTimePref(getApplicationContext(), sectionName);
        }
    }
}
