/*
 * Lazily builds one shared Retrofit setup with a base URL from Utils.adpDomainUrl(), a default
 * OkHttpClient and Gson conversion. It hands out SponsoredApiService implementations through the
 * getInstance() singleton.
 */
package com.veldaren.rocketl.ads.sponsoredapps

import com.veldaren.rocketl.util.Utils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SponsoredNetworkApi {

    private fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

    private val sponsoredRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(Utils.adpDomainUrl())
        .client(getOkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Each call asks Retrofit for a new service proxy, and all of them share the same base URL and
     * client.
     */
    fun getSponsoredClient(): SponsoredApiService {
        return sponsoredRetrofit.create(SponsoredApiService::class.java)
    }


    companion object {
        @Volatile
        private var instance: SponsoredNetworkApi? = null

        fun getInstance(): SponsoredNetworkApi {
            return instance ?: synchronized(this) {
                instance ?: SponsoredNetworkApi().also { instance = it }
            }
        }
    }

}
