/*
 * Declares the main news API requests, all resolved against the main base URL with Gson-serialised
 * bodies. Most post a Body object; results come back as Call, Observable or Flowable, and the last
 * two need the RxJava adapter set up in RetrofitAPICaller.
 */
package com.zensadex.thehindu.retrofit;

import com.google.gson.JsonElement;
import com.zensadex.thehindu.model.NewsFeed;
import com.zensadex.thehindu.model.RoofAndFloorCityData;
import com.zensadex.thehindu.model.Section;
import com.zensadex.thehindu.model.SectionConentModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TheHinduApiService {

    @POST("sectionList_v4.php")
    Observable<Section> sectionApi2(
            @retrofit2.http.Body Body body);

    @POST("newsFeed.php")
    Call<NewsFeed> newsFeedApi(@retrofit2.http.Body Body body);

    @POST("citySection.php?")
    Call<RoofAndFloorCityData> getRoofAndFloorCityData(@retrofit2.http.Body HashMap<String, String> params);


    /**
     * The path is empty, so the address comes from the url argument, resolved against the base URL
     * when relative.
     */
    @GET("")
    Observable<JsonElement> getCommentCount(@Url String url);



    @POST("section-content.php")
    Call<SectionConentModel> sectionContentApi(
            @retrofit2.http.Body Body body);



    /**
     * Same endpoint as sectionContentApi, but the response is delivered as a Flowable.
     */
    @POST("section-content.php")
    Flowable<SectionConentModel> sectionContentApiRX(
            @retrofit2.http.Body Body body);


}
