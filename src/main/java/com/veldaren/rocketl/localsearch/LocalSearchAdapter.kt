/*
 * Shows one mixed local-search result list in a RecyclerView, where each entry's runtime class
 * picks its row layout and holder. getItemViewType maps each item in items to a TYPE_ constant,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the item to the
 * class that holder expects. Click listeners are set once per holder and look up the current item
 * again at click time, then pass its position and the typed item to the matching listener field.
 * Featured-content rows add their content ids to contentIdSet as they bind, and their clicks read
 * eventLocation for the browser intent.
 */
package com.veldaren.rocketl.localsearch

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.myhomescreen.weather.R
import com.veldaren.rocketl.AppInfo
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.ads.AdManager
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.ads.BuzzWordAd
import com.veldaren.rocketl.ads.FeaturedContent
import com.veldaren.rocketl.customcontent.sms.favoritecontact.FavoriteContact
import com.veldaren.rocketl.keyboard.KeyboardUtils
import com.veldaren.rocketl.localsearch.base.SearchFeedItem
import com.veldaren.rocketl.localsearch.model.BranchItem
import com.veldaren.rocketl.localsearch.model.HeaderItem
import com.veldaren.rocketl.localsearch.model.SmsSearchItem
import com.veldaren.rocketl.localsearch.model.SuggestionItem
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.views.adfeed.adapters.FeedAdapter
import java.text.DateFormat
import java.text.ParseException
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Random

/**
 * The adapter shares its inflater, eventLocation, adManager and contentIdSet with holders that
 * receive it as a constructor or bind argument.
 */
