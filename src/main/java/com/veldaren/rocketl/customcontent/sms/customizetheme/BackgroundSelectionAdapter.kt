/*
 * A RecyclerView adapter that shows theme backgrounds, either colour resources or image strings
 * loaded with Glide, and tracks two selections through holder references kept in the companion
 * object. The "applied" reference is the saved background and the "may apply" reference is the one
 * being previewed. Binding the row whose value equals CustomThemeUtility.currentBackground sets
 * both references. A click moves only the may-apply reference, then updates the activity's preview
 * and save bar. confirmMayApplyBackground later moves the may-apply row into the applied slot and
 * writes it back to CustomThemeUtility.currentBackground. Because the references live in the
 * companion, every adapter instance shares them.
 */
package com.veldaren.rocketl.customcontent.sms.customizetheme

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.myhomescreen.weather.R
import com.veldaren.rocketl.R as RocketlR
import com.tenor.android.core.R as TenorR

class BackgroundSelectionAdapter(private val customizeThemeActivity: CustomizeThemeActivity, private val backgrounds: List<CustomThemeUtility.Companion.Background>) : RecyclerView.Adapter<BackgroundSelectionAdapter.BackgroundHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundHolder {
        val inflatedView = parent.inflate(R.layout.item_background_selector, false)
        return BackgroundHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return backgrounds.size
    }

    override fun onBindViewHolder(holder: BackgroundHolder, position: Int) {
        val background = backgrounds[position]
        holder.bindBackground(customizeThemeActivity, background)
    }

    /**
     * Each holder keeps the background and activity from its latest bind, so a recycled holder
     * always acts on the row it currently shows.
     */
    inner class BackgroundHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var background: CustomThemeUtility.Companion.Background? = null
            private set
        val view: View = v
        private var customizeThemeActivity: CustomizeThemeActivity? = null
        /**
         * Records whether this bind has already sent the image to both picture views, so selection
         * changes can skip reloading it.
         */
        private var glided: Boolean = false
        /**
         * The layout's default tint is captured once, so each bind can undo the black tint that a
         * white row may have applied to the check mark.
         */
        private val defaultCheckTint = v.findViewById<ImageView>(RocketlR.id.background_check).backgroundTintList

        init {
            v.setOnClickListener(this)
        }

        fun bindBackground(customizeThemeActivity: CustomizeThemeActivity, background: CustomThemeUtility.Companion.Background) {
            this.background = background
            this.customizeThemeActivity = customizeThemeActivity
            // A recycled holder must load the picture of its new background, so the flag is
            // cleared on every bind.
            glided = false
            view.findViewById<ImageView>(RocketlR.id.background_check).visibility = View.GONE
            view.findViewById<ImageView>(RocketlR.id.background_check).backgroundTintList = defaultCheckTint

            val backgroundVal = background.background

            // Only the row matching the saved background takes part in the shared state. It
            // becomes both the applied and the may-apply reference even when the check is hidden
            // because currentLocalBackground is not "unknown".
            if (backgroundVal == CustomThemeUtility.currentBackground.background) {
                if (CustomThemeUtility.currentLocalBackground == "unknown") {
                    view.findViewById<ImageView>(RocketlR.id.background_check).visibility = View.VISIBLE

                    // A white swatch gets a black check mark so the mark shows against it.
                    if (background.backgroundType == "color_type" && background.background == R.color.cs_white) {
                        view.findViewById<ImageView>(RocketlR.id.background_check).backgroundTintList = ContextCompat.getColorStateList(view.context, TenorR.color.black)
                    }

                    inSelectedState()

                }
                else {
                    inUnselectedState()
                }
                appliedBackgroundRef = this
                mayApplyBackgroundRef = appliedBackgroundRef
            } else {
                inUnselectedState()
            }
        }

        private fun setStroke(color: Int, width: Float) {
            // Stroke
            view.findViewById<ImageView>(RocketlR.id.background_solid_selected_border).visibility = View.VISIBLE
            // The border's current drawable is cast to GradientDrawable and restroked. The width
            // is given in dp and truncated to pixels, so 4.5 dp at density 2.0 gives 9 px, and 1.5
            // dp at density 1.5 gives 2 px.
            val drawable = view.findViewById<ImageView>(RocketlR.id.background_solid_selected_border).background.current as GradientDrawable
            drawable.setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, view.context.resources.displayMetrics).toInt(), ContextCompat.getColorStateList(view.context, color))
            view.findViewById<ImageView>(RocketlR.id.background_solid_selected_border).background = drawable
        }

        override fun onClick(v: View) {
            // Clicks do nothing until some bound row has matched the saved background and set the
            // applied reference.
            if (appliedBackgroundRef == null) return

            // Clicking a row other than the applied one makes it the pending choice. The previous
            // pending row is cleared here only when it differs from the applied row, because the
            // applied row is cleared at the end of this branch anyway.
            if (appliedBackgroundRef != this) {
                if (mayApplyBackgroundRef != appliedBackgroundRef) {
                    mayApplyBackgroundRef?.inUnselectedState()
                }

                CustomThemeUtility.trackBackground(background!!, true)

                mayApplyBackgroundRef = this
                mayApplyBackgroundRef?.inSelectedState()
                appliedBackgroundRef?.inUnselectedState()
            } else {
                mayApplyBackgroundRef?.inUnselectedState()
                appliedBackgroundRef?.inSelectedState()

                mayApplyBackgroundRef = appliedBackgroundRef
            }

            CustomThemeUtility.setBackgroundPriority(1)
            // Whichever branch ran, the preview shows the may-apply row's background. The activity
            // then re-evaluates the save bar against the new pending choice.
            customizeThemeActivity?.setPreviewBackground(mayApplyBackgroundRef?.background!!, true)
            customizeThemeActivity?.showOrHideSaveBar()
        }

        private fun inSelectedState() {

            view.findViewById<ImageView>(RocketlR.id.background_solid_unselected).visibility = View.GONE
            view.findViewById<ImageView>(RocketlR.id.background_solid_selected).visibility = View.VISIBLE

            // Selected styling depends on the row type. White gets its own tint, a 1.5 dp black
            // stroke and an extra white border. Other colours get a 4.5 dp stroke in their own
            // colour. Image rows get a 4.5 dp black stroke.
            if (background?.backgroundType == "color_type" && background?.background == R.color.cs_white) {
                view.findViewById<ImageView>(RocketlR.id.background_solid_selected).backgroundTintList = ContextCompat.getColorStateList(view.context, background?.background as Int)

                setStroke(TenorR.color.black, 1.5f)
                view.findViewById<ImageView>(RocketlR.id.background_white_selected_border).visibility = View.VISIBLE
            }
            else if (background?.backgroundType == "color_type") {
                view.findViewById<ImageView>(RocketlR.id.background_solid_selected).backgroundTintList = ContextCompat.getColorStateList(view.context, background?.background as Int)

                setStroke(background?.background as Int, 4.5f)
            }
            else {
                // Image rows load their picture once per bind; later state changes only toggle
                // visibility.
                if (!glided) {
                    glidePhoto()
                }
                setStroke(TenorR.color.black, 4.5f)
            }

        }

        private fun inUnselectedState() {
            view.findViewById<ImageView>(RocketlR.id.background_solid_unselected).visibility = View.VISIBLE
            view.findViewById<ImageView>(RocketlR.id.background_solid_selected).visibility = View.GONE

            // Unselected white rows keep the thin black stroke, while the extra white border is
            // hidden. Other rows hide the stroke entirely.
            if (background?.backgroundType == "color_type" && background?.background == R.color.cs_white) {
                view.findViewById<ImageView>(RocketlR.id.background_solid_unselected).backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.cs_white)
                setStroke(TenorR.color.black, 1.5f)

                view.findViewById<ImageView>(RocketlR.id.background_white_selected_border).visibility = View.GONE
            }
            else if (background?.backgroundType == "color_type") {
                view.findViewById<ImageView>(RocketlR.id.background_solid_selected_border).visibility = View.GONE
                view.findViewById<ImageView>(RocketlR.id.background_solid_unselected).backgroundTintList = ContextCompat.getColorStateList(view.context, background?.background as Int)
            } else {
                view.findViewById<ImageView>(RocketlR.id.background_solid_selected_border).visibility = View.GONE

                if (!glided) {
                    glidePhoto()
                }
            }

        }

        /**
         * The same image string goes into both the unselected and the selected view, with a centre
         * crop, 12 px rounded corners and full disk caching. Switching states then only swaps
         * which view is visible.
         */
        private fun glidePhoto() {
            Glide.with(view.context).load(background?.background as String).diskCacheStrategy(DiskCacheStrategy.ALL).transform(CenterCrop(), RoundedCorners(12)).into(view.findViewById<ImageView>(RocketlR.id.background_solid_unselected))
            Glide.with(view.context).load(background?.background as String).diskCacheStrategy(DiskCacheStrategy.ALL).transform(CenterCrop(), RoundedCorners(12)).into(view.findViewById<ImageView>(RocketlR.id.background_solid_selected))

            glided = true
        }
    }

    companion object {
        /**
         * Both references point at holders, not at positions, and are shared by every adapter.
         * They stay null until a bind matches the saved background.
         */
        var appliedBackgroundRef: BackgroundHolder? = null
        var mayApplyBackgroundRef: BackgroundHolder? = null
    }

    /**
     * Falls back to the saved background while no row has matched.
     */
    val appliedBackground: CustomThemeUtility.Companion.Background get() {
        return if (appliedBackgroundRef != null) {
            appliedBackgroundRef!!.background!!
        } else {
            CustomThemeUtility.currentBackground
        }
    }

    val mayApplyBackground: CustomThemeUtility.Companion.Background get() {
        // The check uses appliedBackgroundRef because bind always sets both references together.
        // From then on the may-apply reference is non-null whenever the applied one is.
        return if (appliedBackgroundRef != null) {
            mayApplyBackgroundRef?.background!!
        } else {
            CustomThemeUtility.currentBackground
        }
    }

    fun confirmMayApplyBackground() {
        if (mayApplyBackgroundRef != null) {
            // The check mark moves from the applied row to the pending row, and is tinted black
            // when the pending row is white.
            appliedBackgroundRef?.view?.findViewById<ImageView>(RocketlR.id.background_check)?.visibility = View.GONE

            mayApplyBackgroundRef?.view?.findViewById<ImageView>(RocketlR.id.background_check)?.visibility = View.VISIBLE
            if (mayApplyBackgroundRef?.background?.backgroundType == "color_type" && mayApplyBackgroundRef?.background != null && mayApplyBackgroundRef?.background?.background!! == R.color.cs_white) {
                mayApplyBackgroundRef!!.view.findViewById<ImageView>(RocketlR.id.background_check).backgroundTintList = ContextCompat.getColorStateList(mayApplyBackgroundRef!!.view.context, TenorR.color.black)
            }
            appliedBackgroundRef = mayApplyBackgroundRef

            mayApplyBackgroundRef = appliedBackgroundRef

            // The confirmed choice is written back as the saved background, so later binds and the
            // getters above use it.
            CustomThemeUtility.currentBackground = mayApplyBackgroundRef?.background!!
        }
    }

    /**
     * Reports the premium flag of the pending row, or of the saved background when no row has
     * become pending.
     */
    val isMayApplyBackgroundPremium: Boolean get() {
        return if (mayApplyBackgroundRef != null) {
            mayApplyBackgroundRef?.background?.isPremium!!
        } else {
            CustomThemeUtility.currentBackground.isPremium
        }
    }
}
