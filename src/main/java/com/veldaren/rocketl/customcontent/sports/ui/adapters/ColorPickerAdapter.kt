/*
 * Fills a RecyclerView with a fixed palette of color swatches. The palette is built once in the
 * constructor from the given context and holds resolved color ints. Each bound holder gets its
 * color and the shared listener, which reports the picked color int back to the caller. When the
 * context is null the list stays empty and the picker shows no items.
 */
package com.veldaren.rocketl.customcontent.sports.ui.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.sports.ui.viewholder.ColorPickerViewHolder

class ColorPickerAdapter(
    private val context: Context?,
    private val colorClickLister: OnColorPickerClickListener
) : RecyclerView.Adapter<ColorPickerViewHolder>() {

    interface OnColorPickerClickListener {
        fun onColorPickerClickListener(color: Int)
    }

    /**
     * Holds resolved ARGB ints, not resource ids, in display order; nothing changes it after
     * construction.
     */
    private val colorList = mutableListOf<Int>()

    init {
        initColors()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPickerViewHolder {
        return ColorPickerViewHolder.from(parent)
    }

    override fun getItemCount() = colorList.size

    override fun onBindViewHolder(holder: ColorPickerViewHolder, position: Int) {
        holder.bind(colorList[position], colorClickLister)
    }

    /**
     * Adds ten colors in a fixed order, so position 0 is sports_primary and position 9 is
     * heliotrope.
     */
    private fun initColors() {
        context?.let {
            colorList.add(ContextCompat.getColor(it, R.color.sports_primary))
            colorList.add(ContextCompat.getColor(it, com.tenor.android.core.R.color.white))
            colorList.add(ContextCompat.getColor(it, com.tenor.android.core.R.color.black))
            colorList.add(ContextCompat.getColor(it, R.color.persimmon))
            colorList.add(ContextCompat.getColor(it, R.color.texas_rose))
            colorList.add(ContextCompat.getColor(it, R.color.gorse))
            colorList.add(ContextCompat.getColor(it, R.color.screamin_green))
            colorList.add(ContextCompat.getColor(it, R.color.aquamarine))
            colorList.add(ContextCompat.getColor(it, R.color.doger_blue))
            colorList.add(ContextCompat.getColor(it, R.color.heliotrope))
        }
    }
}
