/*
 * Renders one sponsored ad row in an Epoxy list from an AdUnit, filling a data-bound layout with
 * its headline, subject, hotspot text and call to action. Subclasses create the holder, whose
 * bindView binds the layout and hands the model's adUnit to the binding. bind then wires clicks,
 * records an impression and draws a round letter icon. adUnit, adManager and placement should be
 * set before bind, since adManager is force-unwrapped whenever adUnit is not null.
 */
package com.veldaren.rocketl.customcontent.productivity.email.data.epoxy.models

import android.text.Html
import android.view.View
import android.view.ViewParent

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.ads.AdManager
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.customcontent.productivity.utils.ProdUtils
import com.veldaren.rocketl.databinding.ItemMessageSponsoredCtaBinding
import com.veldaren.rocketl.util.Utils

import java.util.Locale

abstract class AdUnitModel : EpoxyModelWithHolder<AdUnitModel.AdUnitHolder>() {
    var adUnit: AdUnit? = null
    var adManager: AdManager? = null
    var placement: String? = null

    override fun createNewHolder(parent: ViewParent): AdUnitHolder = createNewHolder()
    protected abstract fun createNewHolder(): AdUnitHolder

    override fun bind(holder: AdUnitHolder) {
        LauncherAppState.getInstance().experimentManager
        adUnit?.let {
            holder.binding.root.setOnClickListener {
                // The row and the CTA share the same handling: for any type but ADMOB, the click
                // is tracked with placement and then passed to the ad unit; ADMOB units get
                // nothing here.
                if (adUnit?.type != AdUnit.Type.ADMOB) {
                    Utils.trackEvent("email_native_ad_icon_click", placement)
                    adUnit?.performClick(holder.binding.root.context)
                }
            }
            holder.binding.sponCta.setOnClickListener {
                if (adUnit?.type != AdUnit.Type.ADMOB) {
                    Utils.trackEvent("email_native_ad_icon_click", placement)
                    adUnit?.performClick(holder.binding.root.context)
                }
            }
            it.recordImpression(adManager!!)
            // Uses the advertiser's first letter, else the headline's, else "A"; with a blank
            // advertiser and headline "news", the initial is "N".
            val initial: String? = when {
                !it.advertiser.isNullOrBlank() -> {
                    it.advertiser?.substring(0, 1)?.uppercase(Locale.getDefault())
                }
                !it.headline.isNullOrBlank() -> {
                    it.headline?.substring(0, 1)?.uppercase(Locale.getDefault())
                }
                else -> "A"
            }
            // The same initial picks both the icon color and the letter drawn on it.
            val color = ProdUtils.color.getColor(initial)
            holder.binding.sponIv.setImageDrawable(ProdUtils.roundBuilder.build(initial, color))
            holder.binding.sponSender.text = it.headline ?: ""
            holder.binding.sponSubject.text = it.subject ?: ""
            // Hotspot text is parsed as HTML so its markup shows as styled text; null becomes
            // empty.
            holder.binding.sponHotspot.text = Html.fromHtml(it.hotspot ?: "")
            holder.binding.sponCta.text = it.callToAction
        }
    }


    inner class AdUnitHolder : EpoxyHolder() {
        lateinit var binding: ItemMessageSponsoredCtaBinding

        override fun bindView(itemView: View) {
            binding = ItemMessageSponsoredCtaBinding.bind(itemView)
            // The binding gets adUnit when the view is bound, not on each bind call.
            binding.adUnit = adUnit
        }
    }
}
