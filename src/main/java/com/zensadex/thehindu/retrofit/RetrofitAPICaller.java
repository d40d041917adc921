/*
 * Builds two Retrofit service proxies on one shared OkHttp client and hands them out through a
 * lazily created singleton. The main proxy accepts RxJava 2 return types, while the digest proxy
 * does not. Base URLs and the two search URLs are read from system properties, with the given
 * defaults used when a property is absent. Callers get the instance with getInstance and then take
 * a service from one of the getters.
 */
package com.zensadex.thehindu.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates Retrofit Adapter.
 */

public final class RetrofitAPICaller {

    /**
     * Read once at class load; the value ends with an open query parameter, so it is meant to be
     * completed by appending the search value.
     */
    public static final String SEARCH_BY_ARTICLE_ID_URL = System.getProperty("thehindu.search.id.url", "https://appsearch.newsdaily.example/news/service/api_v3/mobiles/search.php?guid=");
    public static final String SEARCH_BY_TEXT_URL = System.getProperty("thehindu.search.text.url", "https://appsearch.newsdaily.example/news/service/api_v3/mobiles/search-txt.php?str=");

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static RetrofitAPICaller sRetrofitApiCaller;
   
    private TheHinduApiService mApiEndPointInterface;
    private TheDigestApiService mTheDigestApiService;

    private RetrofitAPICaller() {
        setupRetroAdapter();
    }

    public static RetrofitAPICaller getInstance(Context applicationContext) {
        if (sRetrofitApiCaller == null) {
            sRetrofitApiCaller = new RetrofitAPICaller();
        }
        return sRetrofitApiCaller;
    }



    /**
     * Using Retrofit Adapter to get data from Webservice
     */

    private void setupRetroAdapter() {

        // Used by both Retrofit instances: reads may take up to 30 s, connecting and writing 10 s
        // each, and a failed connection is not retried.
        OkHttpClient client =new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).
                writeTimeout(10,TimeUnit.SECONDS).
                connectTimeout(10,TimeUnit.SECONDS)
                .retryOnConnectionFailure(false).build();
        // Call callbacks run on the main thread, as Retrofit does on a device.
        Executor mainThreadExecutor = new Handler(Looper.getMainLooper())::post;

        // Gson converts bodies, and the RxJava 2 adapter lets service methods return Observable or
        // Flowable as well as Call.
        Retrofit retrofitWebservice = new Retrofit.Builder()
                .baseUrl(System.getProperty("thehindu.api.url", "https://app.newsdaily.example/news/service/api_v1.004/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .callbackExecutor(mainThreadExecutor)
                .build();
        mApiEndPointInterface = retrofitWebservice.create(TheHinduApiService.class);


        // No RxJava adapter is added here, so TheDigestApiService methods must return Call.
        Retrofit retrofitWebserviceDigest = new Retrofit.Builder()
                .baseUrl(System.getProperty("thehindu.digest.url", "https://appsearch.newsdaily.example/news/service/api_v3/mobiles/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .callbackExecutor(mainThreadExecutor)
                .build();
        mTheDigestApiService = retrofitWebserviceDigest.create(TheDigestApiService.class);
      

    }

    /**
     * Set in the constructor, so it is non-null once getInstance has returned.
     */
    public TheHinduApiService getWebserviceAPIs() {
        return mApiEndPointInterface;
    }


    public TheDigestApiService getDigestserviceAPIs() {
        return mTheDigestApiService;
    }

}
