/*
 * Shows one sports team as a tappable tile with its logo, name and favorite state, styled as
 * either selected or unselected. The bind method paints the team's current isFavorite value, then
 * installs a click handler that flips the styling, writes the new value back onto the roster
 * object and notifies the optional listener. The roster object is shared state: because the
 * handler mutates it, a later bind of the same object shows the toggled state. The companion's
 * from method inflates the item layout to create a holder.
 */
package com.veldaren.rocketl.customcontent.sports.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.allapps.AllAppsGridAdapter
import com.veldaren.rocketl.customcontent.sports.data.utils.SportsUtils
import com.veldaren.rocketl.customcontent.sports.data.vo.BaseTeamRoster
import com.veldaren.rocketl.customcontent.sports.data.vo.BasketballTeamRoster
import com.veldaren.rocketl.customcontent.sports.data.vo.FootballTeamRoster
import com.veldaren.rocketl.customcontent.sports.data.vo.HockeyTeamRoster
import com.veldaren.rocketl.customcontent.sports.ui.adapters.FavoriteTeamsAdapter
import com.veldaren.rocketl.databinding.ItemSportsTeamBinding

import timber.log.Timber

class FavoriteTeamViewHolder(private val binding: ItemSportsTeamBinding) :
    AllAppsGridAdapter.ViewHolder(
        binding.root
    ) {

    fun bind(
        team: BaseTeamRoster,
        listener: FavoriteTeamsAdapter.OnFavoriteTeamSelectedListener?
    ) {
        Timber.e("Team ${team.name} is favorite -> ${team.isFavorite}")
        // Styling is set on every bind, in both directions, because a reused holder may still show
        // the previous team's look.
        if (team.isFavorite) {
            teamSelected()
        } else {
            teamUnselected()
        }
        // The handler reads isFavorite at click time, not bind time, so taps alternate. A favorite
        // team tapped once becomes unselected and reports onTeamUnSelected, and tapped again it
        // becomes selected and reports onTeamSelected. With a null listener the styling and the
        // flag still change.
        binding.root.setOnClickListener {
            if (team.isFavorite) {
                teamUnselected()
                team.isFavorite = false
                listener?.onTeamUnSelected(team)
            } else {
                teamSelected()
                team.isFavorite = true
                listener?.onTeamSelected(team)
            }
        }
        // Each roster subtype gets the same steps: its image string is turned into a bitmap by
        // SportsUtils.stringToBitmap, loaded into the logo with animation disabled, and its name
        // is set.
        when (team) {
            is FootballTeamRoster -> {
                Glide.with(binding.root.context).load(SportsUtils.stringToBitmap(team.image)).dontAnimate()
                    .into(binding.logoIv)
                binding.teamNameTv.text = team.name
            }
            is BasketballTeamRoster -> {
                Glide.with(binding.root.context).load(SportsUtils.stringToBitmap(team.image))
                    .dontAnimate().into(binding.logoIv)
                binding.teamNameTv.text = team.name
            }
            is HockeyTeamRoster -> {
                Glide.with(binding.root.context).load(SportsUtils.stringToBitmap(team.image)).dontAnimate()
                    .into(binding.logoIv)
                binding.teamNameTv.text = team.name
            }
            else -> Throwable("Unknown Team Roster")
        }
    }

    /**
     * Selected look: a rounded bordered background drawable with white name text.
     */
    private fun teamSelected() {
        binding.container.setBackgroundResource(R.drawable.rounded_button_with_border)
        binding.teamNameTv.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                com.tenor.android.core.R.color.white
            )
        )
    }

    /**
     * Unselected look: a plain white background with mine_shaft name text, replacing the bordered
     * drawable that teamSelected may have set.
     */
    private fun teamUnselected() {
        binding.container.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                com.tenor.android.core.R.color.white
            )
        )
        binding.teamNameTv.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.mine_shaft
            )
        )
    }

    companion object {
        /**
         * The parent supplies layout params, but the view is not attached to it (attachToRoot is
         * false), leaving attachment to the list.
         */
        fun from(parent: ViewGroup): FavoriteTeamViewHolder {
            val binding = ItemSportsTeamBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return FavoriteTeamViewHolder(binding)
        }
    }
}
