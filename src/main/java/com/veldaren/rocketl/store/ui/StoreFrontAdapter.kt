/*
 * Builds the store front list from three kinds of rows: section headers, app listings and native
 * ad slots. getItemViewType maps each entry to a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder dispatches on the holder class to bindHeader or
 * bindItem. Clicking a listing first calls show on the interstitial manager built at construction,
 * then logs "listing_item_click" and opens StoreDetailActivity with the entry. Ad rows receive no
 * data at bind time.
 */
package com.veldaren.rocketl.store.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.ads.AdmobInterstitialManager
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.store.StoreDetailActivity
import com.veldaren.rocketl.store.model.StoreItem
import com.veldaren.rocketl.util.Utils

import kotlinx.android.synthetic.main.item_store_front_header.view.*
import kotlinx.android.synthetic.main.item_store_front_listing.view.*

import java.util.Random

class StoreFrontAdapter(val context: Context, val items: List<StoreFrontItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once in init with the STORE placement and shared by every listing click.
     */
    private var admobInterstitialManager: AdmobInterstitialManager

    private var layoutInflater: LayoutInflater? = null

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holder for ad rows; it only finds the ad container frame and changes its id.
     */
    private class NativeAdHolder : RecyclerView.ViewHolder {
        private var container: FrameLayout

        constructor(itemView: View) : super(itemView) {
            container = itemView.findViewById<View>(R.id.frameLayout_native_ad_view_container) as FrameLayout
            // Each inflated ad container gets a random id in place of the id from the layout, so
            // containers in different rows are not left with the one layout id.
            container.setId(Random().nextInt())
        }

    }

    init {
        // The context is cast to Activity, so this adapter can only be built with an Activity
        // context; any other Context throws ClassCastException here.
        admobInterstitialManager = AdmobInterstitialManager(context as Activity, Placement.STORE)
        LauncherAppState.getInstance()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(context)
        val holder: RecyclerView.ViewHolder
        val settingsItemPresenter: SettingsItemPresenter = SettingsItemPresenter.getInstance(context)


        // Types come from getItemViewType: 1 is a listing and 2 a native ad; any other value,
        // including the -1 returned for headers, falls to the else branch and gets the header
        // layout.
        when (viewType) {
            0 -> {
                val view: View = layoutInflater!!.inflate(R.layout.item_store_front_header, parent, false)
                holder = HeaderHolder(view)
            }
            1 -> {
                val view: View = layoutInflater!!.inflate(R.layout.item_store_front_listing, parent, false)
                holder = ItemHolder(view)

                holder.itemView.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        // The interstitial is shown before the detail screen is started, on every
                        // listing click.
                        admobInterstitialManager.show()

                        // The position is read at click time, so a recycled row opens the listing
                        // it currently shows.
                        val item = items[holder.adapterPosition] as StoreItem
                        Utils.trackEvent("listing_item_click", null, mapOf("clicked_package" to item.packageName), false)
                        val intent = Intent(context, StoreDetailActivity::class.java)
                        intent.putExtra("extra_store_item", item)
                        context.startActivity(intent)
                    }
                })
            }
            2 -> {
                val view: View = layoutInflater!!.inflate(R.layout.item_store_native_ad, parent, false)
                holder = NativeAdHolder(view)
            }
            else -> {
                val view: View = layoutInflater!!.inflate(R.layout.item_store_front_header, parent, false)
                holder = HeaderHolder(view)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Dispatch goes by holder class, so the holder built for the position's view type decides
     * which bind method runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderHolder) {
            bindHeader(holder, position)
        } else if (holder is ItemHolder) {
            bindItem(holder, position)
        } else if (holder is NativeAdHolder) {
            // Nothing to bind for native ad rows
        }
    }

    private fun bindItem(holder: ItemHolder, position: Int) {
        val item = items[position] as StoreItem
        Glide.with(context).load(item.iconUrl).into(holder.itemView.storeDetailIcon)
        holder.itemView.appTitle.text = item.title
        holder.itemView.appDeveloper.text = item.developer
        // Same price rule as the listing's label: exactly 0.0 is "Free", otherwise cents over 100
        // to two decimals, so 99.0 shows "$0.99".
        holder.itemView.appPricing.text = if (item.priceInCents == 0.0) "Free" else "\$${String.format("%.2f", (item.priceInCents / 100f))}"
    }

    private fun bindHeader(holder: HeaderHolder, position: Int) {
        // Only HeaderHolder rows reach this, and getItemViewType gives those to entries that are
        // neither NativeAdItem nor StoreItem; the cast expects them to be StoreHeader.
        val item = items[position] as StoreHeader
        holder.itemView.headerTextView.text = item.title
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // NativeAdItem is checked first, then StoreItem; everything else maps to -1.
        return when (item) {
            is NativeAdItem -> 2
            is StoreItem -> 1
            else -> -1
        }
    }

}
