/*
 * Forwards a place search to the Mapbox API held by RetrofitService, passing every argument
 * through unchanged.
 */
package com.veldaren.rocketl.customcontent.weather.network

import com.veldaren.rocketl.customcontent.weather.module.FeatureCollection

object MapBoxRepository {

    suspend fun searchFeaturesByContent(
        searchKeyword: String,
        limit : String,
        accessToken : String
    ): FeatureCollection {
        // As a suspend call it must run in a coroutine, and HTTP or parsing errors reach the
        // caller.
        return RetrofitService.getMapBoxApi().searchFeaturesByContent(
            searchKeyword, limit, accessToken
        )
    }

}
