/*
 * Declares the daily digest request, a GET of newsLetter.php against the digest base URL.
 */
package com.zensadex.thehindu.retrofit;

import com.zensadex.thehindu.model.NewsDigestBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TheDigestApiService {


    @GET("newsLetter.php")
    Call<NewsDigestBean> DailyDigestApi();

}
