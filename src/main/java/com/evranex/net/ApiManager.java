package com.evranex.net;

import android.content.Context;
import android.util.Log;

import com.evranex.db.MPTable;
import com.evranex.db.MPTableDao;
import com.evranex.db.THPDatabase;
import com.evranex.db.UserProfileTable;
import com.evranex.model.UserProfile;
import com.evranex.util.THPPreferences;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The premium (THP) calls: the metered paywall over the THP database, and the user's profile,
 * account and recommendations from the THP server.
 */
public class ApiManager {

    private static final String TAG = "ApiManager";

    private static final String THP_BASE_URL = System.getProperty("thehindu.thp.url", "https://thp.newsdaily.example/thp/api/");
    private static final String MP_CONFIG = "mpConfig";
    private static final String USER_INFO = "userInfo";
    private static final String RECOMMENDATION = "recommendation";

    private static final OkHttpClient sOkHttpClient = new OkHttpClient();
    private static final Gson sGson = new Gson();
    /** Counting an article reads and writes the one MPTable row, so one count runs at a time. */
    private static final Object sMPLock = new Object();

    /**
     * Clears the signed-in user's data; the metered-paywall count is kept. Emits once.
     */
    public static Observable<Boolean> clearDatabaseAsync(Context context) {
        return Observable.fromCallable(() -> {
            THPDatabase.getInstance(context).userProfileDao().deleteAll();
            return true;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the stored profile of the signed-in user, nothing when there is none.
     */
    public static Observable<UserProfile> getUserProfile(Context context) {
        return Observable.<UserProfile>create(emitter -> {
            try {
                UserProfileTable userProfileTable = THPDatabase.getInstance(context).userProfileDao().getUserProfileTable();
                if (userProfileTable != null && userProfileTable.getUserProfile() != null) {
                    emitter.onNext(userProfileTable.getUserProfile());
                }
            } catch (Exception e) {
                Log.e(TAG, "getUserProfile: " + e.getMessage());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches the user's account from the THP server and stores it as the user's profile.
     */
    public static Observable<UserProfile> getUserInfo(Context context, String appId, String deviceId, String userId,
                                                      String loginId, String passwd) {
        return Observable.fromCallable(() -> {
            FormBody body = new FormBody.Builder()
                    .add("appId", appId).add("deviceId", deviceId).add("userId", userId)
                    .add("loginId", loginId == null ? "" : loginId).add("passwd", passwd == null ? "" : passwd)
                    .build();
            UserProfile userProfile = sGson.fromJson(call(new Request.Builder().url(THP_BASE_URL + USER_INFO).post(body).build()),
                    UserProfile.class);
            THPDatabase.getInstance(context).userProfileDao().updateUserProfile(userId, userProfile);
            return userProfile;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches the user's recommended content of one type from the THP server.
     */
    public static Observable<List> getRecommendationFromServer(Context context, String userId, String type, String size,
                                                               String appId) {
        return Observable.fromCallable(() -> {
            HttpUrl url = HttpUrl.get(THP_BASE_URL + RECOMMENDATION).newBuilder()
                    .addQueryParameter("userId", userId).addQueryParameter("type", type)
                    .addQueryParameter("size", size).addQueryParameter("appId", appId)
                    .build();
            return sGson.fromJson(call(new Request.Builder().url(url).build()), List.class);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The home feed is rebuilt; it is no longer to be refreshed.
     */
    public static void nowNotRefreshRequired(Context context) {
        THPPreferences.getInstance(context).setIsRefreshRequired(false);
    }

    /**
     * Emits the metered-paywall settings of the current cycle.
     */
    public static Observable<MPTable> getMPTableObject(Context context) {
        return Observable.fromCallable(() -> {
            synchronized (sMPLock) {
                return getCurrentMPTable(context);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Counts the article as read in the current cycle. Emits true when the reader is past the
     * allowed count and the content blocker is to be shown; an article counted before stays open.
     */
    public static Observable<Boolean> insertReadArticleId(Context context, String articleId) {
        return Observable.fromCallable(() -> {
            synchronized (sMPLock) {
                MPTable mpTable = getCurrentMPTable(context);
                if (!mpTable.isMpFeatureEnabled()) {
                    return false;
                }
                Set readArticleIds = mpTable.getReadArticleIds() == null ? new HashSet() : mpTable.getReadArticleIds();
                if (readArticleIds.contains(articleId)) {
                    return false;
                }
                if (readArticleIds.size() >= mpTable.getAllowedArticleCounts()) {
                    return true;
                }
                readArticleIds.add(articleId);
                mpTable.setReadArticleIds(readArticleIds);
                THPDatabase.getInstance(context).mpTableDao().updateMPTable(mpTable);
                return false;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the counter banner's values, and again each time an article is counted: bannerMsg,
     * cycleName, articleCount and allowedArticleCounts.
     */
    public static Observable<HashMap<String, Object>> readArticleCount(Context context) {
        return getMPTableObject(context)
                .flatMap(mpTable -> THPDatabase.getInstance(context).mpTableDao().getArticleIdsFlowable().toObservable()
                        .map(readArticleIds -> {
                            MPTableDao mpTableDao = THPDatabase.getInstance(context).mpTableDao();
                            int articleCount = readArticleIds.size();
                            int allowedArticleCounts = mpTableDao.getAllowedArticleCounts();
                            String bannerMsg = mpTableDao.getMpBannerMsg();
                            HashMap<String, Object> countMap = new HashMap<>();
                            countMap.put("bannerMsg", bannerMsg == null ? null : bannerMsg
                                    .replace("{count}", "" + articleCount)
                                    .replace("{allowed}", "" + allowedArticleCounts));
                            countMap.put("cycleName", mpTableDao.getCycleName());
                            countMap.put("articleCount", articleCount);
                            countMap.put("allowedArticleCounts", allowedArticleCounts);
                            return countMap;
                        }));
    }

    /**
     * The stored cycle while it runs. Once it has ended by this device's clock, the server's
     * settings are fetched: the same cycle keeps its count, a new cycle starts from none.
     */
    private static MPTable getCurrentMPTable(Context context) throws IOException {
        MPTableDao mpTableDao = THPDatabase.getInstance(context).mpTableDao();
        MPTable mpTable = mpTableDao.getMPTable();
        if (mpTable != null && System.currentTimeMillis() < mpTable.getExpiryTimeInMillis()) {
            return mpTable;
        }
        MPTable serverMPTable;
        try {
            serverMPTable = sGson.fromJson(call(new Request.Builder().url(THP_BASE_URL + MP_CONFIG).build()), MPTable.class);
        } catch (IOException e) {
            // Without the server the stored cycle goes on counting.
            if (mpTable != null) {
                return mpTable;
            }
            throw e;
        }
        if (mpTable != null && mpTable.getCycleUniqueId() != null
                && mpTable.getCycleUniqueId().equals(serverMPTable.getCycleUniqueId())) {
            serverMPTable.setReadArticleIds(mpTable.getReadArticleIds());
        } else {
            serverMPTable.setReadArticleIds(new HashSet());
        }
        serverMPTable.setId(0);
        mpTableDao.deleteAll();
        mpTableDao.insertMpTableData(serverMPTable);
        return mpTableDao.getMPTable();
    }

    private static String call(Request request) throws IOException {
        try (Response response = sOkHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(request.url().encodedPath() + " answered " + response.code());
            }
            return response.body().string();
        }
    }
}
