/*
 * Lists VideoItem entries as rows with a thumbnail, title and source, and tapping a row opens
 * VerizonVideoPlayerActivity with that item's id. setFeedVideos must be called before the
 * RecyclerView asks for a count or binds a row, because reading the lateinit videoList earlier
 * throws. The context is held weakly, so once it has been collected, thumbnails are not loaded and
 * taps start nothing.
 */
package com.veldaren.rocketl.views.adfeed.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.myhomescreen.weather.R
import com.veldaren.rocketl.util.LauncherUtils
import com.veldaren.rocketl.util.setTextSizeInDp
import com.veldaren.rocketl.video.VerizonVideoPlayerActivity
import com.veldaren.rocketl.views.adfeed.models.VideoItem
import java.lang.ref.WeakReference
import timber.log.Timber

class FinanceFeedVideosAdapter(context: Context): RecyclerView.Adapter<FinanceFeedVideosAdapter.ViewHolder>() {
    /**
     * Every use goes through get(), which returns null once the context has been collected.
     */
    private var mContext: WeakReference<Context> = WeakReference(context)
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    lateinit var videoList: ArrayList<VideoItem>
    fun setFeedVideos(videos: List<VideoItem>) {
        // The list passed in must have ArrayList as its runtime type, or this cast throws
        // ClassCastException. The adapter keeps that same list object, and notifyDataSetChanged
        // makes every visible row rebind from it.
        videoList = videos as ArrayList<VideoItem>
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mLayoutInflater.inflate(R.layout.finance_video_feed_item, parent, false)
        val vh = ViewHolder(view)

        // The listener is attached once per holder, not on each bind. It reads the position at
        // click time, so a recycled holder opens the video it currently shows.
        vh.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val adapterPosition = vh.adapterPosition
                // NO_POSITION (-1) is reported while the holder's item is being removed or is not
                // yet laid out. Indexing the list with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return
                val feedItem = videoList[adapterPosition]
                val id = feedItem.id
                // Any exception from building or starting the intent is logged instead of crashing
                // the tap.
                try {
                    val intent = Intent(mContext.get(), VerizonVideoPlayerActivity::class.java)
                    intent.putExtra("args_video_id", id)
                    mContext.get()?.startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e, "ContentFeedEpoxyModel: e -> " + e.localizedMessage)
                }
            }
        })

        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val videoItem = videoList[position]
        // The thumbnail is center-cropped first and then given 16-pixel rounded corners, in that
        // order.
        mContext.get()?.let {
            Glide.with(it)
                    .load(videoItem.thumbNailUrl)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(16)))
                    .into(holder.iv);
        }

        holder.tv.text = videoItem.title
        // There is no space after the colon: a companyName of "X" shows as "Source:X".
        holder.source_tv.text = "Source:" + videoItem.companyName

        // No other branch sets the title color, so other launchers keep the color from the layout.
        if (LauncherUtils.isFinanceLauncher()) {
            holder.tv.setTextColor(Color.WHITE)
        }
    }

    override fun getItemCount() = videoList.size


    /**
     * Looks up the row's views once per inflated row. The access launcher's 16dp title size is
     * also applied here, once per holder rather than on each bind.
     */
    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val iv: ImageView
        val tv: TextView
        val source_tv: TextView

        init {
            iv = v.findViewById(R.id.search_app_iv) as ImageView
            tv = v.findViewById(R.id.search_app_tv) as TextView
            val adTv = v.findViewById(R.id.search_app_ad_tv) as TextView
            source_tv = v.findViewById(R.id.source_tv) as TextView
            if (LauncherUtils.isAccessLauncher()) {
                tv.setTextSizeInDp(16f)
            }
        }
    }

}
