/*
 * Renders one sports article card inside the favorite-team carousel and opens the article in the
 * in-app browser when the card is tapped. Epoxy fills the three attributes and creates the Holder,
 * which inflates the view binding. Epoxy then calls bind to fill the views and unbind to clear
 * them before the view is recycled. During bind, a bitmap decoded from the article's image string
 * is turned into a Palette dominant color. That color tints the logo card and the site row, and
 * unbind restores the default tint.
 */
package com.veldaren.rocketl.customcontent.sports.ui.sportshub.favoriteteam

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.common.collect.ImmutableMap
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.browser.BrowserActivity
import com.veldaren.rocketl.customcontent.sports.data.controller.ContentFeedController
import com.veldaren.rocketl.customcontent.sports.data.utils.SportsUtils
import com.veldaren.rocketl.customcontent.sports.data.vo.ContentFeedArticle
import com.veldaren.rocketl.databinding.ItemFavoriteTeamArticleBinding
import com.veldaren.rocketl.extensions.goneView
import com.veldaren.rocketl.extensions.showView
import com.veldaren.rocketl.util.Utils

@EpoxyModelClass(layout = R.layout.item_favorite_team_article)
abstract class FavoriteTeamEpoxyModel : EpoxyModelWithHolder<FavoriteTeamEpoxyModel.Holder>() {

    /**
     * bindView runs before bind, so binding is set before bind or unbind reads it.
     */
    inner class Holder : EpoxyHolder() {
        lateinit var binding: ItemFavoriteTeamArticleBinding
        override fun bindView(itemView: View) {
            binding = ItemFavoriteTeamArticleBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    var content: ContentFeedArticle? = null

    @EpoxyAttribute
    var contentListener: ContentFeedController.OnContentListener? = null
        /**
         * Only this class and its subclasses can assign the listener.
         */
        protected set

    @EpoxyAttribute
    var league: String? = null

    /**
     * If content is null, nothing is bound, and the views keep whatever unbind last reset them to.
     */
    override fun bind(holder: Holder) {
        content?.let { content ->
            contentListener?.run { onContentFeedArticleImpressionCall(content) }
            content.image?.let { image ->
                holder.binding.teamLogoContainer.showView()
                // If the image string yields no bitmap, the logo card stays visible but empty, and
                // both backgrounds keep the colors unbind set.
                SportsUtils.stringToBitmap(image)?.let { bitmap ->
                    val builder = Palette.Builder(bitmap)
                    // generate() runs synchronously on the bind thread.
                    val generate = builder.generate()
                    val color = ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.sports_primary
                    )
                    // getDominantColor returns sports_primary when the palette finds no dominant
                    // swatch, so the card and the site row always get a color.
                    holder.binding.contentUrlLayout.setBackgroundColor(generate.getDominantColor(color))
                    holder.binding.teamLogoContainer.setCardBackgroundColor(
                        generate.getDominantColor(
                            color
                        )
                    )
                    Glide.with(holder.binding.root.context)
                        .load(bitmap)
                        .dontAnimate()
                        .into(holder.binding.teamLogoView)
                }
            } ?: holder.binding.teamLogoContainer.goneView()


            // Bundled favicons for known sites, otherwise fetched by domain
            val faviconUrl = when {
                // The yahoo check comes first, so a URL containing both "yahoo" and "espn" gets
                // the yahoo icon. A null siteUrl skips both checks, the else branch yields null,
                // and the elvis falls back to favicon_default.
                content.siteUrl?.contains("yahoo") == true -> R.drawable.favicon_yahoo
                content.siteUrl?.contains("espn") == true -> R.drawable.favicon_espn
                else -> content.siteUrl?.let { "https://www.google.com/s2/favicons?sz=24&domain_url=${it}" }
            } ?: R.drawable.favicon_default

            // faviconUrl is either a drawable resource id or a URL string, and Glide loads either
            // one.
            Glide.with(holder.binding.root.context).load(faviconUrl)
                .into(holder.binding.displayUrlImageView)
            Glide.with(holder.binding.root.context).load(content.imageUrl)
                .apply(
                    RequestOptions()
                        .transforms(CenterCrop())
                        .placeholder(R.drawable.sportshub_featured_placeholder)
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .into(holder.binding.imageView)
            holder.binding.titleTextView.text = content.title
            holder.binding.displayUrlTextView.text = content.siteUrl

            holder.binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The click is tracked on both analytics paths before navigation, so it is
                    // counted even if the browser fails to open.
                    Utils.trackEvent("featured_content_clicked", null, ImmutableMap.of("content_id", content.contentId), false)
                    FirebaseAnalytics.getInstance(view.context).logEvent("featured_content_clicked", null)

                    // Any failure to build the intent or start the activity is printed and
                    // swallowed, so the tap never crashes the list.
                    try {
                        val intent = Intent(view.context, BrowserActivity::class.java)
                        intent.action = "com.myhomescreen.weather.action.BROWSER"
                        intent.data = Uri.parse(content.clickUrl)
                        intent.putExtra("location", "sportshub")
                        intent.putExtra("source", "sportshub")
                        view.context.startActivity(intent)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    // The listener is notified after the navigation attempt, even when that
                    // attempt threw.
                    contentListener?.onFeaturedClick(true, null)
                }
            })
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Clearing the images and texts stops a recycled view from briefly showing the previous
        // article.
        holder.binding.displayUrlImageView.setImageDrawable(null)
        holder.binding.imageView.setImageDrawable(null)
        holder.binding.titleTextView.text = null
        holder.binding.displayUrlTextView.text = null
        val color = ContextCompat.getColor(
            holder.binding.root.context,
            R.color.sports_primary
        )
        // Clearing the card tint and resetting the site row to sports_primary undoes the palette
        // colors that bind applied.
        holder.binding.teamLogoContainer.setCardBackgroundColor(null)
        holder.binding.contentUrlLayout.setBackgroundColor(color)
    }
}
