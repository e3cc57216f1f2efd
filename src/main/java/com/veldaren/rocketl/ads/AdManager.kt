/*
 * Base class for ad sources that counts impressions per ad id in memory and, after each one,
 * writes the whole count map as a JSON object to the app-private file "impressions.json".
 * Subclasses supply getAd, which reports back through AdCallback, and destroy. The map is guarded
 * by synchronizing on itself, both when a count is incremented and while it is serialized.
 */
package com.veldaren.rocketl.ads

import android.content.Context
import com.veldaren.rocketl.LauncherApp
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

abstract class AdManager {

    /**
     * Insertion-ordered map from ad id to the number of impressions recorded since this manager
     * was created.
     */
    val impressions = LinkedHashMap<String, Long>()

    fun setEventSource(str: String) {}

    interface AdCallback {
        fun onAdFetched(adUnit: AdUnit)
        fun onAdError(error: Throwable)
    }

    abstract fun getAd(adCallback: AdCallback)

    open fun recordImpression(adUnit: AdUnit) {
        // Every ad without an id is counted under "-1", so all such ads share one counter.
        var id = adUnit.adId ?: "-1"

        synchronized(impressions) {
            val impressionNumber = impressions[id] ?: 0
            impressions[id] = impressionNumber + 1
        }

        // The file write runs on the IO scheduler, so the caller is not blocked, and its Boolean
        // result is discarded.
        Observable
                .fromCallable { storeImpressions() }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    abstract fun destroy()

    private fun storeImpressions(): Boolean {
        synchronized(impressions) {
        val jsonObject = JSONObject()
        for (i in 0 until impressions.size){
            val adId = impressions.keys.toList()[i]
            val count = impressions[adId]
            try {
                jsonObject.putOpt(adId, count)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val s = jsonObject.toString()
        try {
            // MODE_PRIVATE replaces the file's contents, so the file holds only the latest full
            // snapshot. For example, two impressions for "a" and one for an ad without an id give
            // {"a":2,"-1":1}.
            val fileOutputStream = LauncherApp.application.openFileOutput("impressions.json", Context.MODE_PRIVATE)
            fileOutputStream.write(s.toByteArray())
            fileOutputStream.close()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
        }
    }
}
