/*
 * Shows a list of text sizes, each row drawn in its own font size, and keeps track of two rows:
 * the applied one (confirmed) and the may-apply one (clicked but not yet confirmed). Binding the
 * row whose size is currentSelectedSize marks it checked and stores it as both. A click on another
 * row makes it pending and unhighlights the applied row, while a click on the applied row cancels
 * any pending choice; either way the activity previews the size and updates its save bar.
 * confirmMayApplySize then moves the check to the pending row, and the getters fall back to
 * currentSelectedSize until a bind sets the row references.
 */
package com.veldaren.rocketl.customcontent.sms.customizetheme

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.R.id
import com.veldaren.rocketl.settings.SettingsItemPresenter

/**
 * Adapter for the text size selection list in CustomizeThemeActivity.
 * Only handles selection of the view and the preview in the activity.
 */
class SizeSelectionAdapter(private val customizeThemeActivity: CustomizeThemeActivity, private val sizes: List<CustomThemeUtility.Companion.Size>,
                           currentSelectedSize: CustomThemeUtility.Companion.Size) : RecyclerView.Adapter<SizeSelectionAdapter.SizeHolder>() {

    /**
     * Readable from outside but changed only by confirmMayApplySize; bindSize compares each bound
     * size against it to decide which row starts out checked.
     */
    var currentSelectedSize: CustomThemeUtility.Companion.Size = currentSelectedSize
        private set
    /**
     * Set in bindSize for the row that matches currentSelectedSize, and reassigned in
     * confirmMayApplySize.
     */
    lateinit var appliedSizeRef: SizeHolder
    /**
     * Points at the same holder as appliedSizeRef whenever no other row is pending.
     */
    lateinit var mayApplySizeRef: SizeHolder
    /**
     * Read in bindSize to decide whether premium rows show the premium icon.
     */
    private val settingsItemPresenter = SettingsItemPresenter.getInstance(LauncherApp.application)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeHolder {
        val view = parent.inflate(R.layout.item_size_selector, false)
        return SizeHolder(view)
    }

    override fun getItemCount(): Int  = sizes.size

    override fun onBindViewHolder(holder: SizeHolder, position: Int) {
        val size = sizes[position]
        // Passing the activity lets the holder's click handler call the preview and save-bar
        // methods.
        holder.bindSize(customizeThemeActivity, size)
    }

    /**
     * Until some bind has set appliedSizeRef, this reports currentSelectedSize instead of reading
     * a holder.
     */
    val appliedSize: CustomThemeUtility.Companion.Size get() {
        return if (!this::appliedSizeRef.isInitialized) currentSelectedSize else appliedSizeRef.size!!
    }

    /**
     * Getter for when the size has been selected but not confirmed
     */
    val mayApplySize: CustomThemeUtility.Companion.Size get() {
        return if (!this::mayApplySizeRef.isInitialized) currentSelectedSize else mayApplySizeRef.size!!
    }

    /**
     * Hides the check on the old applied row and leaves its premium icon invisible so it still
     * takes up space, then shows a checked icon on the pending row and removes its premium icon.
     */
    fun confirmMayApplySize() {
        if (!this::mayApplySizeRef.isInitialized) return
        appliedSizeRef.view.findViewById<ImageView>(id.check_icon).visibility = View.GONE
        appliedSizeRef.view.findViewById<ImageView>(id.premium_icon).visibility = View.INVISIBLE
        mayApplySizeRef.view.findViewById<ImageView>(id.check_icon).visibility = View.VISIBLE
        mayApplySizeRef.view.findViewById<ImageView>(id.premium_icon).visibility = View.GONE
        mayApplySizeRef.view.findViewById<ImageView>(id.check_icon).background  = mayApplySizeRef.view.context.getDrawable(R.drawable.check_icon_checked)

        appliedSizeRef = mayApplySizeRef
        mayApplySizeRef = mayApplySizeRef
        // Updating this means that later rebinds check the newly confirmed row rather than the old
        // one.
        currentSelectedSize = mayApplySizeRef.size!!
    }

    /**
     * Uses the same fallback as mayApplySize and reports whether that size is premium.
     */
    val isMayApplySizePremium: Boolean get() {
        return if (!this::mayApplySizeRef.isInitialized) currentSelectedSize.isPremium() else mayApplySizeRef.size!!.isPremium()
    }

    inner class SizeHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var view: View = v
            private set
        /**
         * Null until bindSize runs; setTextAndSize and onClick dereference it with !!.
         */
        var size: CustomThemeUtility.Companion.Size? = null
            private set
        /**
         * Nullable, so the preview calls at the end of onClick go through ?. and are skipped if
         * the holder has never been bound.
         */
        private var customizeThemeActivity: CustomizeThemeActivity? = null

        init {
            v.setOnClickListener(this)
        }

        fun bindSize(customizeThemeActivity: CustomizeThemeActivity, size: CustomThemeUtility.Companion.Size) {
            this.size = size
            this.customizeThemeActivity = customizeThemeActivity

            setTextAndSize()

            //Set default selected icon
            if (size === currentSelectedSize) {
                view.findViewById<ImageView>(id.check_icon).visibility = View.VISIBLE
                view.findViewById<ImageView>(id.premium_icon).visibility = View.GONE
                view.backgroundTintList = ContextCompat.getColorStateList(view.context,
                                                                          R.color.cs_elem_selected)
                view.findViewById<TextView>(id.size_name).setTextColor(ContextCompat.getColorStateList(view.context,
                                                                                                       R.color.cs_white))
                appliedSizeRef = this
                mayApplySizeRef = this
            } else if (size.isPremium()) {//If the user hasn't bought premium, show the premium icon
                if (!settingsItemPresenter.isIapPurchased) view.findViewById<ImageView>(id.premium_icon).visibility = View.VISIBLE
            }

        }

        private fun setTextAndSize() {
            // Each row shows its name in its own font size, in dip, so the list itself previews
            // the sizes.
            view.findViewById<TextView>(id.size_name).text = size!!.sizeName
            view.findViewById<TextView>(id.size_name).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                                                  size!!.fontSize.toFloat())
        }

        /**
         * Example: A is applied and B is pending. Clicking C resets B, tracks C, highlights C and
         * greys A with an unchecked icon. Clicking A instead restores A's selected look, resets B
         * and makes A the pending row again.
         */
        override fun onClick(v: View) {

            //Swap out the old selection
            if (appliedSizeRef != this) {
                // This is skipped when nothing is pending, since that row is the applied one and
                // is restyled below.
                if (mayApplySizeRef != appliedSizeRef) {
                    mayApplySizeRef.view.backgroundTintList = ContextCompat.getColorStateList(view.context,
                                                                                              R.color.cs_elem_selector)
                    mayApplySizeRef.view.findViewById<TextView>(id.size_name).setTextColor(
                            ContextCompat.getColorStateList(view.context, com.tenor.android.core.R.color.black))
                }

                // Reports the clicked size to CustomThemeUtility before it becomes the pending
                // row.
                CustomThemeUtility.trackSize(size!!, true)
                mayApplySizeRef = this
                mayApplySizeRef.view.backgroundTintList = ContextCompat.getColorStateList(view.context,
                                                                                          R.color.cs_elem_selected)
                mayApplySizeRef.view.findViewById<TextView>(id.size_name).setTextColor(ContextCompat.getColorStateList(view.context,
                                                                                                                        R.color.cs_white))

                //Show the applied row as no longer selected
                appliedSizeRef.view.backgroundTintList = ContextCompat.getColorStateList(view.context,
                                                                                         R.color.cs_elem_selector)
                appliedSizeRef.view.findViewById<TextView>(id.size_name).setTextColor(ContextCompat.getColorStateList(view.context,
                                                                                                                       com.tenor.android.core.R.color.black))
                appliedSizeRef.view.findViewById<ImageView>(id.check_icon).background = appliedSizeRef.view.context.getDrawable(
                        R.drawable.check_icon_unchecked)
            } else {//If we are re-clicking the already selected size, cancel the mayApply
                //Restore the applied row as selected
                appliedSizeRef.view.backgroundTintList = ContextCompat.getColorStateList(view.context,
                                                                                         R.color.cs_elem_selected)
                appliedSizeRef.view.findViewById<TextView>(id.size_name).setTextColor(ContextCompat.getColorStateList(view.context,
                                                                                                                       R.color.cs_white))
                appliedSizeRef.view.findViewById<ImageView>(id.check_icon).background = appliedSizeRef.view.context.getDrawable(
                        R.drawable.check_icon_checked)

                //Reset the may apply row
                if (mayApplySizeRef != appliedSizeRef) {
                mayApplySizeRef.view.backgroundTintList = ContextCompat.getColorStateList(view.context,
                                                                                          R.color.cs_elem_selector)
                mayApplySizeRef.view.findViewById<TextView>(id.size_name).setTextColor(ContextCompat.getColorStateList(view.context,
                                                                                                                        com.tenor.android.core.R.color.black))
                }
                mayApplySizeRef = appliedSizeRef
            }

            //Preview the size change
            customizeThemeActivity?.setPreviewTextSize(size!!)
            // Both branches reach this, so clicking the applied row previews its size again and
            // the activity re-evaluates its save bar.
            customizeThemeActivity?.showOrHideSaveBar()
        }

    }
}
