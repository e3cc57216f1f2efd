/*
 * Wraps the shared Google Mobile Ads rewarded video object so screens can load it, show it and
 * hear when it is ready or finished. initializeRewardedAd must run first, because it gets the ad
 * object, attaches the callback listener and starts the first load for a placement. show,
 * isAdLoaded and destroyRewardedAd all depend on that ad object. Registered RewardAdListener
 * objects are told when a video loads and when one completes. The list is emptied after each
 * completed video, and the same placement is reloaded whenever the ad is closed.
 */
package com.veldaren.rocketl.ads

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.util.Utils
import timber.log.Timber

class AdmobRewardedManager {
    /**
     * Assigned only in initializeRewardedAd, so touching it before that call throws.
     */
    private lateinit var rewardedVideoAd: RewardedVideoAd
    /**
     * Listeners are notified in the order they were added.
     */
    private val listeners = ArrayList<RewardAdListener>()

    val isAdLoaded: Boolean
        get() = rewardedVideoAd!!.isLoaded

    interface RewardAdListener {
        fun onRewardVideoLoaded()
        fun onRewardVideoFinished()
    }

    companion object {
        var instance: AdmobRewardedManager? = null
        /**
         * Creates the shared instance on the first call, and every later call returns that same
         * object.
         */
        fun get(): AdmobRewardedManager {
            if (instance == null) {
                synchronized(AdmobRewardedManager::class) {
                    instance = AdmobRewardedManager()
                }
            }
            return instance!!
        }
    }

    /**
     * Does nothing while no video has loaded, so callers can wait for onRewardVideoLoaded or check
     * isAdLoaded first.
     */
    fun show() {
        if (rewardedVideoAd.isLoaded) {
            rewardedVideoAd.show()
        }
    }

    /**
     * Checks the list of the shared instance, which is this object's list when it was obtained
     * through get(), so a listener already present is not added twice.
     */
    fun addRewardedListener(listener: RewardAdListener) {
        if (instance?.listeners?.contains(listener)!!) {
            return
        }
        listeners.add(listener)
    }

    /**
     * A listener that was never registered leaves the list unchanged.
     */
    fun removeRewardedListener(listener: RewardAdListener?) {
        if (instance?.listeners?.contains(listener)!!) {
            listeners.remove(listener)
        }
    }

    fun destroyRewardedAd(context: Context) {
        rewardedVideoAd.destroy(context)
    }

    /**
     * Each call replaces the ad listener, so the callbacks use the context and placement from the
     * most recent call.
     */
    fun initializeRewardedAd(context: Context, placement: String) {
        Timber.d("initializeRewardedAd")
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        rewardedVideoAd.rewardedVideoAdListener = object : AdListener(), RewardedVideoAdListener {
            override fun onRewardedVideoAdClosed() {
                Timber.i("Rewarded video closed")
                // Reloading on close keeps a video ready for the next show call.
                loadRewardedVideoAd(context, placement)
                Utils.trackEvent("rewarded_video_closed")
            }

            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                Timber.i("Interstitial Failed to Load under code: $errorCode. for placement: $placement")
                Utils.trackEvent("rewarded_video_fail_to_load$errorCode")
            }

            override fun onRewardedVideoCompleted() {
                Timber.i("Rewarded video completed")
                Utils.trackEvent("rewarded_video_completed", placement)
                val bundle: Bundle? = null
                FirebaseAnalytics.getInstance(context).logEvent("rewarded_video_completed", bundle)
                // Every registered listener is notified, then the list is cleared, so one
                // registration covers one completed video.
                for (i in instance?.listeners?.indices!!) {
                    listeners[i].onRewardVideoFinished()
                }
                instance?.listeners?.clear()
            }

            override fun onRewardedVideoAdLeftApplication() {
                Timber.i("Rewarded video left application")
            }

            override fun onRewardedVideoAdLoaded() {
                Timber.i("Rewarded video loaded")
                // Unlike completion, a load notification keeps the listeners registered.
                for (i in instance?.listeners?.indices!!) {
                    listeners[i].onRewardVideoLoaded()
                }
            }

            override fun onRewardedVideoAdOpened() {
                Timber.i("Rewarded video opened")
                Utils.trackEvent("rewarded_video_opened")
                val bundle: Bundle? = null
                FirebaseAnalytics.getInstance(context).logEvent("rewarded_video_opened", bundle)
            }

            override fun onRewardedVideoStarted() {
                Timber.i("Rewarded video starts")
            }

            override fun onRewarded(reward: RewardItem) {
                Timber.i("OnRewarded")
            }
        }
        loadRewardedVideoAd(context, placement)
    }

    /**
     * Matches the placement string against the toString of each Placement constant and returns
     * that placement's ad unit id from string resources; any other placement falls through to the
     * final return.
     */
    private fun getAdUnitId(context: Context, placement: String): String {
        val resources = context.resources
        if (placement == Placement.CONTACT_BLOCKING.toString()) {
            return resources.getString(R.string.admob_contact_blocking_view_rewarded)
        } else if (placement == Placement.SMS_CHAT.toString()) {
            return resources.getString(R.string.admob_sms_chat_rewarded)
        } else if (placement == Placement.PUSH_NOTIFICATION.toString()) {
            return resources.getString(R.string.admob_push_notification_rewarded)
        } else if (placement == Placement.EMOJI_VIEW.toString()) {
            return resources.getString(R.string.admob_emoji_view_rewarded)
        }
        return ""
    }

    private fun loadRewardedVideoAd(context: Context, placement: String) {
        val request = AdRequest.Builder()
        // Adds a fixed device id as a test device on every request.
        request.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        val adUnitId = getAdUnitId(context, placement)
        // The outcome comes back through the callbacks set in initializeRewardedAd, either
        // onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
        rewardedVideoAd!!.loadAd(adUnitId, request.build())
    }
}
