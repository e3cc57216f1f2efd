/*
 * Shows color swatches in a RecyclerView and tracks two choices: the confirmed color and a tapped
 * but unconfirmed one. Each holder binds one color, tints its swatch, adds a premium overlay when
 * needed, and registers itself in both references when its color equals currentSelectedColor. A
 * tap moves the pending choice, toggles overlays, then asks the activity to update its preview and
 * save bar. confirmMayApplyColor later turns the pending choice into the confirmed one. Taps read
 * both references unchecked, so the holder for currentSelectedColor must be bound before any tap.
 */
package com.veldaren.rocketl.customcontent.sms.customizetheme

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.R.id
import com.veldaren.rocketl.customcontent.sms.customizetheme.CustomThemeUtility.Companion
import com.veldaren.rocketl.settings.SettingsItemPresenter

class ColorSelectionAdapter(
    private val customizeThemeActivity: CustomizeThemeActivity,
    private val colors: List<Companion.Color>,
    private var currentSelectedColor: Companion.Color
) : RecyclerView.Adapter<ColorSelectionAdapter.ColorHolder>() {

    /**
     * Holder of the confirmed color, set in bindColor when the colors match and moved in
     * confirmMayApplyColor.
     */
    lateinit var appliedColorRef: ColorHolder
    /**
     * Holder of the last tapped color; it points to the same holder as appliedColorRef when no
     * choice is pending.
     */
    lateinit var mayApplyColorRef: ColorHolder
    /**
     * Used in bindColor to hide the premium overlay once the in-app purchase is made.
     */
    private val settingsItemPresenter: SettingsItemPresenter = SettingsItemPresenter.getInstance(LauncherApp.application)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorHolder {
        val v = parent.inflate(R.layout.item_color_selector, false)
        return ColorHolder(v)
    }

    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: ColorHolder, position: Int) {
        val color = colors[position]
        holder.bindColor(customizeThemeActivity, color)
    }

    fun getCurrentSelectedColor() = currentSelectedColor

    /* Returned color is the confirmed one. Use this to save the color,
    but to check the just selected color, use getMayApplyColor instead
     */
    val appliedColor get() =
        if (this::appliedColorRef.isInitialized) {
            // When no bound holder matched currentSelectedColor, both getters fall back to that
            // constructor value.
            appliedColorRef.color!!
        } else {
            currentSelectedColor
        }

    /* Returned color may be just selected and not yet confirmed. Use this variable to check
    which color user has just selected, but not to save the color
     */
    val mayApplyColor get() =
        if (this::mayApplyColorRef.isInitialized) {
            mayApplyColorRef.color!!
        } else {
            currentSelectedColor
        }

    /**
     * Reads the overlay's visibility, so a premium color reports false once purchased; the
     * fallback uses the raw isPremium flag whether or not it was purchased.
     */
    val isMayApplyColorPremium get() = if (this::mayApplyColorRef.isInitialized) {
        val overlay = mayApplyColorRef.view.findViewById<ImageView>(id.premium_overlay)
        overlay.visibility == View.VISIBLE
    } else {
        currentSelectedColor.isPremium
    }

    /**
     * Hides the old holder's check overlay, clears the pending holder's intermediate overlay, then
     * moves the reference and currentSelectedColor so later binds mark the new holder.
     */
    fun confirmMayApplyColor() {
        if (this::mayApplyColorRef.isInitialized) {
            appliedColorRef.view.findViewById<ImageView>(id.check_overlay).visibility =
                View.GONE
            mayApplyColorRef.view.findViewById<ImageView>(id.intermediate_overlay).visibility =
                View.GONE
            mayApplyColorRef.view.findViewById<ImageView>(id.color_when_selected).visibility =
                View.VISIBLE
            appliedColorRef = mayApplyColorRef
            currentSelectedColor = appliedColorRef.color!!
        }
    }

    inner class ColorHolder(val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        var color: Companion.Color? = null
            private set

        init {
            view.setOnClickListener(this)
        }

        private var customizeThemeActivity: CustomizeThemeActivity? = null

        override fun onClick(v: View) {
            // Tapping a color other than the confirmed one hides the confirmed ring, puts a check
            // overlay on it, moves the intermediate overlay from the old pending holder to this
            // one, and records this holder as pending.
            if (appliedColorRef != this) {
                Companion.trackTextColor(this.color!!, true)
                appliedColorRef.view.findViewById<ImageView>(id.color_when_selected).visibility =
                    View.GONE
                mayApplyColorRef.view.findViewById<ImageView>(id.intermediate_overlay).visibility =
                    View.GONE
                view.findViewById<ImageView>(id.intermediate_overlay).visibility = View.VISIBLE
                appliedColorRef.view.findViewById<ImageView>(id.check_overlay).visibility =
                    View.VISIBLE
                mayApplyColorRef = this
            } else {
                appliedColorRef.view.findViewById<ImageView>(id.color_when_selected).visibility =
                    View.VISIBLE
                appliedColorRef.view.findViewById<ImageView>(id.intermediate_overlay).visibility =
                    View.GONE
                appliedColorRef.view.findViewById<ImageView>(id.check_overlay).visibility =
                    View.GONE
                mayApplyColorRef.view.findViewById<ImageView>(id.intermediate_overlay).visibility =
                    View.GONE
                mayApplyColorRef = appliedColorRef
            }
            // Both branches preview the tapped color; the safe call does nothing for a holder that
            // was never bound.
            customizeThemeActivity?.setPreviewTextColor(this.color!!)
            customizeThemeActivity?.showOrHideSaveBar()
        }

        fun bindColor(
            customizeThemeActivity: CustomizeThemeActivity,
            color: Companion.Color
        ) {
            this.color = color
            this.customizeThemeActivity = customizeThemeActivity
            // A white swatch keeps the tint given by its layout.
            if(color.colorId != R.color.cs_white)
            view.findViewById<ImageView>(id.color_selected).backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(view.context, color.colorId))
            if(color.colorId == R.color.cs_darker_grey) {
                view.findViewById<ImageView>(id.premium_overlay).background = view.context.getDrawable(R.drawable.color_selector_premium_overlay_darkest)
            }
            // If currentSelectedColor is the third color, binding position 2 points both
            // references to that holder, so appliedColor and mayApplyColor both return it until a
            // tap.
            if (color == currentSelectedColor) {
                view.findViewById<ImageView>(id.color_when_selected).visibility = View.VISIBLE
                appliedColorRef = this
                mayApplyColorRef = this
            }

            if (color.isPremium && !settingsItemPresenter.isIapPurchased()) {
                view.findViewById<ImageView>(id.premium_overlay).visibility = View.VISIBLE
            }
            // Colors of this type get white variants of the selected and check drawables.
            if(color.colorType == "received_color_type") {
                view.findViewById<ImageView>(id.color_when_selected).background = view.context.getDrawable(R.drawable.color_selector_applied_white)
                view.findViewById<ImageView>(id.check_overlay).background = view.context.getDrawable(R.drawable.color_selector_check_overlay_white)
            }
        }
    }
}
