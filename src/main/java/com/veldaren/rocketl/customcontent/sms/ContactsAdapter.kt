/*
 * Shows favourite contacts as round avatars with names and an unread dot, capped at the launcher's
 * column count and sized from its device profile. Binding picks a letter drawable cached by
 * uppercase first character, or a tinted person icon when there is no name. When a photo URI
 * exists, Glide loads it and uses that drawable as placeholder, error and fallback. A tap goes
 * through startMessageIntent, which opens the SMS chat if READ_SMS is granted and the dialer
 * otherwise. A long press shows a message/call popup. update swaps the list and redraws every row.
 */
package com.veldaren.rocketl.customcontent.sms

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.LruCache
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupMenu

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.Utilities
import com.veldaren.rocketl.customcontent.sms.chat.SMSChatActivity
import com.veldaren.rocketl.customcontent.sms.favoritecontact.FavoriteContact
import com.veldaren.rocketl.customcontent.sms.inbox.SMSInboxDataImpl
import com.veldaren.rocketl.customcontent.sms.model.SMSThread
import com.veldaren.rocketl.util.Utils

import kotlinx.android.synthetic.main.item_contact_linear.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

class ContactsAdapter(val context : Context, contacts : List<FavoriteContact>) : RecyclerView.Adapter<ContactsAdapter.ContactHolder>() {

    /**
     * Replaced only through update; the click handlers read it at click time by adapter position,
     * so they always see the current list.
     */
    var contacts : List<FavoriteContact> = contacts
        private set

    private val inflater : LayoutInflater = LayoutInflater.from(context)!!
    /**
     * Queried only from IO coroutines, to find the SMS thread for a contact's address.
     */
    val chatDataImpl : SMSInboxDataImpl = SMSInboxDataImpl(context)
    private val glide: RequestManager
    /**
     * Created lazily on the first bind that has a photo URI, then reused for later binds, as is
     * transformation.
     */
    private var options: RequestOptions? = null

    private var transformation: CircleCrop? = null
    private val colorGenerator: ColorGenerator
    private val lruCache: LruCache<String, Drawable>
    private val builder: TextDrawable.IBuilder

    class ContactHolder(view : View) : RecyclerView.ViewHolder(view)

    init {
        this.glide = Glide.with(context)
        colorGenerator = ColorGenerator.MATERIAL

        // One cached letter drawable per alphabet letter
        lruCache = LruCache(26)
        /**
         * Letter avatars are round and have no border; colour comes from colorGenerator per name.
         */
        builder = TextDrawable.builder()
                .beginConfig()
                .withBorder(0)
                .endConfig()
                .round()
    }

    /**
     * The avatar is the launcher icon size converted by Utilities.pxFromDp and scaled by 0.9, so a
     * 100 px icon gives a 90x90 avatar; the text size follows the launcher's icon text size.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
            var view = inflater.inflate(R.layout.item_contact_linear, parent, false)
            var hold = ContactHolder(view)
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowManager.getDefaultDisplay().getMetrics(metrics)
            val invariantDeviceProfile = LauncherAppState.getInstance().invariantDeviceProfile
            val iconSize = Utilities.pxFromDp(invariantDeviceProfile.iconSize, metrics) * 0.9f
            var lp = hold.itemView.imageView.layoutParams
            lp.height= iconSize.toInt()
            lp.width= iconSize.toInt()
            hold.itemView.imageView.layoutParams = lp
            hold.itemView.contactNameTextView.setTextSize(invariantDeviceProfile.iconTextSize)
            // Splits the parent's measured width across numColumns; before the parent is measured
            // this is 0, so no minimum applies.
            hold.itemView.minimumWidth = parent.measuredWidth / invariantDeviceProfile.numColumns

            hold.itemView.setOnClickListener {
                Utils.trackEvent("contact_widget_contact_clicked")
                // adapterPosition is -1 when the row is stale or removed; getOrNull then returns
                // null and the tap does nothing.
                val contact = contacts.getOrNull(hold.adapterPosition)
                if (contact != null) {
                    startMessageIntent(contact)
                }
            }

        hold.itemView.setOnLongClickListener { _ ->

            val wrapper: Context = ContextThemeWrapper(context, R.style.PopupMenu)
            val popup = PopupMenu(wrapper, hold.itemView, Gravity.CENTER_VERTICAL)
            popup.inflate(R.menu.contacts_widget_menu)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.contact_menu_message -> {
                        Utils.trackEvent("contact_widget_menu_message_clicked")
                        // A stale position still returns true, so the click counts as handled.
                        val contact = contacts.getOrNull(hold.adapterPosition) ?: return@setOnMenuItemClickListener true
                        startMessageIntent(contact)
                        true
                    }
                    R.id.contact_menu_call -> {
                        Utils.trackEvent("contact_widget_menu_call_clicked")
                        val contact = contacts.getOrNull(hold.adapterPosition) ?: return@setOnMenuItemClickListener true
                        // Dials only if an SMS thread exists for the address; a contact with no
                        // thread gets no call. The lookup runs off the main thread in a fresh
                        // scope that nothing cancels.
                        CoroutineScope(Job() + Dispatchers.IO).launch {
                            val threadItem = chatDataImpl.getThreadByAddress(contact.contactAddress)

                            if (threadItem != null) {
                                // A null address makes the URI "tel:null".
                                val phoneNumber = "tel:${contact.contactAddress?.trim()}"
                                val dialIntent = Intent(Intent.ACTION_VIEW)
                                dialIntent.data = Uri.parse(phoneNumber)
                                context.startActivity(dialIntent)
                            }
                        }
                        true
                    }
                    else -> false
                }
            }
            popup.show()
            true
        }
            return hold
    }

    /**
     * Full refresh with no diffing, so every visible row is rebound.
     */
    fun update(data : List<FavoriteContact>) {
        contacts = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val invariantDeviceProfile = LauncherAppState.getInstance().invariantDeviceProfile
        // Shows at most one row's worth; for example, 7 contacts with numColumns 5 gives 5 items.
        return contacts.size.coerceAtMost(invariantDeviceProfile.numColumns)
    }

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        // position is below getItemCount, which is at most contacts.size, so the index is in
        // range.
        val contact = contacts[position]
        val name = contact.contactName
        val address = contact.contactAddress
        val albumArtUri = contact.contactPhotoUri

