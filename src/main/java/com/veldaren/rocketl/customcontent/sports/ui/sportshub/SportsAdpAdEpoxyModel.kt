/*
 * Renders a sports-themed native ad call-to-action card. bind does nothing unless adUnit is set.
 * When it is set, root and button taps are forwarded to adUnit.performClick for every type except
 * ADMOB. It also records an impression through adManager, picks league artwork from tag and fills
 * the headline and body. The holder also hands adUnit to the binding layout when it is created.
 */
package com.veldaren.rocketl.customcontent.sports.ui.sportshub

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.AdManager
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.databinding.ItemSportsNativeCtaBinding
import java.util.Locale

abstract class SportsAdpAdEpoxyModel : EpoxyModelWithHolder<SportsAdpAdEpoxyModel.Holder>() {

    @EpoxyAttribute var adUnit: AdUnit? = null
    /**
     * Must be non-null whenever adUnit is set, because bind dereferences it with !! and would
     * throw otherwise.
     */
    @EpoxyAttribute var adManager: AdManager? = null
    @EpoxyAttribute var tag: String? = null

    override fun bind(holder: Holder) {
        adUnit?.let { adUnit ->
            //PERFORM AD CLICK ON ROOT LAYOUT CLICK
            holder.binding.root.setOnClickListener {
                // Reads the model's adUnit at tap time rather than the captured value, and ADMOB
                // units get no click forwarding from this card.
                if ((this@SportsAdpAdEpoxyModel.adUnit?.type != AdUnit.Type.ADMOB)) this@SportsAdpAdEpoxyModel.adUnit?.performClick(holder.binding.root.context)
            }

            //PERFORM AD CLICK ON CTA BUTTON CLICK
            holder.binding.seeItBtn.setOnClickListener {
                if ((this@SportsAdpAdEpoxyModel.adUnit?.type != AdUnit.Type.ADMOB)) this@SportsAdpAdEpoxyModel.adUnit?.performClick(holder.binding.root.context)
            }
            // Runs on each bind call, including rebinding the same model after scrolling.
            adUnit.recordImpression(adManager!!)

            // Locale.ROOT keeps the match stable across device locales, so "NBA" matches "nba"; a
            // null or unknown tag selects the all-sports image.
            val drawable = when(tag?.lowercase(Locale.ROOT)) {
                "nba" -> R.drawable.ic_native_sports_nba_ad
                "nhl" -> R.drawable.ic_native_sports_nhl_ad
                "nfl" -> R.drawable.ic_native_sports_nfl_ad
                "mlb" -> R.drawable.ic_native_sports_mlb_ad
                else -> R.drawable.ic_native_sports_all_ad
            }
            Glide.with(holder.binding.root).load(drawable).into(holder.binding.imageView)

            // A null headline renders here as the literal "null", while the body falls back to an
            // empty string.
            holder.binding.textViewHeadline.text = "Ad • Search for ${adUnit.headline}"
            holder.binding.textViewBody.text = adUnit.headline ?: ""
        }
    }

    override fun unbind(holder: Holder) {
        // Only the image and texts are cleared; the click listeners stay until the next bind
        // replaces them.
        super.unbind(holder)
        holder.binding.imageView.setImageDrawable(null)
        holder.binding.textViewBody.text = ""
        holder.binding.textViewHeadline.text = ""
    }

    inner class Holder : EpoxyHolder() {
        lateinit var binding: ItemSportsNativeCtaBinding

        override fun bindView(itemView: View) {
            binding = ItemSportsNativeCtaBinding.bind(itemView)
            // Because Holder is an inner class, this is the adUnit of the model that created the
            // holder, as it was at creation time.
            binding.adUnit = adUnit
        }
    }
}
