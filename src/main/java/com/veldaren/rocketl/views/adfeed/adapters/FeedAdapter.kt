/*
 * Turns a caller-owned list of feed items into rows: WeatherCardViews claims any item it knows
 * first, and the rest become featured articles or a trending keywords row. The adapter only reads
 * the list; whoever changes it must send the matching notify call. Binding an article reports it
 * to the listener as shown, and taps on articles or keywords are tracked and open the launcher's
 * browser activity tagged with the placement's location.
 */
package com.veldaren.rocketl.views.adfeed.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.FeaturedContent
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.ads.TrendingKeywordsManager
import com.veldaren.rocketl.customcontent.weather.cards.WeatherCardViews
import com.veldaren.rocketl.keyboard.KeyboardUtils
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem
import com.veldaren.rocketl.views.adfeed.models.BuzzWordsItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The feed rows: featured articles (headline, date, site, image; a tap opens the article in the
 * browser) and the trending keywords row (a tap opens the keyword's address).
 */
class FeedAdapter(
    private val context: Context,
    private val items: MutableList<FeedItem>,
    private val placement: Placement,
    private val listener: OnFeaturedContentListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnFeaturedContentListener {
        fun onFeaturedContentShown(featuredContent: FeaturedContent)
        fun onFeaturedContentClick()
    }

    override fun getItemCount() = items.size

    /**
     * Weather cards win; among the rest only a BuzzWordsItem is TYPE_BUZZ, and anything else
     * counts as featured.
     */
    override fun getItemViewType(position: Int) =
        WeatherCardViews.viewType(items[position]) ?: if (items[position] is BuzzWordsItem) TYPE_BUZZ else TYPE_FEATURED

    /**
     * The holders carry no view references, so binding looks its views up each time; keyword rows
     * get a bare vertical LinearLayout filled at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WeatherCardViews.create(parent, viewType)?.let { object : RecyclerView.ViewHolder(it) {} } ?: if (viewType == TYPE_BUZZ) {
            object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {}
        } else {
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_featured_content, parent, false)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is FeaturedContent -> bindFeatured(holder.itemView, item)
            is BuzzWordsItem -> bindBuzzWords(holder.itemView as LinearLayout, item)
            else -> WeatherCardViews.bind(holder.itemView, item)
        }
    }

    private fun bindFeatured(view: View, content: FeaturedContent) {
        view.findViewById<TextView>(R.id.textViewHeadline).text = content.title
        view.findViewById<TextView>(R.id.textViewDisplayUrl).text = content.displayUrl
        view.findViewById<TextView>(R.id.textViewDate).text =
            content.date?.let { runCatching { SIMPLE_DATE_FORMAT.format(DATE_PARSE_FORMAT.parse(it)!!) }.getOrNull() }
        val image = view.findViewById<ImageView>(R.id.imageViewUrl)
        content.imageUrl?.let { Glide.with(context).load(it).into(image) }
        view.setOnClickListener {
            Utils.trackEvent("featured_content_clicked", placement.location, mapOf("content_id" to content.contentId), false)
            content.clickUrl?.let { openInBrowser(it) }
            listener.onFeaturedContentClick()
        }
        // Runs on every bind, so scrolling back over an article reports it again; the presenter
        // sends one impression per content id.
        listener.onFeaturedContentShown(content)
    }

    private fun bindBuzzWords(row: LinearLayout, item: BuzzWordsItem) {
        // Rows are recycled, so the old keyword views are removed before the current ones are
        // added.
        row.removeAllViews()
        for (ad in item.buzzWordAds) {
            row.addView(TextView(row.context).apply {
                text = ad.keyword
                // The padding is in raw pixels, not dp.
                setPadding(24, 16, 24, 16)
                setOnClickListener {
                    TrendingKeywordsManager.getInstance().reportClick(ad)
                    Utils.trackEvent("buzz_word_click", placement.location)
                    openInBrowser(ad.clickUrl)
                }
            })
        }
    }

    private fun openInBrowser(url: String) {
        val intent = KeyboardUtils.getBrowserActivityForBigKeyboard(context)
        // The intent comes from KeyboardUtils; its action, address and extras are set here, with
        // location as the placement's location plus "_item_click" and source as the plain
        // location.
        intent.action = "com.myhomescreen.weather.action.BROWSER"
        intent.data = Uri.parse(url)
        intent.putExtra("location", "${placement.location}_item_click")
        intent.putExtra("source", placement.location)
        // Needed to start an activity from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        private const val TYPE_FEATURED = 0
        private const val TYPE_BUZZ = 1

        /** How the news feed server writes dates, and how the rows show them. */
        @JvmField
        val DATE_PARSE_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        @JvmField
        val SIMPLE_DATE_FORMAT: DateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)
    }
}
