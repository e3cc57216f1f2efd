/*
 * Keeps one shared list of sponsored keywords from the ad server and tells registered listeners
 * when a load has finished. fetchKeywords waits for the event parameters, then requests the
 * keywords asynchronously. A successful response with an Ads array replaces the list, and a copy
 * is posted to each listener on the main thread. A failed request is tracked as an event and
 * leaves the list as it was. reportClick drops a keyword from the shared list.
 */
package com.veldaren.rocketl.ads

import android.os.Handler
import android.os.Looper
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.util.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The trending sponsored keywords ("buzz words") from the ad server. fetchKeywords() loads them
 * and hands them to each completion listener on the main thread; a clicked keyword is not offered again.
 */
class TrendingKeywordsManager private constructor() {

    interface OnKeywordsLoadedListener {
        fun onKeywordsLoaded(buzzWordAds: List<BuzzWordAd>)
    }

    /**
     * Copy-on-write lists let the network thread and the main thread change and iterate them
     * without locking.
     */
    private val listeners = CopyOnWriteArrayList<OnKeywordsLoadedListener>()
    val keywords = CopyOnWriteArrayList<BuzzWordAd>()

    fun addCompletionListener(listener: OnKeywordsLoadedListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeCompletionListener(listener: OnKeywordsLoadedListener) {
        listeners.remove(listener)
    }

    fun fetchKeywords() {
        Utils.getEventParams(callback = object : Utils.ParamsCallback {
            override fun onReady(params: String) {
                val request = Request.Builder().url(Utils.adpDomainUrl() + "ads/TrendingKeywords" + params).build()
                LauncherApp.okHttpClient.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Utils.trackEvent("adp_buzz_failure", null, mapOf("error" to e.message), false)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body is read only for a 2xx response, and use closes the response
                        // either way; no body or no Ads array gives null.
                        val ads = response.use { if (it.isSuccessful) it.body?.string() else null }
                            ?.let { body -> JSONObject(body).optJSONArray("Ads") }
                        if (ads == null) {
                            Timber.d("no trending keywords: ${response.code}")
                            return
                        }
                        keywords.clear()
                        for (i in 0 until ads.length()) keywords.add(BuzzWordAd(ads.getJSONObject(i)))
                        // This is a copy, so a later reportClick does not change the list that
                        // listeners received; an empty Ads array gives them an empty list.
                        val loaded = ArrayList(keywords)
                        Handler(Looper.getMainLooper()).post { for (l in listeners) l.onKeywordsLoaded(loaded) }
                    }
                })
            }
        })
    }

    fun reportClick(buzzWordAd: BuzzWordAd) {
        keywords.remove(buzzWordAd)
    }

    companion object {
        private val shared by lazy { TrendingKeywordsManager() }

        @JvmStatic
        fun getInstance(): TrendingKeywordsManager = shared
    }
}
