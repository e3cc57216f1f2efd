package com.veldaren.rocketl.ads.sponsoredapps

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/** The sponsored-apps API: a tracking ping is a plain GET of the address the ad gave. */
interface SponsoredApiService {
    @GET
    suspend fun sendGetRequest(@Url url: String): ResponseBody
}
