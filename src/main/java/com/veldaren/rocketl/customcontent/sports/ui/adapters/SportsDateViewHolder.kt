/*
 * Shows one date cell with a weekday abbreviation and a month/day number, and offers two styling
 * methods that switch the cell between a highlighted look and a plain look. Holders are created
 * through from(parent) and fed by an adapter typed on AllAppsGridAdapter.ViewHolder. bind only
 * sets text, so the caller has to apply bindSelectedColor or bindUnselectedColor after each bind.
 * A recycled holder otherwise keeps whichever style it last had.
 */
package com.veldaren.rocketl.customcontent.sports.ui.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.myhomescreen.weather.R
import com.veldaren.rocketl.allapps.AllAppsGridAdapter
import com.veldaren.rocketl.customcontent.sports.data.utils.SportsUtils
import com.veldaren.rocketl.databinding.ItemSportsDateBinding
import java.util.Date

class SportsDateViewHolder(val binding: ItemSportsDateBinding) : AllAppsGridAdapter.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToRoot set to false, because the RecyclerView attaches the item view
         * itself.
         */
        fun from(parent: ViewGroup): SportsDateViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding: ItemSportsDateBinding =
                ItemSportsDateBinding.inflate(layoutInflater, parent, false)
            return SportsDateViewHolder(binding)
        }
    }

    /**
     * Text formatting is left to SportsUtils; this method sets no colors or weights.
     */
    fun bind(sportsDate: Date) {
        val sportsDay = SportsUtils.getDay3LettersName(sportsDate)
        val sportsDateNumber = SportsUtils.getMonthNumberAndDayInMonth(sportsDate)

        binding.weekOrDayTextView.text = sportsDay
        binding.dateNumberTextView.text = sportsDateNumber
    }

    /**
     * Sets bold text, a sports_primary background and white text. Each property is set here, so a
     * holder recycled from the plain state switches over completely.
     */
    fun bindSelectedColor() {
        binding.weekOrDayTextView.apply {
            // Passing the current typeface keeps the font family and changes only the style.
            setTypeface(typeface, Typeface.BOLD)
        }
        binding.dateNumberTextView.apply {
            setTypeface(typeface, Typeface.BOLD)
        }
        binding.root.apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.sports_primary
                )
            )
        }
        binding.weekOrDayTextView.apply {
            setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    com.tenor.android.core.R.color.white
                )
            )
        }
        binding.dateNumberTextView.apply {
            setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    com.tenor.android.core.R.color.white
                )
            )
        }
    }

    /**
     * Undoes each property that bindSelectedColor sets, giving normal weight, the
     * sports_search_background background and sports_dark_background text. Both methods must touch
     * the same set of properties, or highlight styling leaks into cells reused from a selected
     * position.
     */
    fun bindUnselectedColor() {
        binding.weekOrDayTextView.apply {
            setTypeface(typeface, Typeface.NORMAL)
        }
        binding.dateNumberTextView.apply {
            setTypeface(typeface, Typeface.NORMAL)
        }
        binding.root.apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.sports_search_background
                )
            )
        }
        binding.weekOrDayTextView.apply {
            setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.sports_dark_background
                )
            )
        }
        binding.dateNumberTextView.apply {
            setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.sports_dark_background
            )
            )
        }
    }
}
