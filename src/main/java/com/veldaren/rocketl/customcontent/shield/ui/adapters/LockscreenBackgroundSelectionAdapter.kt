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

    var appliedBackgroundRef: BackgroundThemeViewHolder? = null
    var mayApplyBackgroundRef: BackgroundThemeViewHolder? = null

    var onItemClicked: (() -> Unit)? = null

    companion object {
        private val DIFF_UTIL =
            object : DiffUtil.ItemCallback<LockscreenThemeUtilities.Companion.Background>() {
                override fun areContentsTheSame(
                    oldItem: LockscreenThemeUtilities.Companion.Background,
                    newItem: LockscreenThemeUtilities.Companion.Background
                ): Boolean {
                    // Both callbacks compare only colorId, so a Background whose other fields
                    // change under the same colorId is neither moved nor rebound.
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
        return if (appliedBackgroundRef != null) {
            // bind() sets background before either ref is assigned, so a ref set by this adapter
            // never holds a null background.
            appliedBackgroundRef!!.background!!
        } else {
            LockscreenThemeUtilities.currentBackground
        }
    }

    fun getMayApplyBackground(): LockscreenThemeUtilities.Companion.Background {
        // Until a row matching currentBackground has been bound, both getters return
        // currentBackground.
        return if (appliedBackgroundRef == null) {
            LockscreenThemeUtilities.currentBackground
        } else {
            mayApplyBackgroundRef!!.background!!
        }
    }

    fun confirmMayApplyBackground() {
        // Does nothing if no row has been bound as current or clicked.
        if (mayApplyBackgroundRef != null) {
            appliedBackgroundRef?.binding?.backgroundCheck?.visibility = View.GONE
            mayApplyBackgroundRef?.binding?.backgroundCheck?.visibility = View.VISIBLE
            mayApplyBackgroundRef?.apply {
                // A white swatch gets a black check tint; other colours keep the layout's tint.
                if (background?.colorId == com.tenor.android.core.R.color.white) {
                    binding.backgroundCheck.backgroundTintList = ContextCompat.getColorStateList(
                        binding.root.context,
                        com.tenor.android.core.R.color.black
                    )
                }
            }
            // After these two assignments both refs point at the same holder, so the pending
            // choice equals the applied one until the next click.
            appliedBackgroundRef = mayApplyBackgroundRef
            mayApplyBackgroundRef = appliedBackgroundRef
            // Later binds compare rows against currentBackground, so this decides which row gets
            // the check mark when rows are rebound.
            LockscreenThemeUtilities.currentBackground = mayApplyBackgroundRef?.background!!
        }
    }

    inner class BackgroundThemeViewHolder(val binding: ItemShieldBackgroundThemeSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var background: LockscreenThemeUtilities.Companion.Background? = null
            private set

        fun bind(background: LockscreenThemeUtilities.Companion.Background) {
            this.background = background

            if (background.colorId == LockscreenThemeUtilities.currentBackground.colorId) {
                binding.backgroundCheck.visibility = View.VISIBLE

                if (background.colorId == com.tenor.android.core.R.color.white) {
                    binding.backgroundCheck.backgroundTintList =
                        ContextCompat.getColorStateList(binding.root.context, com.tenor.android.core.R.color.black)
                }

                inSelectedState()
                appliedBackgroundRef = this
                mayApplyBackgroundRef = this
            } else {
                binding.backgroundCheck.visibility = View.GONE
                inUnselectedState()
            }

            binding.root.setOnClickListener {
                // Clicks do nothing until some bound row has matched currentBackground and set
                // appliedBackgroundRef.
                if (appliedBackgroundRef != null) {
                    if (appliedBackgroundRef != this) {
                        // Only the pending row keeps the selected border; the applied row keeps
                        // its check mark but loses the border.
                        if (mayApplyBackgroundRef != appliedBackgroundRef) {
                            mayApplyBackgroundRef?.inUnselectedState()
                        }

                        mayApplyBackgroundRef = this
                        mayApplyBackgroundRef?.inSelectedState()
                        appliedBackgroundRef?.inUnselectedState()
                    } else {
                        // Clicking the applied item again discards the pending selection
                        mayApplyBackgroundRef?.inUnselectedState()
                        appliedBackgroundRef?.inSelectedState()
                        mayApplyBackgroundRef = appliedBackgroundRef
                    }

                    Timber.d("mayApply: ${mayApplyBackgroundRef?.background}")
                    Timber.d("applied: ${appliedBackgroundRef?.background}")

                    // Runs after both refs are updated, so the callback can read
                    // getMayApplyBackground() and get the clicked row.
                    onItemClicked?.invoke()
                }
            }
        }

        private fun setItemColor() {
            // Throws if called before bind() has set background.
            binding.backgroundSolid.backgroundTintList = ContextCompat.getColorStateList(
                binding.root.context, background?.colorId!!
            )

            // Only the white swatch shows the extra border.
            binding.backgroundWhiteBorder.visibility =
                if (background?.colorId == LockscreenThemeUtilities.Companion.Background.WHITE.colorId) {
                    View.VISIBLE
                } else View.GONE
        }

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
