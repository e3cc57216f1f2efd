/*
 * Fetches native ads for a weather news or hourly placement from a remote endpoint and serves
 * whichever ad has been shown least. On construction it restores the last stored ad response and
 * the per-ad impression counts from app-private files, so an ad set exists before any fetch. getAd
 * runs a blocking HTTP request on an IO thread, parses the JSON and saves the raw body. Back on
 * the main thread it replaces the cached units, clears impressions if the set of ids changed,
 * sorts by impressions and returns the first unit. When the fresh response's options ask for it,
 * the parsed list is ignored and the request goes to an AdMediationManager instead, along with the
 * first ad's impression URL.
 */
package com.veldaren.rocketl.customcontent.weather.news.ads

import android.app.Application
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.RequestParams
import com.loopj.android.http.SyncHttpClient
import com.loopj.android.http.TextHttpResponseHandler
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.ads.AdManager
import com.veldaren.rocketl.ads.AdMediationManager
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.ads.AdpAdUnit
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.config.ServerSettings
import com.veldaren.rocketl.util.Utils
import cz.msebera.android.httpclient.Header
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * The placement chooses which of the two request URLs is used and is also handed to the mediation
 * manager; the context is used only to build that manager.
 */
class WeatherNewsAdpAdManager(context: Context, private val placement: Placement) : AdManager() {

    /**
     * Set only while parsing with showAdMob true, from the first ad's ImpressionUrl; handed to the
     * mediation manager before delegating.
     */
    private var adMobImpressionUrl: String? = null

    /**
     * getAd disposes any live subscription before starting a new fetch, and destroy disposes it,
     * so a dropped fetch never reaches its callback.
     */
    private var disposable: Disposable? = null

    private var adMediationManager: AdMediationManager

    /**
     * Changed only when a fresh response carries AdOptions; otherwise it keeps its previous value,
     * false at construction.
     */
    private var showAdMob = false

    /**
     * Kept in serving order: rotateAdSet sorts it so index 0 is the ad returned to callers.
     */
    private val adUnits: MutableList<AdUnit> = ArrayList()

    /**
     * Ids of adUnits, compared against each fetched list to detect a changed ad set.
     */
    private val adIds: MutableSet<String> = HashSet()

    init {
        adMediationManager = AdMediationManager(context.applicationContext as Application, placement)
        LauncherAppState.getInstance()

        // Loading both files here lets the first getAd keep existing impression counts when the
        // fetched ids match the stored set.
        readInternalCachedADPResponse()
        readInternalCachedImpressions()
    }

