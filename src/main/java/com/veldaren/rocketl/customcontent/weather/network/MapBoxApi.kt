/*
 * Declares one Retrofit endpoint that sends a search keyword to the Mapbox geocoding places path
 * and parses the JSON reply into a FeatureCollection.
 */
package com.veldaren.rocketl.customcontent.weather.network

import com.veldaren.rocketl.customcontent.weather.module.FeatureCollection
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MapBoxApi {
    /**
     * The keyword fills the path segment before .json, while limit and access_token go in as query
     * parameters.
     */
    @GET("geocoding/v5/mapbox.places/{searchKeyword}.json")
    suspend fun searchFeaturesByContent(
        @Path("searchKeyword") searchKeyword: String,
        @Query("limit") limit: String,
        @Query("access_token") accessToken: String
    ): FeatureCollection
}
