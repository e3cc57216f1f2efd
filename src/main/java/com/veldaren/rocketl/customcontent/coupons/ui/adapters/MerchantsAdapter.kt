/*
 * Shows merchant names from a paged list and hands the tapped Merchant to the callback given at
 * construction. Rows are bound directly through findViewById, even though they are inflated as
 * data-binding layouts. Paging diffs the rows by id and by full equality.
 */
package com.veldaren.rocketl.customcontent.coupons.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.coupons.data.models.Merchant
import com.veldaren.rocketl.databinding.ItemMerchantBinding

/** The paged store names of the merchants page; a tap hands the store on. */
class MerchantsAdapter(private val onClick: (Merchant) -> Unit) :
    PagedListAdapter<Merchant, RecyclerView.ViewHolder>(DIFF) {

    /**
     * The view holder keeps no fields; binding reads the row's views again each time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemMerchantBinding>(LayoutInflater.from(parent.context),
            R.layout.item_merchant, parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Can be null while its page is still loading, which leaves the name blank.
        val merchant = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.textView_merchant_name).text = merchant?.merchant
        // The listener is reset on every bind, so a recycled row reports its current merchant. A
        // tap on a placeholder does nothing.
        holder.itemView.setOnClickListener { merchant?.let(onClick) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Merchant>() {
            override fun areItemsTheSame(oldItem: Merchant, newItem: Merchant) = oldItem.id == newItem.id
            // Data class equality includes favorite, so a favourite change rebinds the row.
            override fun areContentsTheSame(oldItem: Merchant, newItem: Merchant) = oldItem == newItem
        }
    }
}
