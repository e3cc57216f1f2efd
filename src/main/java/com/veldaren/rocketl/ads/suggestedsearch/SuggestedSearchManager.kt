/*
 * Fetches keyword ad suggestions for a search query from an endpoint named in remote config and
 * keeps the latest results in a shared list. getSuggestions returns a copy of what is already
 * stored. When the config switch is on and the query is long enough, it also starts a background
 * request whose results later replace buzzWordAds and are pushed to registered listeners. Client
 * failures, parse errors and non-success responses are each reported through Utils.trackEvent, and
 * one process-wide instance comes from getInstance.
 */
package com.veldaren.rocketl.ads.suggestedsearch

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.ads.BuzzWordAd
import com.veldaren.rocketl.config.ServerSettings
import com.veldaren.rocketl.util.Utils
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.RejectedExecutionException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber

class SuggestedSearchManager(private val context: Context) {
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Timber.e(exception, "ADP Request ExceptionHandler -> ${exception.message}")
    }
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later requests still
     * run, and the handler logs the uncaught error.
     */
    private val coroutineScope = CoroutineScope(exceptionHandler + SupervisorJob())

    private val adpUrl: String = Utils.adpDomainUrl() + "/ads/SuggestedSearch"

    /**
     * Written on OkHttp callback threads and read by callers, so the copy-on-write list lets
     * readers iterate while a response rewrites it.
     */
    internal val buzzWordAds = CopyOnWriteArrayList<BuzzWordAd>()
    internal val listeners = CopyOnWriteArrayList<OnSuggestedKeywordsListener>()

    fun getSuggestions(query: String): ArrayList<BuzzWordAd> {
        if (areSuggestionsEnabled())
            loadADP(query)
        // Returns a snapshot of earlier results rather than this query's, because the request
        // started above completes asynchronously.
        return ArrayList(buzzWordAds)
    }

    private fun loadADP(query: String) {
        Timber.d("Buzz feed has expired, refreshing...")
        // Only RejectedExecutionException and IllegalStateException thrown here are caught and
        // printed, and any other exception reaches the caller of getSuggestions.
        try {
            // Passes when the length meets either threshold, so with the defaults 3 and 1 even a
            // one-character query passes, because its length meets the second.
            if (query.length >= getCharThreshold() || query.length >= getWordThreshold()) {
                Utils.getEventParams(callback = object : Utils.ParamsCallback {
                    override fun onReady(params: String) {
                        getSuggestionsRequest(query, params)
                    }
                })
            }
        } catch (e: RejectedExecutionException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun getRequestUrl(): String? {
        // Null when any link of the config chain is missing, in which case getSuggestionsRequest
        // logs and sends nothing.
        return LauncherApp.getRemoteConfig(context)?.suggestedSearch?.configData?.suggestedSearchBuildEndpoint?.let { ServerSettings.baseUrl(it) }
    }

    private fun getCharThreshold(): Long {
        return LauncherApp.getRemoteConfig(context)?.suggestedSearch?.configData?.suggestedSearchCharsThreshold
            ?: 3
    }

    private fun getWordThreshold(): Long {
        return LauncherApp.getRemoteConfig(context)?.suggestedSearch?.configData?.suggestedSearchWordsThreshold
            ?: 1
    }

    private fun areSuggestionsEnabled(): Boolean {
        // True only when the switch equals 1, and a missing config gives false.
        return LauncherApp.getRemoteConfig(context)?.suggestedSearch?.configData?.suggestedSearchSwitch == 1L ?: false
    }

    private fun getSuggestionsRequest(query: String, params: String) {
        val getUrl = getRequestUrl()
        if (getUrl != null) {
            coroutineScope.launch {
                withContext(Dispatchers.IO) {
                    // The keyword is user input and must not alter the rest of the query string
                    val keyword = URLEncoder.encode(query, "UTF-8")
                    val request = Request.Builder()
                        .url("$getUrl$params&keyword=$keyword&count=4")
                        .build()
                    Timber.d("Suggested Search Rowan::::")
                    Timber.d("$getUrl$params&keyword=$keyword&count=4")
                    val client: OkHttpClient = LauncherApp.okHttpClient

                    // enqueue returns at once, so the IO block ends immediately and the callbacks
                    // below run on OkHttp's own threads.
                    client.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Timber.d("Failed on the client side: $e")
                            e.printStackTrace()
                            val params = HashMap<String, String?>()
                            params["error"] = e.message
                            Utils.trackEvent("adp_sugg_failure", null, params, false)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            Timber.d(response.toString())
                            if (response.isSuccessful) {
                                try {
                                    response.body?.let { body ->
                                        buzzWordAds.clear()
                                        val adp = JSONObject(body.string())
                                        val ads = adp.optJSONArray("Ads")
                                        ads?.let {
                                            for (i in 0 until it.length()) {
                                                val ad: JSONObject = it.getJSONObject(i)
                                                val buzzWord: BuzzWordAd = BuzzWordAd(ad)
                                                buzzWordAds.add(buzzWord)
                                            }
                                        }
                                    }
                                    // Listeners receive the live list, not a copy, and are called
                                    // on the OkHttp thread, while a parse exception skips this
                                    // loop.
                                    for (l in listeners)
                                        l.onLoaded(buzzWordAds)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    val params = HashMap<String, String?>()
                                    params["error"] = ex.message
                                    Utils.trackEvent("adp_sugg_failure", null, params, false)

                                }

                            } else {
                                Timber.d("FAIL! With Response: " + response.message + ", statusCode " + response.code)
                                // Tracking for a non-success status is posted to the main looper,
                                // and the error key is added only when the response has a message.
                                Handler(LauncherApp.application.mainLooper).post {
                                    val params = HashMap<String, String>()
                                    if (!TextUtils.isEmpty(response.message)) {
                                        params["error"] = response.message
                                    }
                                    Utils.trackEvent("adp_sugg_failure", null, params, false)
                                }
                            }
                        }
                    })
                }
            }
        } else {
            Timber.d("Suggested search request url is empty")
        }
    }

    fun register(listener: OnSuggestedKeywordsListener?) {
        // Duplicates and null are ignored, so each listener is called once per response.
        if (listeners.contains(listener)) return
        listener?.let { listeners.add(it) }
    }

    fun unregister(listener: OnSuggestedKeywordsListener?) {
        // Removing a null or unregistered listener changes nothing.
        listeners.remove(listener)
    }

    interface OnSuggestedKeywordsListener {
        fun onLoaded(ads: List<BuzzWordAd>)
    }

    companion object {
        @Volatile
        private var instance: SuggestedSearchManager? = null

        fun getInstance(context: Context) : SuggestedSearchManager {
            return instance ?: synchronized(this) {
                // The Context from the first call is kept for the process, and contexts passed
                // later are ignored.
                instance ?: SuggestedSearchManager(context).also { instance = it }
            }
        }
    }

}
