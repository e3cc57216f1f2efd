package com.veldaren.rocketl.ads

import android.content.Context
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.config.ServerSettings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

/**
 * Fetches native ads for a placement from the ADP ad server. The server answers
 * {"Ads": [ad, ...]}; each ad becomes an AdpAdUnit that records its impressions through this
 * manager. Callbacks arrive on the main thread.
 */
class AdpAdManager(context: Context, private val placement: Placement) : AdManager() {

    interface AdsCallback {
        fun onAdsFetched(ads: List<AdUnit>)
        fun onAdsError(t: Throwable)
    }

    private var disposable: Disposable? = null

    fun getAds(count: Int, callback: AdsCallback) {
        disposable?.dispose()
        disposable = Observable.fromCallable { fetchAds(count) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onAdsFetched(it) }, { callback.onAdsError(it) })
    }

    override fun getAd(adCallback: AdCallback) {
        getAds(1, object : AdsCallback {
            override fun onAdsFetched(ads: List<AdUnit>) {
                if (ads.isEmpty()) adCallback.onAdError(IOException("No ADP ad for ${placement.location}"))
                else adCallback.onAdFetched(ads[0])
            }

            override fun onAdsError(t: Throwable) = adCallback.onAdError(t)
        })
    }

    override fun destroy() {
        disposable?.dispose()
    }

    private fun fetchAds(count: Int): List<AdUnit> {
        val url = ServerSettings.baseUrl("$ADP_URL?eventSource=${placement.location}&count=$count")
        LauncherApp.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("ADP ad request failed: ${response.code}")
            val ads = JSONObject(response.body?.string() ?: "{}").optJSONArray("Ads")
                ?: return emptyList()
            return (0 until minOf(count, ads.length())).map { AdpAdUnit(ads.getJSONObject(it), this) }
        }
    }

    companion object {
        private const val ADP_URL = "https://adp-10060.ads.example/ad/native"
    }
}
