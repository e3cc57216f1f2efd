/*
 * Shows one fan-cam carousel tile: bind loads the drawableResource image with Glide and then takes
 * one of two paths. With enableAnimation set, it shows and plays the fancamAnimation view;
 * otherwise it paints the launch card white. A tap on the launch card logs an analytics event and
 * starts MainLauncher with a fan-cam view action. unbind undoes this work so a recycled holder
 * starts from a known state: it clears the image, restores the accent card color and stops and
 * hides a visible animation.
 */
package com.veldaren.rocketl.customcontent.sports.ui.sportshub

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.databinding.ItemFancamCarouselBinding
import com.veldaren.rocketl.extensions.hideView
import com.veldaren.rocketl.extensions.showView
import com.veldaren.rocketl.util.Utils
import com.tenor.android.core.R

abstract class FanCamCarouselItemEpoxyModel : EpoxyModelWithHolder<FanCamCarouselItemEpoxyModel.Holder>() {
    /**
     * Used only as the analytics label on click; when it is null the event reports "no_image".
     */
    @EpoxyAttribute var drawableResourceName: String? = null
    @EpoxyAttribute var drawableResource: Int? = null
    @EpoxyAttribute var enableAnimation = false

    override fun bind(holder: Holder) {
        with(holder.binding.root) {
            Glide.with(context).load(drawableResource).into(holder.binding.imageView)
            // The animating branch leaves the card color untouched, so the tile keeps whatever
            // color unbind last set.
            if (enableAnimation) {
                holder.binding.fancamAnimation.showView()
                holder.binding.fancamAnimation.playAnimation()
            } else {
                holder.binding.launchFancamBtn.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
            holder.binding.launchFancamBtn.setOnClickListener {
                Utils.trackEvent("fancam_carousel_launch_clicked", "fancam_carousel", hashMapOf("fancam_image" to (drawableResourceName ?: "no_image")), false)
                // The intent names MainLauncher explicitly and carries a custom action string that
                // marks the request as a fan-cam view.
                it.context.startActivity(Intent(it.context, MainLauncher::class.java).apply {
                    action = "com.myhomescreen.weather.action.VIEW_FANCAM"
                })
            }
        }
    }

    override fun bind(holder: Holder, payloads: List<Any>) {
        super.bind(holder, payloads)
    }

    override fun bind(holder: Holder, previouslyBoundModel: EpoxyModel<*>) {
        super.bind(holder, previouslyBoundModel)
    }

    override fun unbind(holder: Holder) {
        holder.binding.imageView.setImageDrawable(null)
        holder.binding.root.setOnClickListener(null)
        // Resetting the color here means both bind branches start from the accent color, even
        // though only the non-animated branch changes it.
        holder.binding.launchFancamBtn.setCardBackgroundColor(ContextCompat.getColor(holder.binding.root.context, com.myhomescreen.weather.R.color.sports_accent))
        // Visibility shows whether bind took the animation branch, so only those holders are
        // paused and hidden.
        if (holder.binding.fancamAnimation.visibility == View.VISIBLE) {
            holder.binding.fancamAnimation.pauseAnimation()
            holder.binding.fancamAnimation.hideView()
        }
    }

    inner class Holder : EpoxyHolder() {
        /**
         * Assigned in bindView, which runs when the holder is created and before any bind; reading
         * it earlier throws.
         */
        lateinit var binding: ItemFancamCarouselBinding

        override fun bindView(itemView: View) {
            binding = ItemFancamCarouselBinding.bind(itemView)
        }
    }
}