    /**
     * Joins the lines of weatheradp.json without line breaks and parses them as a cached response,
     * so AdOptions are skipped. A null id is recorded as "-1". A missing file is ignored, and
     * malformed JSON is logged with the lists left unchanged, because parsing fails before addAll.
     */
    private fun readInternalCachedADPResponse() {
        val context = LauncherApp.application
        try {
            val inputStream = context.openFileInput("weatheradp.json")
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            var receiveString: String? = bufferedReader.readLine()
            while (receiveString != null) {
                stringBuilder.append(receiveString)
                receiveString = bufferedReader.readLine()
            }
            val response = stringBuilder.toString()
            try {
                adUnits.addAll(parseADPResponse(response, true))
                // With no units the range 0..-1 is empty, so the loop does nothing.
                for (x in 0..(adUnits.size - 1)) {
                    val adunit = adUnits[x]
                    adIds.add(adunit.adId ?: "-1")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } catch (fileNotFound: IOException) {
        }
    }

    /**
     * Overwrites the cache with the raw body, writing an empty file for null; returns false when
     * the write fails.
     */
    private fun storeADPResponse(response: String?): Boolean {
        try {
            val context = LauncherApp.application
            val outputStream = context.openFileOutput("weatheradp.json", Context.MODE_PRIVATE)
            outputStream.write((response ?: "").toByteArray())
            outputStream.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
            return false
        }
        return true
    }

    /**
     * The file holds one JSON object mapping ad id to a long count, and each entry overwrites the
     * same key in impressions. After clearImpressionsFile the file is empty, JSONObject("")
     * throws, the exception is logged and impressions stays as it was.
     */
    private fun readInternalCachedImpressions() {
        val context = LauncherApp.application
        try {
            val inputStream = context.openFileInput("impressions.json")
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            var receiveString: String? = bufferedReader.readLine()
            while (receiveString != null) {
                stringBuilder.append(receiveString)
                receiveString = bufferedReader.readLine()
            }
            val response = stringBuilder.toString()
            try {
                val json = JSONObject(response)
                json.keys().forEach {
                    impressions[it] = json.getLong(it)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } catch (fileNotFound: IOException) {
            //this is going to be our first time
        }
    }

    /**
     * Truncates the file to zero bytes instead of deleting it; the read path then treats it as a
     * JSON error.
     */
    internal fun clearImpressionsFile(): Boolean {
        try {
            val context = LauncherApp.application
            val outputStream = context.openFileOutput("impressions.json", Context.MODE_PRIVATE)
            outputStream.write(("").toByteArray())
            outputStream.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
            return false
        }
        return true
    }

    override fun getAd(callback: AdManager.AdCallback) {
        val inner = disposable
        if (inner != null && (!inner.isDisposed)) {
            inner.dispose()
        }


            // The params string is spliced into the request URL between the path and the fixed
            // &eventSource part.
            Utils.getEventParams(false, object : Utils.ParamsCallback {

                override fun onReady(params: String) {

                    // internalGetAds blocks, so it runs on the IO scheduler; results come back on
                    // the main thread, where adUnits and adIds are changed.
                    disposable = Observable.fromCallable {
                        internalGetAds(params)
                    }

                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { adList ->

                                        if (!showAdMob) {

                                            // Nothing fetched: the cached set and its impressions are kept.
                                            if (adList.isEmpty()) {
                                                callback.onAdError(IllegalStateException("No ads available"))
                                                return@subscribe
                                            }

                                            // Example: stored ids {a,b}; fetched [a,b] gives false
                                            // and impressions are kept; [a,c] gives true; [a,a,b]
                                            // gives true because 2 != 3.
                                            val containsNewAd = adIds.size != adList.size || !adList.all {  adIds.contains(it.adId) }

                                            // Unlike the cached load, null ids are skipped here
                                            // instead of stored as "-1".
                                            adUnits.clear()
                                            adUnits.addAll(adList)
                                            adIds.clear()
                                            adUnits.forEach {
                                                it.adId?.let { adIds.add(it) } }

                                            if(containsNewAd) {
                                                if(LOGD) Timber.d("Ad Set changed reset index")
                                                //Ad set changed impressions need to be reset
                                                synchronized(impressions) {
                                                    // Memory and file are cleared under the same lock
                                                    // rotateAdSet sorts under.
                                                    impressions.clear()
                                                    clearImpressionsFile()
                                                }
                                            }
                                            // Right after a reset every count is 0, and sortWith
                                            // is stable, so the response order is kept.
                                            rotateAdSet()

                                            // adUnits cannot be empty here because an empty adList
                                            // returned early.
                                            callback.onAdFetched(adUnits.first())
                                        } else {
                                            // showAdMob was just set while parsing this response;
                                            // the parsed list is dropped and adUnits stays as it
                                            // was.
                                            overrideWithAdMob(callback)

                                        }


                                    },
                                    { error ->
                                        callback.onAdError(error)
                                    })

                }
            })
    }

    private fun overrideWithAdMob(callback: AdManager.AdCallback) {
        Timber.i("Overrided by ADP, fetching Native from Mediation Manager")
        adMediationManager.setAdMobImpressionUrl(adMobImpressionUrl)
        adMediationManager.getAd(callback)
    }

    /**
     * Returns the parsed ads, or an empty list on HTTP failure, parse error or any exception,
     * which getAd reports as "No ads available". Because the handler is synchronous, adList is
     * filled before get returns.
     */
    private fun internalGetAds(params: String): List<AdUnit> {
        val adList = ArrayList<AdUnit>()

        try {

            val client: AsyncHttpClient = SyncHttpClient()
            val requestParams = RequestParams()

            // Sent as a request parameter in addition to the eventSource already in the URL.
            requestParams.put("eventsource", placement.location)
            val httpResponseHandler = object : TextHttpResponseHandler() {

                override fun onSuccess(statusCode: Int, headers: Array<out Header>, responseString: String) {
                    if(LOGD) Timber.d(responseString)
                    try {
                        // Parsing comes first, so a body that fails to parse is never written to
                        // the cache.
                        adList.addAll(parseADPResponse(responseString))
                        storeADPResponse(responseString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }


                // Posts an analytics event to the main looper with the error message and body,
                // each added only when non-empty; adList stays empty.
                override fun onFailure(statusCode: Int, headers: Array<out Header>, responseString: String, throwable: Throwable?) {

                    if(LOGD) Timber.d("FAIL! With Response: " + responseString)
                    try {
                        val ctx = LauncherApp.application
                        Handler(ctx.mainLooper).post {
                            val attributes = hashMapOf<String, String>()
                            if (throwable != null) {
                                if (!TextUtils.isEmpty(throwable.message)) {
                                    attributes["error"] = throwable.message ?: ""
                                }
                            }
                            if (!TextUtils.isEmpty(responseString)) {
                                attributes["adpresponse"] = responseString

                            }
                            Utils.trackEvent("adp_email_failure", null, attributes, false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val errorMap = HashMap<String, String>()
                        errorMap["error"] = e.message ?: ""
                        Utils.trackEvent("ad_request_exception", null, errorMap, false)
                    }


                }
            }

            // Synchronous mode runs the callbacks on the calling IO thread, so adList is complete
            // when internalGetAds returns.
            httpResponseHandler.setUseSynchronousMode(true)
            // The two URLs differ only in eventSource; both go through ServerSettings.baseUrl.
            val newsFeedUrl = ServerSettings.baseUrl("https://adp-10060.ads.example/ad/native$params&eventSource=weatherNewsFeed&searchSrc=native_ad_newsfeed")
            val hourlyFeedUrl = ServerSettings.baseUrl("https://adp-10060.ads.example/ad/native$params&eventSource=weatherHourlyFeed&searchSrc=native_ad_newsfeed")

            if(LOGD) Timber.d("[nativeAdsNewsFeed] I am here adp adrequest: $newsFeedUrl")
            if(LOGD) Timber.d("[nativeAdsHourlyTab] I am here adp adrequest: $hourlyFeedUrl")
            // Only HOURLY_TAB uses the hourly URL; every other placement gets the news feed URL.
            if(placement == Placement.HOURLY_TAB){
                client.get(hourlyFeedUrl, requestParams, httpResponseHandler)
                Timber.d("[adPlacement12345]  I am here and in WeatherNewsAdpAdManger")
            }else{
                client.get(newsFeedUrl, requestParams, httpResponseHandler)
                Timber.d("[adPlacement12345]  I am here and in WeatherNewsAdpAdManger in else")
            }
        } catch (e: Exception) {
            // Errors from building or sending the request are tracked and an empty list is
            // returned.
            val errorMap = HashMap<String, String>()
            errorMap["error"] = e.message ?: ""
            Utils.trackEvent("ad_request_exception", null, errorMap, false)
            e.printStackTrace()
        }
        return adList
    }

    /**
     * Only stops pending delivery; the cache files and the mediation manager are left alone.
     */
    override fun destroy() {
        val inner = disposable
        if (inner != null && (!inner.isDisposed)) {
            inner.dispose()
        }
    }

    /**
     * Sorts ascending by stored impressions, looking up a null id as "-1" and counting a missing
     * entry as 0, with ties keeping their order. Example: order [a,b,c] with a=3, b=1, c=1 becomes
     * [b,c,a].
     */
    internal fun rotateAdSet() {

        if(adUnits.isEmpty()) return

        // Rotate the Ad units based on whom is served the least amount of times
        synchronized(impressions) {
        adUnits.sortWith(Comparator { l, l2 ->
            val previousImpressionsOfAd1 = impressions[l.adId ?: "-1"] ?: 0
            val previousImpressionsOfAd2 = impressions[l2.adId ?: "-1"] ?: 0
            when {
                previousImpressionsOfAd1 < previousImpressionsOfAd2 -> -1
                previousImpressionsOfAd1 == previousImpressionsOfAd2 -> 0
                else -> 1
            }
        })
        }
    }

    /**
     * Throws JSONException when s is not a JSON object, which includes an empty string, or when an
     * Ads element is not an object. A missing Ads array gives an empty list. For a cached parse,
     * showAdMob keeps its last value. Each unit is built with this manager.
     */
    @Throws(JSONException::class)
    private fun parseADPResponse(s: String, cachedResponse: Boolean = false): List<AdpAdUnit> {
        val response = JSONObject(s)
        val adUnits = ArrayList<AdpAdUnit>()
        // Ad options are only taken from a fresh response, not from the cached one
        if (!cachedResponse) {
            if (response.has("AdOptions")) {
                val adOptions = response.getJSONObject("AdOptions")

                try {
                    showAdMob = adOptions.optBoolean("ShowAdMob", false)
                } catch (throwable: Throwable) {
                    Timber.i(throwable)
                }

            }
        }
        val adArray = response.optJSONArray("Ads")
        if (adArray != null) {
            // Uses showAdMob as just set above when this is a fresh response.
            if (showAdMob && adArray.length() >= 1) {
                adMobImpressionUrl = adArray.getJSONObject(0).optString("ImpressionUrl", null)
            }
            for (i in 0 until adArray.length()) {
                val adUnitJSON = adArray.getJSONObject(i)
                val adp = AdpAdUnit(adUnitJSON, this)
                adUnits.add(adp)
            }

        }

        return adUnits
    }

    companion object {
        /**
         * Gates the debug logs; the placement-choice logs in internalGetAds do not check it.
         */
        val LOGD = false
    }

}
