/*
 * Drives a list of font rows in which one row is the applied font and another may be a pending
 * candidate that the user tapped but has not confirmed. Binding the row whose font is the same
 * object as currentSelectedFont stores its holder in both appliedFontRef and mayApplyFontRef. Taps
 * then move mayApplyFontRef and restyle the affected rows, and confirmMayApplyFont promotes the
 * candidate to applied. The getters fall back to currentSelectedFont until that row has been
 * bound. After each tap the holder asks the activity to preview the tapped font and update its
 * save bar.
 */
package com.veldaren.rocketl.customcontent.sms.customizetheme

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.R.id
import com.veldaren.rocketl.settings.SettingsItemPresenter

class FontSelectionAdapter(
    private val customizeThemeActivity: CustomizeThemeActivity,
    private val fonts: List<CustomThemeUtility.Companion.Font>,
    currentSelectedFont: CustomThemeUtility.Companion.Font
) :
    RecyclerView.Adapter<FontSelectionAdapter.FontHolder>() {

    /**
     * Changed only by confirmMayApplyFont. bindFont matches rows against it by reference, not by
     * equality.
     */
    var currentSelectedFont: CustomThemeUtility.Companion.Font = currentSelectedFont
        private set

    private val settingsItemPresenter: SettingsItemPresenter =
        SettingsItemPresenter.getInstance(LauncherApp.application)

    /**
     * Holder of the applied row. It is assigned only in bindFont and confirmMayApplyFont, so the
     * currentSelectedFont row must be bound before any tap reaches onClick.
     */
    lateinit var appliedFontRef: FontHolder

    /**
     * Holder of the tapped candidate. It is the same holder as appliedFontRef when nothing is
     * pending.
     */
    lateinit var mayApplyFontRef: FontHolder

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FontHolder {
        val root = parent.inflate(R.layout.item_font_selector, false)
        return FontHolder(root)
    }

    override fun getItemCount(): Int {
        return fonts.size
    }

    override fun onBindViewHolder(holder: FontHolder, i: Int) {
        val font = fonts[i]
        holder.bindFont(customizeThemeActivity, font)
    }

    val appliedFont: CustomThemeUtility.Companion.Font get() {
        // Tests mayApplyFontRef because bindFont sets both refs together, so it stands for both
        // being initialized.
        return if (this::mayApplyFontRef.isInitialized) {
            appliedFontRef.font!!
        } else {
            currentSelectedFont
        }
    }

    val mayApplyFont: CustomThemeUtility.Companion.Font get() {
        // Falls back to currentSelectedFont when no row has been bound yet, for example before the
        // list has laid out.
        return if (this::mayApplyFontRef.isInitialized) {
            mayApplyFontRef.font!!
        } else {
            currentSelectedFont
        }
    }

    /**
     * Makes the font that may be applied the applied one.
     */
    fun confirmMayApplyFont() {
        // Does nothing until the currentSelectedFont row has been bound.
        if (this::mayApplyFontRef.isInitialized) {
            val mayApply = mayApplyFontRef
            // The old row's check icon is hidden before the candidate's is shown. When both refs
            // hold the same holder, the check icon therefore ends up visible.
            appliedFontRef.view.findViewById<ImageView>(id.check_icon).visibility = View.GONE
            appliedFontRef.view.findViewById<ImageView>(id.premium_icon).visibility =
                View.INVISIBLE
            mayApply.view.findViewById<ImageView>(id.check_icon).visibility = View.VISIBLE
            mayApply.view.findViewById<ImageView>(id.premium_icon).visibility =
                View.GONE
            mayApply.view.findViewById<ImageView>(id.check_icon).background =
                mayApply.view.context.getDrawable(R.drawable.check_icon_checked)
            appliedFontRef = mayApply
            mayApplyFontRef = mayApply
            // Keeps currentSelectedFont in step, so later binds mark the confirmed font.
            currentSelectedFont = mayApply.font!!
        }
    }

    val isMayApplyFontPremium: Boolean get() {
        return if (this::mayApplyFontRef.isInitialized) {
            // Uses the candidate's premium flag, so a pending premium font counts even before it
            // is confirmed.
            mayApplyFontRef.font!!.isPremium()
        } else {
            currentSelectedFont.isPremium()
        }
    }

    inner class FontHolder(val view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {

        private var customizeThemeActivity: CustomizeThemeActivity? = null

        var font: CustomThemeUtility.Companion.Font? = null
            private set

        init {
            view.setOnClickListener(this)
        }

        fun bindFont(
            customizeThemeActivity: CustomizeThemeActivity,
            font: CustomThemeUtility.Companion.Font
        ) {
            this.font = font
            this.customizeThemeActivity = customizeThemeActivity
            setFontAndText()

            // Identity check: only the exact Font instance passed in as current is marked, and
            // this row becomes both the applied row and the candidate.
            if (font === currentSelectedFont) {

                //select current font
                view.findViewById<ImageView>(id.check_icon).visibility = View.VISIBLE
                view.findViewById<ImageView>(id.premium_icon).visibility = View.GONE
                view.backgroundTintList = ContextCompat.getColorStateList(
                    view.context,
                    R.color.cs_elem_selected
                )

                view.findViewById<TextView>(id.font_name).setTextColor(
                    ContextCompat.getColorStateList(
                        view.context,
                        R.color.cs_white
                    )
                )
                appliedFontRef = this
                mayApplyFontRef = this

            } else if (font.isPremium() && !settingsItemPresenter.isIapPurchased()) {
                // Shown only for premium fonts that are not the current font while the purchase is
                // missing.
                view.findViewById<ImageView>(id.premium_icon).visibility = View.VISIBLE
            }
        }

        private fun setFontAndText() {
            // font!! relies on bindFont assigning font before calling this method.
            val typeface = ResourcesCompat.getFont(view.context, font!!.fontId)
            view.findViewById<TextView>(id.font_name).typeface = typeface
            view.findViewById<TextView>(id.font_name).text = font!!.fontName
        }

        override fun onClick(v: View) {
            // Example with A applied: tapping B skips the unselect step because both refs are A,
            // highlights B, and dims A with an unchecked icon. Tapping C then dims B and
            // highlights C. Tapping A takes the else branch, which restores A, dims C, and clears
            // the candidate.
            if (appliedFontRef != this) {
                // The previous candidate needs restyling only if it differs from the applied row,
                // which is dimmed further below anyway.
                if (mayApplyFontRef != appliedFontRef) {
                    //unselect previous font
                    mayApplyFontRef.view.backgroundTintList = ContextCompat.getColorStateList(
                        view.context,
                        R.color.cs_elem_selector
                    )

                    mayApplyFontRef.view.findViewById<TextView>(id.font_name).setTextColor(
                        ContextCompat.getColorStateList(
                            view.context,
                            com.tenor.android.core.R.color.black
                        )
                    )

                }
                // Called only when the tapped font differs from the applied one.
                CustomThemeUtility.trackFont(font!!, true)
                mayApplyFontRef = this
                mayApplyFontRef.view.backgroundTintList = ContextCompat.getColorStateList(
                    view.context,
                    R.color.cs_elem_selected
                )
                mayApplyFontRef.view.findViewById<TextView>(id.font_name).setTextColor(
                    ContextCompat.getColorStateList(
                        view.context,
                        R.color.cs_white
                    )
                )

                //unselect appliedFont
                appliedFontRef.view.backgroundTintList = ContextCompat.getColorStateList(
                    view.context,
                    R.color.cs_elem_selector
                )
                appliedFontRef.view.findViewById<TextView>(id.font_name).setTextColor(
                    ContextCompat.getColorStateList(
                        view.context,
                        com.tenor.android.core.R.color.black
                    )
                )
                //apply notSelected icon
                appliedFontRef.view.findViewById<ImageView>(id.check_icon).background =
                    appliedFontRef.view.context.getDrawable(R.drawable.check_icon_unchecked)
            } else {
                //reselect maybe applied Font
                appliedFontRef.view.backgroundTintList = ContextCompat.getColorStateList(
                    view.context,
                    R.color.cs_elem_selected
                )
                appliedFontRef.view.findViewById<TextView>(id.font_name).setTextColor(
                    ContextCompat.getColorStateList(
                        view.context,
                        R.color.cs_white
                    )
                )
                // Restores the checked drawable that the first branch swapped to unchecked.
                appliedFontRef.view.findViewById<ImageView>(id.check_icon).background =
                    appliedFontRef.view.context.getDrawable(R.drawable.check_icon_checked)

                //unselect new font
                if (mayApplyFontRef != appliedFontRef) {
                mayApplyFontRef.view.backgroundTintList = ContextCompat.getColorStateList(
                    view.context,
                    R.color.cs_elem_selector
                )
                mayApplyFontRef.view.findViewById<TextView>(id.font_name).setTextColor(
                    ContextCompat.getColorStateList(
                        view.context,
                        com.tenor.android.core.R.color.black
                    )
                )
                }
                // Leaves no pending candidate, so mayApplyFont reports the applied font again.
                mayApplyFontRef = appliedFontRef
            }

            // Runs after either branch, so the preview follows the tapped row, including a tap
            // back on the applied one.
            customizeThemeActivity?.setPreviewTextFont(font!!)

            customizeThemeActivity?.showOrHideSaveBar()
        }
    }
}
