/*
 * Wraps an AdMob native ad as an AdUnit. The init block copies the ad's text, image and media
 * fields into the base properties. wrapView places a caller-supplied layout inside an AdMob
 * NativeAdView, fills and registers the tagged child views, and nests the result in an
 * AdUnitAdView tied to this unit and its manager. Impressions are reported by a GET request to an
 * optional URL, run on the IO dispatcher within the unit's own coroutine scope.
 */
package com.veldaren.rocketl.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.sponsoredapps.SponsoredNetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdMobAdUnit(private val nativeAd: NativeAd, private val adMobImpressionUrl: String?, adManager: AdManager) : AdUnit(adManager) {
    override val type = AdUnit.Type.ADMOB

    /**
     * The headline doubles as the subject and the body as the hotspot. imageUrl takes only the
     * first image and is null when there are none. Ads from the same advertiser get the same adId,
     * and a null advertiser becomes the text "null" inside the id.
     */
    init {
        headline = nativeAd.headline
        advertiser = nativeAd.advertiser
        subject = nativeAd.headline
        body = nativeAd.body
        hotspot = nativeAd.body
        callToAction = nativeAd.callToAction
        adId = "adbmob-native-${nativeAd.advertiser}"
        imageUrl = nativeAd.images.firstOrNull()?.uri?.toString()
        setAdvertiserIconUrl(nativeAd.icon?.uri?.toString())
        store = nativeAd.store
        mediaContent = nativeAd.mediaContent
    }

    override fun recordImpression(manager: AdManager) {
        // Nothing is sent when no impression URL was given, and a failed request is only printed.
        adMobImpressionUrl?.let {
            launch(Dispatchers.IO) {
                try {
                    SponsoredNetworkApi.getInstance().getSponsoredClient().sendGetRequest(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun wrapView(context: Context, view: View, adManager: AdManager): View {
        val adView = NativeAdView(context)

        // The layout is first detached from any current parent, because Android throws when a view
        // that already has a parent is added to another one.
        val viewParent = view.parent
        if (viewParent != null) {
            val nativeAdView = viewParent as? ViewGroup
            nativeAdView?.removeView(view)
        }

        adView.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Find the view used for each individual asset.
        val headlineView: TextView? = view.findViewWithTag("headlineView")
        // Text and container views are looked up by tag, while the image and media views are
        // looked up by id.
        val bodyView: TextView? = view.findViewWithTag("bodyView")
        val adChoicesView: FrameLayout? = view.findViewWithTag("adChoicesContainer")
        val advertiserView: TextView? = view.findViewWithTag("advertiserView")
        val callToActionView: Button? = view.findViewWithTag("callToActionView")
        val priceView: TextView? = view.findViewWithTag("priceView")
        val storeView: TextView? = view.findViewWithTag("storeView")
        val imageViewCard: ImageView? = view.findViewById(R.id.imageView)
        val mediaView: MediaView? = view.findViewById(R.id.mediaView)
        // An AdChoicesView is created only when the layout has a container for it, and it is added
        // into that container.
        val adChoices = adChoicesView?.let { view ->
            AdChoicesView(context).also { choices ->
                view.addView(choices, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        // Each text asset follows the same rule: its view is hidden when the value is null, and
        // otherwise it is shown with the text set.
        if (headline != null) {
            headlineView?.visibility = View.VISIBLE
        } else {
            headlineView?.visibility = View.GONE
        }
        if (headline != null) {
            headlineView?.text = headline
        }
        advertiserView?.visibility = if (advertiser != null) View.VISIBLE else View.GONE
        if (advertiser != null) {
            advertiserView?.text = advertiser
        }
        bodyView?.visibility = if (body != null) View.VISIBLE else View.GONE
        if (body != null) {
            bodyView?.text = body
        }
        priceView?.visibility = if (price != null) View.VISIBLE else View.GONE
        if (price != null) {
            bodyView?.text = price
        }
        storeView?.visibility = if (store != null) View.VISIBLE else View.GONE
        if (store != null) {
            storeView?.text = store
        }
        callToActionView?.visibility = if (callToAction != null) View.VISIBLE else View.GONE
        if (callToAction != null) {
            callToActionView?.text = callToAction
        }

        // Media content takes precedence. When both it and a media view exist, the image view is
        // left untouched. Otherwise the image view loads imageUrl through Glide, center-cropped
        // with 30-pixel rounded corners, or is hidden when there is no URL.
        val mc = mediaContent
        if (mc != null && mediaView != null) {
            mediaView.setMediaContent(mc)
        } else {
            imageViewCard?.visibility = if (imageUrl != null) View.VISIBLE else View.GONE
            if (imageUrl != null) {
                imageViewCard?.let { imageView ->
                    Glide
                            .with(imageView.context)
                            .load(imageUrl)
                            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(30)))
                            .into(imageView)
                }
            }
        }

        // Specify which view represents each asset.
        adView.bodyView = bodyView
        adView.adChoicesView = adChoices
        adView.advertiserView = advertiserView
        adView.callToActionView = callToActionView
        adView.headlineView = headlineView
        adView.imageView = imageViewCard
        adView.priceView = priceView
        adView.storeView = storeView
        adView.mediaView = mediaView
        // setNativeAd is called only after every asset view has been assigned.
        adView.setNativeAd(nativeAd)

        // Any child after the wrapped layout at index 0 is hidden.
        if(adView.childCount > 1){
            adView.getChildAt(1)?.visibility = View.GONE
        }

        // The outer AdUnitAdView carries this unit, the manager and the extra click behavior. The
        // base class fixes that behavior at null.
        val adUnitAdView = AdUnitAdView(context).apply {
            additionalAdViewClickBehavior = this@AdMobAdUnit.additionalAdViewClickBehavior
            this.adUnit = this@AdMobAdUnit
            this.adManager = adManager
        }
        adUnitAdView.addView(adView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        return adUnitAdView
    }

    override fun performClick(context: Context) {

    }
}
