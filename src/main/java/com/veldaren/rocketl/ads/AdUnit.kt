/*
 * Base class for a single ad shown in the search feed. It holds the ad's displayable fields, each
 * null until a subclass sets it, and serves as a coroutine scope on the main dispatcher tied to
 * its own Job. Subclasses define the type, impression reporting, click handling and how a layout
 * is wrapped into an ad view. The no-argument recordImpression forwards to the subclass version
 * with this unit's manager.
 */
package com.veldaren.rocketl.ads

import android.content.Context
import android.view.View
import com.google.android.gms.ads.MediaContent
import com.veldaren.rocketl.localsearch.base.SearchFeedItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class AdUnit(val manager: AdManager): CoroutineScope, SearchFeedItem {
    /**
     * The context is built in a getter, so it can refer to mJob, which is declared below, once
     * construction has finished.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + mJob

    private val mJob = Job()

    var clientRequestTime: String? = null

    var adId: String? = null

    enum class Type {
        ADMOB,
        ADP,
        FACEBOOK
    }

    abstract val type: AdUnit.Type

    var headline: String? = null
    var subject: String? = null
    var advertiser: String? = null
    var body: String? = null
    var hotspot: String? = null
    var callToAction: String? = null
    var imageUrl: String? = null
    var store: String? = null
    var htmlOverride: String? = null
    /**
     * Both this field and price are vals fixed at null, so subclasses cannot assign them.
     */
    val additionalAdViewClickBehavior: (() -> Unit)? = null
    val price: String? = null
    var mediaContent: MediaContent? = null

    fun setAdvertiserIconUrl(url: String?) {}

    fun recordImpression() {
        recordImpression(manager)
    }

    abstract fun recordImpression(adManager: AdManager)

    abstract fun performClick(context: Context)

    abstract fun wrapView(context: Context, view: View, manager: AdManager): View
}
