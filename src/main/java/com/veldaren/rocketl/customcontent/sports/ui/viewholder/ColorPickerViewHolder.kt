/*
 * Shows one colour as a square swatch and hands that colour to the listener when it is tapped.
 */
package com.veldaren.rocketl.customcontent.sports.ui.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldaren.rocketl.customcontent.sports.ui.adapters.ColorPickerAdapter

/** One colour swatch of the text editor's colour picker. */
class ColorPickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(color: Int, listener: ColorPickerAdapter.OnColorPickerClickListener) {
        itemView.setBackgroundColor(color)
        // The click lambda captures this bind's colour, so a recycled holder reports the colour it
        // was bound to last.
        itemView.setOnClickListener { listener.onColorPickerClickListener(color) }
    }

    companion object {
        fun from(parent: ViewGroup): ColorPickerViewHolder {
            // 40 dp in pixels: at density 2.0 this is 80 px square, with an end margin of 20 px.
            val size = (parent.resources.displayMetrics.density * 40).toInt()
            return ColorPickerViewHolder(View(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 4 }
            })
        }
    }
}
