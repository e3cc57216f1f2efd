/*
 * Displays a row of screenshot images, each loaded from a URL string with Glide. Tapping one opens
 * FullScreenGalleryActivity with the whole URL list as the "extra_images" string array and the
 * tapped holder's current position as "extra_position", so the gallery can open on the tapped
 * image.
 */
package com.veldaren.rocketl.store.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.views.gallery.FullScreenGalleryActivity

import kotlinx.android.synthetic.main.item_store_detail_screenshot.view.*

class StoreScreenshotAdapter(val context: Context, val items: List<String>) : RecyclerView.Adapter<StoreScreenshotAdapter.ScreenshotHolder>() {

    // Created from context on the first onCreateViewHolder call and reused afterwards.
    private var layoutInflater: LayoutInflater? = null

    class ScreenshotHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenshotHolder {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context)
        }
        val view: View = layoutInflater!!.inflate(R.layout.item_store_detail_screenshot, parent, false)
        val holder = ScreenshotHolder(view)

        holder.itemView.setOnClickListener {
            val intent = Intent(context, FullScreenGalleryActivity::class.java)
            val bundle = Bundle()
            val screenshots: MutableList<String> = mutableListOf()
            screenshots.addAll(items)
            // The full list is sent, not just the tapped image, so the gallery can page through
            // all screenshots.
            bundle.putStringArray("extra_images", items.toTypedArray())
            // Read at click time so a recycled holder passes the position it now shows; tapping
            // the third screenshot passes 2.
            bundle.putInt("extra_position", holder.adapterPosition)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ScreenshotHolder, position: Int) {
        val item = items[position]
        // The item string itself is the Glide load source.
        Glide.with(context).load(item).into(holder.itemView.imageView)
    }
}
