/*
 * Represents one ad parsed from a JSON response, holding its email-style text, click URL and
 * post-tracking impression data. A click appends optional query parameters to the click URL, logs
 * analytics events to Firebase and Facebook, updates a rolling click counter in
 * SettingsItemPresenter and opens the URL. An impression is reported by posting the encrypted
 * tracking body to the tracking URL on the IO dispatcher, and only a successful response passes
 * the impression on to the manager. wrapView() places the ad's layout inside an AdUnitAdView and
 * wires up its call-to-action button.
 */
package com.veldaren.rocketl.ads

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.customcontent.access.utils.IntentLauncher
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class AdpAdUnit(json: JSONObject, adManager: AdManager) : AdUnit(adManager) {
    override val type = Type.ADP
    var impressionUrl: String? = null
        private set

    var clickUrl: String? = null
        private set

    /**
     * Both tracking fields come from PostTrackingMeta, and recordImpression() does nothing unless
     * both are non-null.
     */
    private var postTrackingEBody: String? = null
    private var postTrackingImpressionUrl: String? = null

    init {
        adId = json.optString("AdId")
        impressionUrl = optString(json, "ImpressionUrl")
        clickUrl = optString(json, "ClickUrl")
        val emailContentObject = json.optJSONObject("EmailContent")
        if (null != emailContentObject) {
            // headline and advertiser both take their value from the From field.
            headline = optString(emailContentObject, "From")
            advertiser = optString(emailContentObject, "From")
            subject = optString(emailContentObject, "Subject")
            body = optString(emailContentObject, "Body")
            hotspot = optString(emailContentObject, "Hotspot")
            if (hotspot != null) {
                // Converts the HTML hotspot to plain text, which drops tags and decodes entities.
                hotspot = Html.fromHtml(hotspot).toString()
            }
            // Falls back to Get Started when CTA is missing or null.
            callToAction = optString(emailContentObject, "CTA") ?: "Get Started"
            optString(emailContentObject, "AdvertiserUrl")
        }
        val metaObject = json.optJSONObject("PostTrackingMeta")
        if (null != metaObject) {
            val postTrackingMeta = metaObject.optJSONObject("Body")
            postTrackingMeta?.let {
                postTrackingEBody = it.optString("E")
            }
            postTrackingImpressionUrl = metaObject.optString("ImpressionURL")
        }
        htmlOverride = optString(json, "HtmlOverrride")
        clientRequestTime = optString(json, "ClientRequestTime")
    }

    override fun performClick(context: Context) {
        performClick(context, emptyMap())
    }

  /**
   * Extra params are added as query parameters. If building the URI throws, the unmodified click
   * URL is used.
   */
  fun performClick(context:Context,params : Map<String, String>) {
    val trackingHelper = SettingsItemPresenter.getInstance(context)
    var clickUrl = this@AdpAdUnit.clickUrl
    if (clickUrl != null) {
        if (params.isNotEmpty()) {
            try {
                val uriBuilder = Uri.parse(clickUrl).buildUpon()
                for (entry in params.entries) {
                    uriBuilder.appendQueryParameter(entry.key, entry.value)
                }
                clickUrl = uriBuilder.build().toString()
            } catch (e: Exception) {
                Timber.e("There was an issue trying to append params to an ADP click url: url = $clickUrl")
            }
        }

        var bundle = Bundle()
        bundle.putString("clickUrl", clickUrl)
        FirebaseAnalytics.getInstance(context).logEvent("adp_ad_click", bundle)

        // fb
        var logger = AppEventsLogger.newLogger(context)
        var fbBundle = Bundle()
        fbBundle.putString("ad_type", "adp_ad_click")
        logger.logEvent(AppEventsConstants.EVENT_NAME_AD_CLICK, fbBundle)

        val currentTime = Date().time

        // Checking if previous period is within 7 days
        val prevPeriodVal = trackingHelper.yahooAdDayPeriod
        // yahooAdDayPeriod holds the start of the current counting period in epoch milliseconds.
        val periodDiff = currentTime - prevPeriodVal

        var with7DayPeriod =false
        // The yahoo click event below fires only when the period started at most 7 days
        // (604,800,000 ms) before this click and the counter, which goes up on every click, has
        // reached 5.
        if(periodDiff <= TimeUnit.DAYS.toMillis(7)){
            with7DayPeriod =true
        }

        // Increment adclick counter
        trackingHelper.yahooAdClicks = trackingHelper.yahooAdClicks + 1

        // Send event for yahoo click
        if (with7DayPeriod && trackingHelper.yahooAdClicks >= 5) {

            // Reset counter and period
            trackingHelper.yahooAdClicks = 0
            // For example, the 5th click 3 days after the period start passes both checks, so the
            // counter goes back to 0 and a new period starts at this click.
            trackingHelper.yahooAdDayPeriod = currentTime

            // yahoo ad click
            FirebaseAnalytics.getInstance(context).logEvent("yahoo_ad_click", bundle)

            //fb
            logger = AppEventsLogger.newLogger(context)
            val fbYahooBundle = Bundle()
            fbYahooBundle.putString("ad_type", "yahoo_ad_click")
            logger.logEvent(AppEventsConstants.EVENT_NAME_AD_CLICK, fbYahooBundle)
        }

        Timber.v("AdpAdUnit clickUrl: $clickUrl")

        // Opens the final click URL through IntentLauncher and passes the no_application_found
        // string along.
        IntentLauncher(context).launchActionView(clickUrl, context.getString(R.string.no_application_found))
    }
  }

    /**
     * The given params are appended before the ClientImpressionTime and ClientRequestTime query
     * parameters. The POST body is JSON with the encrypted body under key E.
     */
    private fun recordImpressionFromUrl(url: String, encryptedBody: String, params: Map<String, String> = mapOf()) {
        launch(Dispatchers.IO) {
            val currentTime = Date()
            // In SimpleDateFormat, S stands for milliseconds, so six S pad the milliseconds to six
            // digits; for example, 42 ms formats as 000042.
            val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSSSSS")
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            var uriBuilder = Uri.parse(url).buildUpon()
            for (entry in params.entries) {
                uriBuilder.appendQueryParameter(entry.key, entry.value)
            }
            uriBuilder = uriBuilder.appendQueryParameter("ClientImpressionTime", formatter.format(currentTime))
            uriBuilder = uriBuilder.appendQueryParameter("ClientRequestTime", clientRequestTime)

            val postImpressionBody = uriBuilder.build()

            val JSON = "application/json; charset=utf-8".toMediaType()
            val jsonObject = com.google.gson.JsonObject()
            jsonObject.addProperty("E", encryptedBody)

            val body = jsonObject.toString().toRequestBody(JSON)

            val request = Request.Builder()
                .url(postImpressionBody.toString())
                .post(body)
                .build()
            try {
                // The call runs synchronously on the IO dispatcher. Network and I/O failures land
                // in the catch below and are only logged.
                val response = LauncherApp.okHttpClient.newCall(request).execute()
                response.use {
                    val resultBodyString = it.body?.string()
                    Timber.d("Native ADP Impression Request -> $request, body -> ${request.body}")
                    Timber.d("Native ADP Impression Response message -> $resultBodyString, code ${it.code}")
                    // Only a 2xx response passes the impression on to the unit's manager. Other
                    // codes are tracked as adp_impression_request_failure with the ad id, the code
                    // and the message.
                    if (it.isSuccessful) {
                        manager.recordImpression(this@AdpAdUnit)
                    } else {
                        Utils.trackEvent(
                            "adp_impression_request_failure",
                            null,
                            mapOf(
                                "adId" to adId,
                                "code" to it.code.toString(),
                                "error" to it.message
                            ),
                            false
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "ADP Request ExceptionHandler -> ${e.message}")
            }
        }

    }

    /**
     * The passed-in manager is not used here; the success path in recordImpressionFromUrl()
     * reports through the manager field instead.
     */
    override fun recordImpression(_manager: AdManager) {
        postTrackingImpressionUrl?.let { url ->
            postTrackingEBody?.let { body ->
                recordImpressionFromUrl(url, body)
            }
        }
    }

    /**
     * The wrapped view fills the width and wraps its height. A Button tagged callToActionView, if
     * there is one, gets the CTA text and calls performClick without params.
     */
    override fun wrapView(context: Context, view: View, adManager: AdManager): View {
        val adUnitAdView = AdUnitAdView(context, null, 0,0)
        adUnitAdView.adUnit = this
        adUnitAdView.adManager = adManager
        adUnitAdView.addView(view, MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val callToActionView = view.findViewWithTag<Button>("callToActionView")
        callToActionView?.text = callToAction
        callToActionView?.setOnClickListener { performClick(context) }
        return adUnitAdView
    }

    companion object {
        // Returns null for keys that are missing or hold a JSON null
        fun optString(json: JSONObject, key: String): String? =
            if (json.isNull(key)) null else json.optString(key, null)
    }
}
