/*
 * Pairs a tag-view Tag with an optional icon and an optional RMTagViewBinder, and builds a styled
 * Material entry Chip for a tag. Callers may pass the icon as a Drawable or as a drawable resource
 * id. The resource overload resolves the id and hands off to the Drawable overload, which does all
 * the styling.
 */
package com.veldaren.rocketl.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.navigation.ui.R
import com.cunoraz.tagview.Tag
import com.google.android.material.chip.Chip
import com.veldaren.rocketl.extensions.getDp

data class RMTag(val tag: Tag, val drawable: Drawable?, val viewBinder: RMTagViewBinder?) {

    constructor(tag: Tag) : this(tag, null, null)

    constructor(tag: Tag, viewBinder: RMTagViewBinder?) : this(tag, null, viewBinder)

    companion object {

        fun defaultChip(context: Context, tag: Tag, @DrawableRes drawable: Int, rtl: Boolean): Chip {
            // context.getDrawable throws for an id that doesn't resolve, so only pass a valid
            // resource.
            return defaultChip(context, tag, context.getDrawable(drawable), rtl)
        }

        fun defaultChip(context: Context, tag: Tag, drawable: Drawable?, rtl: Boolean): Chip {

            // Chip needs a Material Components theme, so the entry-chip style is layered over one
            // here, even when the caller's context has a different theme.
            val contextWrapper =
                    ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_NoActionBar)
            val chipWrapper =
                    ContextThemeWrapper(contextWrapper, R.style.Widget_MaterialComponents_Chip_Entry)

            val chip = Chip(chipWrapper).apply {
                text = tag.text
                ellipsize = TextUtils.TruncateAt.END
                minHeight = getDp(36)
                // When rtl is false the chip takes its direction from its parent instead of being
                // forced left-to-right.
                layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_INHERIT
                elevation = getDp(8).toFloat()
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTextColor(0xFFFFFFFF.toInt())
                ensureAccessibleTouchTarget(0)
                setEnsureMinTouchTargetSize(false)
                chipIcon = drawable
            }

            return chip
        }
    }
}