class LocalSearchAdapter(
    private val context: Context,
    val eventLocation: String,
    val adManager: AdManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each constant must match one branch in both getItemViewType and onCreateViewHolder; a class
     * with no branch gets TYPE_UNKNOWN and an empty, unbound row.
     */
    companion object {
        private const val TYPE_APP = 0
        private const val TYPE_FEATURED_CONTENT = 1
        private const val TYPE_AD = 2
        private const val TYPE_HEADER = 3
        private const val TYPE_SUGGESTION = 5
        private const val TYPE_MESSAGE = 6
        private const val TYPE_CONTACT = 7
        private const val TYPE_BRANCH = 8
        private const val TYPE_BUZZ = 9
        private const val TYPE_UNKNOWN = -1
    }

    /**
     * One inflater serves every row, including the ad layout that AdUnitHolder inflates itself.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * A null list counts as zero rows in getItemCount.
     */
    var items: List<SearchFeedItem>? = ArrayList()
    /**
     * Any listener left null makes clicks on that kind of row do nothing.
     */
    var onAppClickListener: AppClickListener? = null
    var onBranchClickListener: BranchClickListener? = null
    var onMessageClickListener: MessageClickListener? = null
    var onContactClickListener: ContactClickListener? = null
    var onSuggestionClickListener: SearchSuggestionClickListener? = null
    var onBuzzClickListener: BuzzClickListener? = null

    /**
     * Click handlers are attached here rather than in bind, so each holder gets exactly one
     * listener for its whole life.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_FEATURED_CONTENT -> FeaturedHolder(inflater.inflate(R.layout.layout_new_search_featured_content_view, parent, false), this)
            TYPE_APP -> {
                val holder = AppHolder(inflater.inflate(R.layout.item_new_search_app, parent, false))
                holder.itemView.setOnClickListener {
                    // The position is read when the click happens, not when the holder was made,
                    // so recycled rows report their current item; a holder with no position gives
                    // -1, getOrNull returns null, and the click is dropped.
                    val index = holder.adapterPosition
                    (items?.getOrNull(index) as? AppInfo)?.let {
                        onAppClickListener?.onAppClicked(index, it)
                    }
                }
                holder
            }
            TYPE_AD -> AdUnitHolder(inflater.inflate(R.layout.item_feed_ad, parent, false), this)
            TYPE_MESSAGE -> {
                val holder = MessageHolder(inflater.inflate(R.layout.item_new_search_message, parent, false))
                holder.itemView.setOnClickListener {
                    val index = holder.adapterPosition
                    (items?.getOrNull(index) as? SmsSearchItem)?.let {
                        onMessageClickListener?.onMessageClicked(index, it)
                    }
                }
                holder
            }
            TYPE_CONTACT -> {
                val holder = ContactHolder(inflater.inflate(R.layout.item_new_search_contact, parent, false))
                holder.itemView.setOnClickListener {
                    val index = holder.adapterPosition
                    (items?.getOrNull(index) as? FavoriteContact)?.let {
                        onContactClickListener?.onContactClicked(index, it)
                    }
                }
                holder
            }
            TYPE_SUGGESTION -> {
                val holder = SuggestionHolder(inflater.inflate(R.layout.item_new_search_suggestion, parent, false))
                holder.itemView.setOnClickListener {
                    val index = holder.adapterPosition
                    (items?.getOrNull(index) as? SuggestionItem)?.let {
                        onSuggestionClickListener?.onSuggestionClicked(index, it)
                    }
                }
                holder
            }
            TYPE_HEADER -> HeaderHolder(inflater.inflate(R.layout.item_new_search_header, parent, false))
            TYPE_BRANCH -> {
                val holder = BranchHolder(inflater.inflate(R.layout.item_new_search_branch, parent, false), this)
                holder.itemView.setOnClickListener {
                    val index = holder.adapterPosition
                    (items?.getOrNull(index) as? BranchItem)?.let {
                        onBranchClickListener?.onBranchClicked(index, it)
                    }
                }
                holder
            }
            TYPE_BUZZ -> {
                val holder = BuzzHolder(inflater.inflate(R.layout.item_search_buzz, parent, false))
                holder.itemView.setOnClickListener {
                    val index = holder.adapterPosition
                    (items?.getOrNull(index) as? BuzzWordAd)?.let {
                        onBuzzClickListener?.onBuzzClicked(index, it)
                    }
                }
                holder
            }
            else -> UnknownHolder(View(parent.context))
        }

    }

    /**
     * A null items list reads as zero rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * The casts assume items still holds the same classes that getItemViewType saw for these
     * positions, so items should not be replaced without notifying the adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Inside run, this is the item, and this@LocalSearchAdapter refers to the adapter.
        items?.get(position).run {
            when (holder) {
            is FeaturedHolder -> holder.bindOnView(this as FeaturedContent)
            is AppHolder -> holder.bindOnView(this as AppInfo)
            is AdUnitHolder -> holder.bindOnView(this as AdUnit, this@LocalSearchAdapter)
            is MessageHolder -> holder.bindOnView(this as SmsSearchItem)
            is ContactHolder -> holder.bindOnView(this as FavoriteContact)
            is HeaderHolder -> holder.bindOnView(this as HeaderItem)
            is SuggestionHolder -> holder.bindOnView(this as SuggestionItem)
            is BranchHolder -> holder.bindOnView(this as BranchItem)
            is BuzzHolder -> holder.bindOnView(this as BuzzWordAd)
            else -> {}
            }
        }
    }

    /**
     * Order of the when branches matters only if one item matches several classes; the first match
     * wins.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items?.get(position)) {
            is AppInfo -> TYPE_APP
            is FeaturedContent -> TYPE_FEATURED_CONTENT
            is AdUnit -> TYPE_AD
            is HeaderItem -> TYPE_HEADER
            is SuggestionItem -> TYPE_SUGGESTION
            is SmsSearchItem -> TYPE_MESSAGE
            is FavoriteContact -> TYPE_CONTACT
            is BranchItem -> TYPE_BRANCH
            is BuzzWordAd -> TYPE_BUZZ
            else -> TYPE_UNKNOWN
        }
    }

    class AppHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameTextView = itemView.findViewById<TextView>(R.id.appNameTextView)
        private val avatarImageView = itemView.findViewById<ImageView>(R.id.appAvatarImageView)

        fun bindOnView(app: AppInfo) {
            nameTextView.text = app.title
            avatarImageView.setImageBitmap(app.iconBitmap)
        }
    }

    /**
     * Each holder inflates its own ad layout once, with no parent, and reuses it on every bind.
     */
    class AdUnitHolder(itemView: View, adapter: LocalSearchAdapter) : RecyclerView.ViewHolder(itemView) {
        private val container = itemView.findViewById<FrameLayout>(R.id.frameLayout_ad_view_container)
        private val layout = adapter.inflater.inflate(R.layout.item_new_search_mobile_ad_feed, null, false)

        init {
            // Gives this holder's container a random id in place of the one from the layout.
            container.id = Random().nextInt()
        }

        fun bindOnView(ad: AdUnit, adapter: LocalSearchAdapter) {
            // Clears whatever ad an earlier bind placed in this recycled container.
            container.removeAllViews()
            // The reused layout may still sit in a parent from an earlier wrap, and a view can
            // have only one parent, so it is detached before wrapping again.
            if (layout.parent != null) (layout.parent as ViewGroup).removeView(layout)
            // wrapView returns the view that goes into the container; it may be the reused layout
            // or another view.
            val view = ad.wrapView(itemView.context, layout, adapter.adManager)
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
                view.visibility = View.GONE
            }
            view.visibility = View.VISIBLE
            // After removeAllViews the container is empty here, so the wrapped view is added.
            if (container.childCount == 0) container.addView(view)
        }
    }

    class FeaturedHolder(itemView: View, private val adapter: LocalSearchAdapter) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView
        private val titleTextView: TextView
        private val descTextView: TextView
        private val dateTextView: TextView
        private val urlTextView: TextView
        private val adOverlay: TextView

        init {
            imageView = itemView.findViewById(R.id.imageViewUrl)
            titleTextView = itemView.findViewById(R.id.textViewHeadline)
            descTextView = itemView.findViewById(R.id.textViewBody)
            dateTextView = itemView.findViewById(R.id.textViewDate)
            urlTextView = itemView.findViewById(R.id.textViewDisplayUrl)
            adOverlay = itemView.findViewById(R.id.adOverlay)
        }

        /**
         * Every field is written on every bind, including blank values, so a recycled row never
         * shows text or images from its last item.
         */
        fun bindOnView(content: FeaturedContent) {
            if (!TextUtils.isEmpty(content.title)) {
                titleTextView.text = content.title
            } else {
                titleTextView.text = ""
            }

            if (!TextUtils.isEmpty(content.description)) {
                descTextView.text = content.description
            } else {
                descTextView.text = ""
            }

            if (!TextUtils.isEmpty(content.imageUrl)) {
                imageView.visibility = View.VISIBLE
                // Load failures that raise here are printed and leave the image view visible.
                try {
                    Glide.with(LauncherApp.application)
                            .load(content.imageUrl)
                            .into(imageView)
                } catch (nullPointer: Exception) {
                    nullPointer.printStackTrace()
                }

            } else {
                // Cancels any load still pending from an earlier item on this recycled view before
                // it is hidden.
                Glide.with(LauncherApp.application).clear(imageView)
                imageView.setImageDrawable(null)
                imageView.visibility = View.GONE
            }

            try {
                // Both formats come from FeedAdapter; a date that does not parse leaves the date
                // blank.
                val date = FeedAdapter.DATE_PARSE_FORMAT.parse(content.date)
                dateTextView.text = FeedAdapter.SIMPLE_DATE_FORMAT.format(date)
            } catch (e: ParseException) {
                dateTextView.text = ""
            }

            if (!TextUtils.isEmpty(content.displayUrl)) {
                urlTextView.text = content.displayUrl
            } else {
                urlTextView.text = ""
            }
            adOverlay.visibility = View.GONE

            // The listener is replaced on every bind so it always holds the content now shown.
            itemView.setOnClickListener { view ->
                handleFeaturedContentClick(content)
            }

            // Each bound content id is recorded once, in first-bound order, because the set
            // ignores repeats.
            adapter.contentIdSet?.add(content.contentId)
        }

        /**
         * Tracks the click, then opens clickUrl in the browser activity, tagging it with
         * eventLocation; for eventLocation "search" the location extra becomes
         * "search_item_click".
         */
        private fun handleFeaturedContentClick(content: FeaturedContent) {
            Utils.trackEvent("featured_content_clicked", null, mapOf("content_id" to content.contentId), false)
            // Any failure while building or starting the intent is printed, and the click then has
            // no visible effect.
            try {
                // Locale.US keeps the formatting independent of the device language.
                val location = String.format(Locale.US, "%s_item_click", adapter.eventLocation)
                val context = LauncherApp.application
                val intent = KeyboardUtils.getBrowserActivityForBigKeyboard(context)
                intent.action = "com.myhomescreen.weather.action.BROWSER"
                intent.data = Uri.parse(content.clickUrl)
                intent.putExtra("location", location)
                intent.putExtra("source", adapter.eventLocation)
                itemView.context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class MessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val contactTextView: TextView
        private val snippetTextView: TextView
        private val subjectTextView: TextView
        private val timeTextView: TextView

        init {
            itemView.findViewById<ImageView>(R.id.messageAvatarImageView)
            contactTextView = itemView.findViewById(R.id.messageSender)
            snippetTextView = itemView.findViewById(R.id.messageSnippet)
            timeTextView = itemView.findViewById(R.id.messageTime)
            subjectTextView = itemView.findViewById(R.id.messageSubject)
        }

        /**
         * The message supplies body and time, and the thread supplies the sender line.
         */
        fun bindOnView(searchItem: SmsSearchItem) {
            val message = searchItem.message
            val thread = searchItem.thread
            subjectTextView.visibility = View.GONE

            snippetTextView.text = message.body
            // The time of day for a message of today, else its date.
            timeTextView.text = message.time?.let { DateUtils.formatSameDayTime(it, System.currentTimeMillis(), DateFormat.SHORT, DateFormat.SHORT) }
            // When the recipients print as a bracketed list such as [Ann, Bob], stripping the
            // brackets leaves "Ann, Bob"; a null recipients value gives null text.
            contactTextView.text = thread.chatRecipients?.toString()?.replace("[", "")?.replace("]", "")
        }

    }

    class SuggestionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.searchSuggestionTextView)

        fun bindOnView(item: SuggestionItem) {
            textView.text = item.text
        }
    }

    class BuzzHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The buzz layout reuses the suggestion text id, so both row kinds show one line of text.
         */
        private val textView: TextView = itemView.findViewById(R.id.searchSuggestionTextView)

        fun bindOnView(item: BuzzWordAd) {
            textView.text = item.keyword
        }
    }

    class BranchHolder(itemView: View, adapter: LocalSearchAdapter) : RecyclerView.ViewHolder(itemView) {
        private val nameTv: TextView = itemView.findViewById(R.id.branchNameTv)
        private val appIv: ImageView = itemView.findViewById(R.id.branchAppIv)

        fun bindOnView(item: BranchItem) {
            val name = item.mName
            var drawable = ContextCompat.getDrawable(itemView.context, R.drawable.bg_sms_person)!!
            drawable = drawable.mutate()
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.MULTIPLY)
            DrawableCompat.setTint(drawable, Color.WHITE)
            // With no app URL, the pending Glide load is cleared and the image removed, so a
            // recycled row does not keep the last branch's icon.
            if (!TextUtils.isEmpty(item.mAppUrl)) Glide.with(appIv).load(Uri.parse(item.mAppUrl)).into(appIv)
            else {
                Glide.with(appIv).clear(appIv)
                appIv.setImageDrawable(null)
            }
            nameTv.text = name
        }
    }

    class ContactHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both values are built lazily on the first photo bind and then kept for the holder's
         * later binds.
         */
        private var options: RequestOptions? = null
        private var transformation: CircleCrop? = null
        private val avatarImageView: ImageView = itemView.findViewById(R.id.contactAvatarImageView)
        private val nameTextView: TextView = itemView.findViewById(R.id.contactNameTextView)
        private val addressTextView: TextView = itemView.findViewById(R.id.contactAddressTextView)

        /**
         * Text fields are always overwritten; the avatar is either the tinted placeholder or a
         * circle-cropped photo.
         */
        fun bindOnView(item: FavoriteContact) {
            nameTextView.text = item.contactName
            addressTextView.text = item.contactAddress

            // mutate gives this row its own drawable state, so tinting it does not change other
            // users of the same resource.
            var drawable = ContextCompat.getDrawable(itemView.context, R.drawable.bg_sms_person)!!
            drawable = drawable.mutate()
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.MULTIPLY)
            // MULTIPLY with white keeps every channel of each pixel unchanged, as each is
            // multiplied by full intensity.
            DrawableCompat.setTint(drawable, Color.WHITE)
            if (TextUtils.isEmpty(item.contactPhotoUri)) {
                // With no photo URI, the placeholder is shown directly and no load is started.
                avatarImageView.setImageDrawable(drawable)
            } else {
                if (transformation == null) transformation = CircleCrop()
                if (options == null) options = RequestOptions().centerCrop().transform(transformation!!)
                // error and fallback are set on every bind with this bind's placeholder, so a
                // failed or null photo load shows the placeholder in this row.
                options = options?.error(drawable)?.fallback(drawable)

                // The cached options become this view's default request options before the photo
                // URI loads.
                Glide.with(avatarImageView).setDefaultRequestOptions(options!!).load(Uri.parse(item.contactPhotoUri)).into(avatarImageView)
            }
        }
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView = itemView.findViewById<TextView>(R.id.headerTextView)

        /**
         * The header text and its bar color both come from the item.
         */
        fun bindOnView(item: HeaderItem) {
            textView.text = item.text
            // Color.parseColor accepts strings such as "#FF0000" and throws
            // IllegalArgumentException on an unknown color string.
            itemView.findViewById<View>(R.id.headerBarView)!!.setBackgroundColor(Color.parseColor(item.color))
        }
    }

    /**
     * Rows of TYPE_UNKNOWN use a bare View and are never bound.
     */
    class UnknownHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * position is the adapter position read at click time.
     */
    interface AppClickListener {
        fun onAppClicked(position: Int, app: AppInfo)
    }

    interface BranchClickListener {
        fun onBranchClicked(position: Int, branch: BranchItem)
    }

    interface MessageClickListener {
        fun onMessageClicked(position: Int, message: SmsSearchItem)
    }

    interface ContactClickListener {
        fun onContactClicked(position: Int, contact: FavoriteContact)
    }

    interface SearchSuggestionClickListener {
        fun onSuggestionClicked(position: Int, item: SuggestionItem)
    }

    interface BuzzClickListener {
        fun onBuzzClicked(position: Int, ad: BuzzWordAd)
    }

    /**
     * Filled by FeaturedHolder.bindOnView; insertion order is kept and duplicates are ignored.
     */
    val contentIdSet: MutableSet<String?> = LinkedHashSet()
}
