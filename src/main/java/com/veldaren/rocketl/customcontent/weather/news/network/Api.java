/*
 * Retrofit declaration of two GET requests, relative to the base URL set in NetworkClient, that
 * return a NewsModel parsed by Gson: one looked up by tags and one by feed name, each with a
 * count, a skip value and fixed identifying query parameters.
 */
package com.veldaren.rocketl.customcontent.weather.news.network;

import com.veldaren.rocketl.customcontent.weather.news.data.model.NewsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Api {

    @GET("articletag")
    Call<NewsModel> getNews(
            @Query("tags") String tags,
            @Query("count") int count,
            @Query("skip") int skip,
            @Query("eventsource") String eventsource,
            @Query("productid") int productid,
            @Query("appname") String appname
    );

    @GET("articlefeed")
    Call<NewsModel> getGFG(
            @Query("feed") String feed,
            @Query("feedcount") int feedcount,
            @Query("skip") int skip,
            @Query("eventsource") String eventsource,
            @Query("productid") int productid,
            @Query("appname") String appname
    );


}
