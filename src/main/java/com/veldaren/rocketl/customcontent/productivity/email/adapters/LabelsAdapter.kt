/*
 * Shows a list of label strings as rows, gives the tapped row the selected background and passes
 * that row's label to the listener. The click handler is attached once per holder in
 * onCreateViewHolder, while onBindViewHolder only sets the text. The adapter remembers just one
 * highlighted View, which clicks and clearLastSelectedItem share.
 */
package com.veldaren.rocketl.customcontent.productivity.email.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.myhomescreen.weather.R
import com.veldaren.rocketl.R.id

class LabelsAdapter(
    val labels: List<String>,
    val listener: OnLabelSelectedListener
) : RecyclerView.Adapter<LabelsAdapter.LabelViewHolder>() {

    /**
     * Null until the first click; afterwards the row whose background the next click or
     * clearLastSelectedItem turns back to normal.
     */
    var lastSelectedItem: View? = null

    interface OnLabelSelectedListener {
        fun onLabelSelected(label: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_fragment_email_inbox_nav_item, parent, false)
        val holder = LabelViewHolder(itemView)
        holder.itemView.setOnClickListener {
            // The previous row is reset before the new one is marked, so at most one remembered
            // row shows the selected background.
            if (lastSelectedItem != null) {
                lastSelectedItem!!.setBackgroundResource(R.drawable.label_normal_bg)
            }
            itemView.setBackgroundResource(R.drawable.label_selected_bg)
            lastSelectedItem = itemView

            // The position is read when the click happens, so a recycled holder reports the label
            // it currently shows, not the one from its creation.
            listener.onLabelSelected(labels[holder.adapterPosition])
        }
        return holder
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        val label = labels[position]
        holder.labelName.text = label
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    /**
     * Only the background is reset; lastSelectedItem keeps pointing at the same View.
     */
    fun clearLastSelectedItem() {
        if (lastSelectedItem != null) {
            lastSelectedItem!!.setBackgroundResource(R.drawable.label_normal_bg)
        }
    }

    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelName: TextView = itemView.findViewById(id.tv_adapter_fragment_email_nav_item_name)
    }
}
