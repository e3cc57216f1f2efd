/*
 * A RecyclerView adapter that shows a list of keyword ads, styles each row according to the chosen
 * interstitial design, and reports impressions and clicks. setWords receives parallel lists of ads
 * and display words, reorders them and triggers a rebind. onCreateViewHolder inflates the design's
 * item layout, and bind colors each row by its adapter position. Every bind fires an impression
 * for that position, and a tap logs analytics and opens the ad's click URL in the browser activity
 * with tracking parameters appended. The words and buzzWordAds lists share indexes, so buzzWordAds
 * must hold at least as many entries as words.
 */
package com.veldaren.rocketl.ads.yahoo.appview

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.ads.BuzzWordAd
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.ads.TrendingKeywordsManager
import com.veldaren.rocketl.ads.yahoo.appview.AppViewInterstitialLayoutType.DEFAULT
import com.veldaren.rocketl.ads.yahoo.appview.AppViewInterstitialLayoutType.SMS_ELEVATED_BTN_BLACK
import com.veldaren.rocketl.ads.yahoo.appview.AppViewInterstitialLayoutType.SMS_ELEVATED_BTN_GRAY
import com.veldaren.rocketl.ads.yahoo.appview.AppViewInterstitialLayoutType.SMS_SQUARES
import com.veldaren.rocketl.ads.yahoo.appview.AppViewInterstitialLayoutType.SMS_STACK
import com.veldaren.rocketl.ads.yahoo.appview.AppViewInterstitialLayoutType.SMS_TWO_TONE
import com.veldaren.rocketl.ads.yahoo.appview.AppViewInterstitialLayoutType.SMS_TWO_TONE_UNDERLINED
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceHelper
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceManager
import com.veldaren.rocketl.keyboard.KeyboardUtils
import com.veldaren.rocketl.util.Utils
import timber.log.Timber
import java.util.Collections
import java.util.HashMap
import java.util.Locale

