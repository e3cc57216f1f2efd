/*
 * Wraps an ad's view so that attaching it to a window records an impression through the assigned
 * AdManager and, unless disabled, sends taps to the ad unit's click handling.
 */
package com.veldaren.rocketl.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.util.LauncherUtils
import timber.log.Timber

class AdUnitAdView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is read only on attach, so it must be set before the view is attached to take effect.
     */
    var overrideClicks = true
    var additionalAdViewClickBehavior: (() -> Unit)? = null
    var adUnit: AdUnit? = null
    var adManager: AdManager? = null

    /**
     * This runs on every attach, so a view that is detached and reattached records another
     * impression. In the access launcher, inside MainLauncher, the launcher decides whether to
     * record.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (adManager != null) {
            Timber.i("Recording Impression for: ${adUnit?.headline}")
            if(LauncherUtils.isAccessLauncher() && context is MainLauncher){
               if((context as MainLauncher).shouldRecordImpression()){
                   adUnit?.recordImpression(adManager!!)
               }
            }else{
                adUnit?.recordImpression(adManager!!)
            }
        } else {
            Timber.e("AdManager not set. You must set an AdManager to trigger Impressions")
        }

        if (overrideClicks) {
            setOnClickListener {
                adUnit?.performClick(context)
                additionalAdViewClickBehavior?.invoke()
            }
        }
    }

}
