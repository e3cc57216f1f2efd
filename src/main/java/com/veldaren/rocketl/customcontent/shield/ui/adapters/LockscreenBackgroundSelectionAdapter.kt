/*
 * Shows lockscreen backgrounds as selectable swatches and tracks two choices: the applied one,
 * kept in LockscreenThemeUtilities.currentBackground, and a pending one, kept in this adapter. A
 * row click updates pendingBackground, redraws every row and then calls onItemClicked.
 * confirmMayApplyBackground copies the pending choice into currentBackground. Each bind puts the
 * check mark on the applied row and the selected border on the pending row, or on the applied row
 * while nothing is pending. Rows read currentBackground only when they bind, so a change there
 * shows after the next rebind.
 */
package com.veldaren.rocketl.customcontent.shield.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.shield.ui.utilities.LockscreenThemeUtilities
import com.veldaren.rocketl.databinding.ItemShieldBackgroundThemeSelectorBinding
import timber.log.Timber

class LockscreenBackgroundSelectionAdapter :
    ListAdapter<LockscreenThemeUtilities.Companion.Background, LockscreenBackgroundSelectionAdapter.BackgroundThemeViewHolder>(
        DIFF_UTIL
    ) {

    /**
     * The clicked background not yet applied, kept by value because a holder is rebound to other
     * rows as the grid scrolls. Null while nothing differs from currentBackground.
     */
    var pendingBackground: LockscreenThemeUtilities.Companion.Background? = null

    /**
     * Runs after every row click, once pendingBackground is updated; while null, a click only
     * changes the pending selection.
     */
    var onItemClicked: (() -> Unit)? = null

    companion object {
        /**
         * Both checks compare only colorId, so two entries with the same colorId count as the
         * same, unchanged row.
         */
        private val DIFF_UTIL =
            object : DiffUtil.ItemCallback<LockscreenThemeUtilities.Companion.Background>() {
                override fun areContentsTheSame(
                    oldItem: LockscreenThemeUtilities.Companion.Background,
                    newItem: LockscreenThemeUtilities.Companion.Background
                ): Boolean {
                    return oldItem.colorId == newItem.colorId
                }

                override fun areItemsTheSame(
                    oldItem: LockscreenThemeUtilities.Companion.Background,
                    newItem: LockscreenThemeUtilities.Companion.Background
                ): Boolean {
                    return oldItem.colorId == newItem.colorId
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundThemeViewHolder {
        val layout = DataBindingUtil.inflate<ItemShieldBackgroundThemeSelectorBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_shield_background_theme_selector, parent, false
        )
        return BackgroundThemeViewHolder(
            layout
        )
    }

    override fun onBindViewHolder(holder: BackgroundThemeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun getAppliedBackground(): LockscreenThemeUtilities.Companion.Background {
        return LockscreenThemeUtilities.currentBackground
    }

    fun getMayApplyBackground(): LockscreenThemeUtilities.Companion.Background {
        // With nothing clicked, this returns the applied background; after a click on another row,
        // it returns that row's value.
        return pendingBackground ?: LockscreenThemeUtilities.currentBackground
    }

    fun confirmMayApplyBackground() {
        // Does nothing if no other row has been clicked. Later binds compare rows against
        // currentBackground, so this decides which row gets the check mark.
        pendingBackground?.let { LockscreenThemeUtilities.currentBackground = it }
        pendingBackground = null
        // Redraws all rows because the old and the new check-marked rows both have to change.
        notifyDataSetChanged()
    }

    inner class BackgroundThemeViewHolder(val binding: ItemShieldBackgroundThemeSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var background: LockscreenThemeUtilities.Companion.Background? = null
            private set

        fun bind(background: LockscreenThemeUtilities.Companion.Background) {
            this.background = background

            // The check mark is matched by colorId, while the border below uses full equality.
            if (background.colorId == LockscreenThemeUtilities.currentBackground.colorId) {
                binding.backgroundCheck.visibility = View.VISIBLE

                // A white swatch gets a black check mark.
                if (background.colorId == com.tenor.android.core.R.color.white) {
                    binding.backgroundCheck.backgroundTintList =
                        ContextCompat.getColorStateList(binding.root.context, com.tenor.android.core.R.color.black)
                }
            } else {
                binding.backgroundCheck.visibility = View.GONE
            }
            // Only the pending row (the applied row while nothing is pending) has the border.
            if (background == getMayApplyBackground()) inSelectedState() else inUnselectedState()

            // The listener captures the value bound here; each bind replaces the listener left
            // from the row this holder showed before.
            binding.root.setOnClickListener {
                // Clicking the applied item again discards the pending selection
                pendingBackground = if (background == LockscreenThemeUtilities.currentBackground) null else background
                // Every row is redrawn so the previously pending row loses its border.
                notifyDataSetChanged()

                Timber.d("mayApply: ${getMayApplyBackground()}")
                Timber.d("applied: ${getAppliedBackground()}")

                // Runs after the choice is updated, so the callback can read
                // getMayApplyBackground() and get the clicked row.
                onItemClicked?.invoke()
            }
        }

        /**
         * Needs bind to have set background first, because colorId is read with !!.
         */
        private fun setItemColor() {
            binding.backgroundSolid.backgroundTintList = ContextCompat.getColorStateList(
                binding.root.context, background?.colorId!!
            )

            // Compared by colorId: only the WHITE swatch gets the extra border.
            binding.backgroundWhiteBorder.visibility =
                if (background?.colorId == LockscreenThemeUtilities.Companion.Background.WHITE.colorId) {
                    View.VISIBLE
                } else View.GONE
        }

        /**
         * Both state methods also recolor the swatch, so a holder moved to another row takes on
         * that row's color.
         */
        internal fun inSelectedState() {
            binding.backgroundSelectedBorder.visibility = View.VISIBLE
            setItemColor()
        }

        internal fun inUnselectedState() {
            binding.backgroundSelectedBorder.visibility = View.GONE
            setItemColor()
        }
    }

}
