/*
 * Shows the access feed as rows whose kind comes from each item's viewType. Count, type and
 * binding all read the rows property, so an empty list with notification access off is shown as
 * one START row. Notification rows fire their content intent and the ad row clicks the adapter's
 * ad unit. The search container and every set-up button share the one listener from
 * setOnItemClickListener, which must tell them apart by view id and, for set-up buttons other than
 * START, by tag.
 */
package com.veldaren.rocketl.views.adfeed.adapters

import android.app.PendingIntent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.ads.AdManager
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.customcontent.access.domain.AccessNotificationItemData
import com.veldaren.rocketl.customcontent.access.utils.AccessNotificationUtils
import com.veldaren.rocketl.keyboard.KeyboardUtils

/**
 * The rows of the access notification feed. The search bar (fl_search_container), the set-up
 * buttons (btn_start, tags 100 / 101 / 102) go to the click listener; a notification row opens
 * its notification, the ad row its ad. With no data and no notification access it shows the
 * notification-access row.
 */
class AccessNotificationAdapter(private val context: Context) : RecyclerView.Adapter<AccessNotificationAdapter.ViewHolder>() {

    private val data = ArrayList<AccessNotificationItemData>()
    private var adManager: AdManager? = null
    private var onItemClickListener: View.OnClickListener? = null
    var adUnit: AdUnit? = null

    /**
     * Counts only the items given, never the START placeholder that getItemCount may include.
     */
    val dataCount: Int get() = data.size

    /**
     * Recomputed on every read; with data present the access setting is not even checked.
     */
    private val rows: List<AccessNotificationItemData>
        get() = if (data.isEmpty() && !AccessNotificationUtils.isNotificationListenersEnabled(context))
            listOf(AccessNotificationItemData(AccessNotificationItemData.START)) else data

    fun setAdManager(adManager: AdManager?) {
        this.adManager = adManager
    }

    fun setOnItemClickListener(listener: View.OnClickListener) {
        onItemClickListener = listener
    }

    /**
     * Replaces the whole list and rebinds every row; an empty list with access off brings back the
     * START row.
     */
    fun updateDataSource(items: List<AccessNotificationItemData>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /** Tells the user that nothing could open what the row asked for. */
    fun showAlert(view: View, packageName: String) =
        Toast.makeText(view.context, context.getString(R.string.access_nothing_opens, packageName), Toast.LENGTH_SHORT).show()

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].viewType

    /**
     * Notification and ad rows share one layout; every other type, START, DEFAULT_LAUNCHER and the
     * keyboard row alike, gets the set-up layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = when (viewType) {
            AccessNotificationItemData.SEARCH -> R.layout.access_item_feed_search
            AccessNotificationItemData.NOTIFICATION, AccessNotificationItemData.AD -> R.layout.access_item_feed_notification
            else -> R.layout.access_item_feed_setup
        }
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = rows[position]
        val view = holder.itemView
        when (row.viewType) {
            // Only the container gets the listener, and the listener receives that container as
            // the clicked view.
            AccessNotificationItemData.SEARCH -> view.findViewById<View>(R.id.fl_search_container).setOnClickListener(onItemClickListener)
            AccessNotificationItemData.NOTIFICATION -> {
                // A NOTIFICATION row must carry a notification; a null one throws here.
                val notification = row.notification!!
                holder.bind(notification.title, notification.text)
                view.setOnClickListener {
                    try {
                        // With no content intent a tap does nothing; a cancelled one shows the
                        // toast with its creator package, or an empty name.
                        notification.contentIntent?.send()
                    } catch (e: PendingIntent.CanceledException) {
                        showAlert(view, notification.contentIntent?.creatorPackage.orEmpty())
                    }
                }
            }
            AccessNotificationItemData.AD -> {
                // Text and click come from the adapter's adUnit, not from the row; with no adUnit
                // the texts are cleared and taps do nothing.
                holder.bind(adUnit?.headline, adUnit?.body)
                view.setOnClickListener { adUnit?.performClick(context) }
            }
            else -> bindSetup(holder, row.viewType)
        }
    }

    private fun bindSetup(holder: ViewHolder, viewType: Int) {
        // Set-up layouts must contain btn_start; the holder looked it up before any id change.
        val button = holder.button!!
        // Any type other than START and DEFAULT_LAUNCHER is taken as the keyboard row, whose
        // button label depends on whether this keyboard is enabled.
        val (message, action) = when (viewType) {
            AccessNotificationItemData.START -> R.string.access_feed_allow_message to R.string.access_feed_allow
            AccessNotificationItemData.DEFAULT_LAUNCHER -> R.string.access_feed_default_message to R.string.access_feed_make_default
            else -> R.string.access_feed_keyboard_message to
                if (KeyboardUtils.isThisKeyboardEnabled(context)) R.string.set_new_keyboard else R.string.enable_keyboard
        }
        holder.bind(context.getString(message), context.getString(action))
        // Only the notification-access row keeps the btn_start id; the others are told apart by tag.
        if (viewType != AccessNotificationItemData.START) {
            button.id = View.NO_ID
            // Example: a keyboard row while the keyboard is not enabled gets tag 101 and the
            // enable label; after it is enabled, a rebind gives 102 and the set label.
            button.tag = when {
                viewType == AccessNotificationItemData.DEFAULT_LAUNCHER -> 100
                !KeyboardUtils.isThisKeyboardEnabled(context) -> 101
                else -> 102
            }
        }
        button.setOnClickListener(onItemClickListener)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** The set-up row's button, kept here: bindSetup takes its id away on all rows but START. */
        val button: TextView? = view.findViewById(R.id.btn_start)

        /**
         * The second text goes to whichever of the button and access_feed_text the layout has, so
         * it is a notification's body or a set-up row's action label.
         */
        fun bind(title: String?, text: String?) {
            itemView.findViewById<TextView>(R.id.access_feed_title).text = title
            button?.text = text
            itemView.findViewById<TextView>(R.id.access_feed_text)?.text = text
        }
    }
}