        holder.itemView.contactNameTextView.text = name

        var drawable: Drawable?
        //Get the first character of the title
        val firstCharacter: String
        val color: Int
        if (name != null) {
            firstCharacter = name.substring(0, 1).toUpperCase()
            // The cache key is only the letter, so the first name bound fixes that letter's
            // colour. If "Anna" is bound first, "Alex" reuses Anna's colour until the entry is
            // evicted from the 26-entry cache. Digits and non-Latin first characters also take
            // slots.
            drawable = lruCache.get(firstCharacter)

            if (drawable == null) {
                color = colorGenerator.getColor(name)
                drawable = builder.build(firstCharacter, color)
                lruCache.put(firstCharacter, drawable)
            }
        } else {
            // This path requires a non-null address. mutate() lets the tint change this copy
            // without touching other drawables that share the resource's state. MULTIPLY blends
            // the colour derived from the address into the icon.
            drawable = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_sms_person)!!.mutate()!!
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.MULTIPLY)
            DrawableCompat.setTint(drawable, colorGenerator.getColor(address!!))
        }

        //Show the unread indicator if it's not read
        if (!contact.readState) {
            holder.itemView.notification.visibility = View.VISIBLE
        } else {
            holder.itemView.notification.visibility = View.GONE
        }

        // True for both null and empty URIs, so the local drawable is shown directly without
        // Glide.
        if (TextUtils.isEmpty(albumArtUri)) {
            holder.itemView.imageView.setImageDrawable(drawable)
        } else {
            if (transformation == null) {
                transformation = CircleCrop()
            }
            if (options == null) {
                options = RequestOptions().centerCrop().transform(transformation!!)
            }
            // The shared options get this row's drawable before each load, so a missing or failed
            // photo shows the right letter.
            options = options!!.error(drawable).placeholder(drawable).fallback(drawable)
            glide.load(Uri.parse(albumArtUri))
                    .apply(options!!)
                    .into(holder.itemView.imageView)
        }

    }

    /**
     * The READ_SMS check picks the chat screen or the dialer. In the chat case the activity starts
     * only when a thread is found for the address, and it starts from the IO coroutine using the
     * adapter's context.
     */
    fun startMessageIntent(smsContact: FavoriteContact) {
        if(EasyPermissions.hasPermissions(context,  Manifest.permission.READ_SMS)){
            CoroutineScope(Job() + Dispatchers.IO).launch {
                val threadItem = chatDataImpl.getThreadByAddress(smsContact.contactAddress)
                Timber.d("Contact: ${smsContact.contactAddress}")
                if (threadItem != null) {
                    val intent = Intent(context, SMSChatActivity::class.java)
                    // Lets the receiving side unparcel the SMSThread extra with that class's
                    // loader.
                    intent.setExtrasClassLoader(SMSThread::class.java.classLoader)
                    intent.putExtra("thread", threadItem)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(intent)
                }
            }
        }
        else {
            // Without READ_SMS, the dialer opens directly on the trimmed address, whether or not
            // an SMS thread exists.
            val phoneNumber = "tel:${smsContact.contactAddress?.trim()}"
            val dialIntent = Intent(Intent.ACTION_VIEW)
            dialIntent.data = Uri.parse(phoneNumber)
            dialIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(dialIntent)
        }

    }

}
