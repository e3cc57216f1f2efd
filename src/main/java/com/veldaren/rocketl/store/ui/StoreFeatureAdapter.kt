/*
 * Shows featured store entries as cards with a title, a price label and a featured image loaded
 * through Glide. onCreateViewHolder inflates each card and attaches a click listener that looks up
 * the entry at the holder's current position, logs "featured_item_click" with its package name,
 * and opens StoreDetailActivity with the entry as the "extra_store_item" extra. onBindViewHolder
 * fills the card views for a position. Both paths cast the list entry to StoreItem, so every entry
 * must be one.
 */
package com.veldaren.rocketl.store.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.store.StoreDetailActivity
import com.veldaren.rocketl.store.model.StoreItem
import com.veldaren.rocketl.util.Utils

import kotlinx.android.synthetic.main.item_store_feature.view.*

class StoreFeatureAdapter(val context: Context, val items: List<StoreFeatureItem>) : RecyclerView.Adapter<StoreFeatureAdapter.FeatureHolder>() {

    // Created from context on the first onCreateViewHolder call and reused for every later card.
    private var layoutInflater: LayoutInflater? = null

    class FeatureHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(context)

        val view: View = layoutInflater!!.inflate(R.layout.item_store_feature, parent, false)
        val holder = FeatureHolder(view)

        holder.itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // The position is read when the click happens, not when the holder is created, so
                // a recycled card opens the entry it shows now.
                val item = items[holder.adapterPosition] as StoreItem
                Utils.trackEvent("featured_item_click", null, mapOf("clicked_package" to item.packageName), false)
                val intent = Intent(context, StoreDetailActivity::class.java)
                intent.putExtra("extra_store_item", item)
                context.startActivity(intent)
            }
        })

        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        val item = items[position] as StoreItem

        holder.itemView.storeFeatureNameTextView.text = item.title
        // A price of exactly 0.0 shows "Free"; any other value is divided by 100 and formatted to
        // two decimals, so 1299.0 becomes "$12.99".
        holder.itemView.storeFeatureTypeTextView.text = if (item.priceInCents == 0.0) "Free" else "\$${String.format("%.2f", (item.priceInCents / 100f))}"

        item.featuredImageUrl
        Glide.with(context).load(item.featuredImageUrl).into(holder.itemView.storeFeatureImageView)
        holder.itemView.storeFeatureImageView
    }

}
