/*
 * Shows a league-specific fan-cam tile. bind maps the league code through three separate lookups,
 * giving header text, artwork and an analytics image label. It loads the artwork with Glide and
 * sets the header. The launch button logs a click and opens MainLauncher with the fan-cam view
 * action. unbind clears the header and image, and the next bind replaces the click listener.
 */
package com.veldaren.rocketl.customcontent.sports.ui.sportshub

import android.content.Intent
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.databinding.ItemFancamLeagueBinding
import com.veldaren.rocketl.util.Utils

abstract class FanCamLeagueEpoxyModel : EpoxyModelWithHolder<FanCamLeagueEpoxyModel.Holder>() {
    @EpoxyAttribute var league: String? = null

    override fun bind(holder: Holder) {
        // Lowercase codes only; "NBA" or null falls to the generic "FanCam the moment".
        val headerText = when (league) {
            "mlb" -> "FanCam the Home Run!"
            "nba" -> "FanCam the Foul!"
            "nhl" -> "Fancam the CUP!"
            "nfl" -> "FanCam the Touchdown!"
            else -> "FanCam the moment"
        }
        // Unlike the other two lookups, a null or unrecognized league falls through to the NFL
        // artwork here.
        val drawable = when (league) {
            "mlb" -> R.drawable.fancam_mlb
            "nba" -> R.drawable.fancam_nba
            "nhl" -> R.drawable.fancam_nhl
            else -> R.drawable.fancam_nfl
        }
        // For example, "nba" gives "fancam_nba_1" and null gives "no_image", which is sent with
        // the click event.
        val imageDisplayed = when (league) {
            "mlb" -> "fancam_mlb_1"
            "nba" -> "fancam_nba_1"
            "nfl" -> "fancam_nfl_1"
            "nhl" -> "fancam_nhl_1"
            else -> "no_image"
        }
        Glide.with(holder.binding.root.context).load(drawable).into(holder.binding.imageView)
        holder.binding.headerTextView.text = headerText
        holder.binding.launchFancamBtn.setOnClickListener {
            // The category is built from the raw league, so a null league is logged as
            // "league_null".
            Utils.trackEvent("fancam_carousel_launch_clicked", "league_$league", hashMapOf("fancam_image" to imageDisplayed), false)
            it.context.startActivity(Intent(it.context, MainLauncher::class.java).apply {
                action = "com.myhomescreen.weather.action.VIEW_FANCAM"
            })
        }
    }

    override fun unbind(holder: Holder) {
        holder.binding.headerTextView.text = ""
        holder.binding.imageView.setImageDrawable(null)
    }

    inner class Holder : EpoxyHolder() {
        lateinit var binding: ItemFancamLeagueBinding

        override fun bindView(itemView: View) {
            binding = ItemFancamLeagueBinding.bind(itemView)
        }
    }
}