class WordListAdapter(private val mContext: Context, private val eventLocation: Placement) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * words alone sets the item count; buzzWordAds is read at the same index for impressions and
     * clicks.
     */
    private var words: List<String> = listOf()
    private var buzzWordAds: List<BuzzWordAd> = listOf()
    /**
     * Resolved on first use, which only happens inside the click handler's placement checks.
     */
    private val accessPreferenceManager: AccessPreferenceManager by lazy {
        AccessPreferenceHelper.getAccessPreferenceManager(mContext)
    }
    /**
     * Read when views are created, to pick the item layout, and on every bind. Holders that
     * already exist keep their inflated layout if this changes later.
     */
    var designType: AppViewInterstitialLayoutType = DEFAULT

    /**
     * Always yields the same fixed string, so the click handler's comparison against it depends
     * only on the placement.
     */
    private val buzzWordEventLocation: String
        get() = String.format(Locale.US, "interstitial_ad")

    inner class KeyWordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val wordTextView: TextView = itemView.findViewById(R.id.textView)
        private val wordItemViewArrow: ImageView = itemView.findViewById(R.id.arrowImage)
        private val container: View = itemView.findViewById(R.id.app_view_interstitial_container)

        fun bind(word: String) {
            // adapterPosition is read when the tap happens, so the click maps to the row's current
            // position rather than the one it had at bind time.
            itemView.setOnClickListener { handleBuzzWordClick(adapterPosition) }

            // Each design tints a different part of the row, and SMS_SQUARES sets no colors here.
            when (designType) {
                DEFAULT -> {
                    wordItemViewArrow.backgroundTintList = ColorStateList.valueOf(getColorForPosition())
                }
                SMS_SQUARES -> {
                }
                SMS_TWO_TONE,
                SMS_TWO_TONE_UNDERLINED -> {
                    (container as? CardView)?.setCardBackgroundColor(getColorForPosition())
                }
                SMS_STACK -> {
                    val constraintLayout = itemView.findViewById<ConstraintLayout>(R.id.primaryInterstitialColorContainer)
                    // Once laid out, each item takes an equal share of the parent's height
                    itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself first, so the resize runs once per bind
                            // instead of on every later layout pass.
                            itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val parent = itemView.parent as? ViewGroup
                            parent?.apply {
                                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                                // Integer division: a 900 px parent with 3 words gives 300 px
                                // rows, and 1000 px with 3 words gives 333 px, dropping the
                                // remainder.
                                layoutParams.height = height / words.size
                                itemView.layoutParams = layoutParams
                            }
                        }
                    })
                    constraintLayout.backgroundTintList = ColorStateList.valueOf(getColorForPosition())
                    // The container behind this row takes the color of the following row. For
                    // example, with 4 design colors, row 1 is tinted with colors[1] and its
                    // container gets colors[2]. The last row uses a fixed color instead.
                    val nextPosition = adapterPosition + 1
                    val nextColor = if (nextPosition == itemCount) {
                        // Last item
                        0xFF777AC8L.toInt()
                    } else {
                        val designColors = designType.colors
                        // The modulo keeps the index within the color count. The range check
                        // catches a negative result, since -1 % n is -1 when the holder has no
                        // position.
                        val colorIndex = nextPosition % designType.colors.size
                        if (colorIndex >= 0 && colorIndex <= designColors.lastIndex) designColors[colorIndex] else 0xFF777AC8L.toInt()
                    }
                    container.setBackgroundColor(nextColor)
                }
                SMS_ELEVATED_BTN_BLACK -> {
                    itemView.findViewById<View>(R.id.textContainer).apply {
                        backgroundTintList = ColorStateList.valueOf(0xFF3D3D3DL.toInt())
                    }
                    itemView.findViewById<CardView>(R.id.seeItBtnContainer).apply {
                        setCardBackgroundColor(getColorForPosition())
                    }
                }
                SMS_ELEVATED_BTN_GRAY -> {
                    itemView.findViewById<View>(R.id.textContainer).apply {
                        backgroundTintList = ColorStateList.valueOf(getColorForPosition())
                    }
                    itemView.findViewById<CardView>(R.id.seeItBtnContainer).apply {
                        setCardBackgroundColor(0xFF0080FFL.toInt())
                    }
                }
            }

            // The underline is set or explicitly cleared because recycled holders keep the paint
            // flags from their previous bind.
            when (designType) {
                SMS_SQUARES,
                SMS_TWO_TONE_UNDERLINED,
                SMS_ELEVATED_BTN_GRAY,
                SMS_ELEVATED_BTN_BLACK -> {
                    wordTextView.paintFlags = wordTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
                else -> {
                    wordTextView.paintFlags = wordTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                }
            }

            wordTextView.text = word
        }

        // Wraps the position over the design's colors: with 5 colors, position 7 gives index 2. A
        // position of -1 gives -1 and falls back to the fixed color.
        private fun getColorForPosition(): Int {
            val designColors = designType.colors
            val colorIndex = adapterPosition % designType.colors.size
            return if (colorIndex >= 0 && colorIndex <= designColors.lastIndex) designColors[colorIndex] else 0xFF007D49L.toInt()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed so layout params are resolved, but attachToRoot is false because
        // RecyclerView attaches the view itself.
        return KeyWordViewHolder(LayoutInflater.from(parent.context).inflate(designType.itemLayout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KeyWordViewHolder) {
            // onCreateViewHolder only ever creates KeyWordViewHolder, so this check always passes
            // here.
            holder.bind(words[position])
        }

        // Make an impression for the item at the current position
        handleBuzzWordImpression(position)

        // Tags the row's view with the position it was last bound to.
        holder.itemView.tag = position
    }

    fun setWords(buzzWordAds: List<BuzzWordAd>, words: List<String>) {
        // Swap the second and fourth entries and keep the position parameter of their urls in line
        if (buzzWordAds.size >= 4) {
            Collections.swap(buzzWordAds, 1, 3)
            Collections.swap(words, 1, 3)

            buzzWordAds[1].clickUrl = buzzWordAds[1].clickUrl.replace("position=4", "position=2")
            buzzWordAds[3].clickUrl = buzzWordAds[3].clickUrl.replace("position=2", "position=4")

            buzzWordAds[1].impressionUrl = buzzWordAds[1].impressionUrl.replace("position=4", "position=2")
            buzzWordAds[3].impressionUrl = buzzWordAds[3].impressionUrl.replace("position=2", "position=4")
        }
        this.words = words
        this.buzzWordAds = buzzWordAds
        // A full rebind of the visible rows also reissues their impressions.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return words.size
    }

    private fun handleBuzzWordImpression(position: Int) {
        // Requires buzzWordAds to have an entry at every position that words has.
        val buzzWordAd = buzzWordAds[position]
        val eventLocation = buzzWordEventLocation
        // Passes the placement's location, the fixed event location and the design name.
        buzzWordAd.callImpression(this.eventLocation.location, eventLocation, designType.toString())
    }

    internal fun handleBuzzWordClick(position: Int) {
        val buzzWordAd = buzzWordAds[position]

        // A null or empty click URL makes the tap do nothing, including no tracking.
        if (!TextUtils.isEmpty(buzzWordAd.clickUrl)) {
            // Inform others of the click
            val eventLocation = buzzWordEventLocation
            // These params go to Utils.trackEvent, and the same values are appended to the click
            // URL below.
            val params = HashMap<String, String>()
            params["EventLocation"] = eventLocation
            params["DesignType"] = designType.toString()
            TrendingKeywordsManager.getInstance().reportClick(buzzWordAd)
            Utils.trackEvent("appview_interstitial_keyword_click",
                    this.eventLocation.location, params, false)
            FirebaseAnalytics.getInstance(mContext).logEvent("appview_interstitial_keyword_click", null)
            AppEventsLogger.newLogger(LauncherApp.application).logEvent("buzz_word_click")

            // Builds on the existing URL, so its own query, including the position rewritten in
            // setWords, is kept and the tracking parameters are added after it.
            var clickUri = Uri.parse(buzzWordAd.clickUrl).buildUpon()
                    .appendQueryParameter("EventSource", this.eventLocation.location)
                    .appendQueryParameter("EventLocation", eventLocation)
                    .appendQueryParameter("DesignType", designType.toString())
                    .build()

            Timber.d("click url --> %s", clickUri)
            // The local eventLocation is always the fixed string, so this branch depends only on
            // the placement.
            if (this.eventLocation.location == "search_activity_placement" && eventLocation == "interstitial_ad") {
                // The stored flag makes this event fire only on the first such click while the
                // preference persists.
                if (!accessPreferenceManager.getFirstNewsFeedInterstitialAdClicked()) {
                    accessPreferenceManager.setFirstNewsFeedInterstitialAdClicked(true)
                    Utils.trackEvent("access_first_newsfeed_interstitial_ad_clicked")
                }
            }

            if (this.eventLocation.location == "walkthrough_placement")
            {
                if(!accessPreferenceManager.getFirstWalkthroughInterstitialAdClicked())
                {
                    accessPreferenceManager.setFirstWalkthroughInterstitialAdClicked(true)
                    FirebaseAnalytics.getInstance(mContext).logEvent("first_walkthrough_ad_click", null)
                    Utils.trackEvent("first_walkthrough_ad_click")
                }
            }

            // The activity is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is added before startActivity.
            val intent = KeyboardUtils.getBrowserActivityForBigKeyboard(LauncherApp.application)
            intent.action = "com.myhomescreen.weather.action.BROWSER"
            intent.data = clickUri
            intent.putExtra("location", eventLocation)
            intent.putExtra("source", this.eventLocation.location)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            LauncherApp.application.startActivity(intent)
        }
    }
}
