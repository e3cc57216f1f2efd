/*
 * Shows the recipients of an SMS chat as a list with two row kinds: recipients matched to a saved
 * contact, and bare addresses with no contact. getItemViewType picks the row kind from the
 * ChatRecipient subtype, and onCreateViewHolder inflates the matching layout and sets its click
 * handler. onBindViewHolder then fills the row: contacts get a photo through Glide, with a colored
 * letter avatar as the fallback, and bare addresses get a tinted person icon. Tapping a contact
 * row opens that contact in the system contacts app. Tapping an address row opens the contact
 * editor with the number filled in.
 */
package com.veldaren.rocketl.customcontent.sms.chat

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.R.id
import com.veldaren.rocketl.customcontent.sms.model.ChatRecipient
import com.veldaren.rocketl.util.Utils
import java.util.Locale

class ChatRecipientAdapter(val context: Context, val items: ArrayList<ChatRecipient>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Material palette. getColor maps a key to a palette color by the key's hash, so the same
     * address or name keeps the same avatar color across binds.
     */
    private val colorGenerator: ColorGenerator? = ColorGenerator.MATERIAL
    /**
     * Shared factory for round letter avatars with no border. It is reused for every contact row.
     */
    private val builder: TextDrawable.IBuilder = TextDrawable.builder()
        .beginConfig()
        .withBorder(0)
        .endConfig()
        .round()

    companion object {
        // View-type ids. getItemViewType returns them and onCreateViewHolder switches on them, so
        // both must agree.
        const val TYPE_CONTACT = 1
        const val TYPE_NEW_NUMBER = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_CONTACT -> inflater.inflate(R.layout.item_chat_recipient_contact, parent, false)
            .let { ContactRecipientHolder(it) }
            .also { holder ->
                holder.itemView.setOnClickListener {
                    Utils.trackEvent("sms_chat_details_contact_clicked")
                    FirebaseAnalytics.getInstance(context).logEvent("sms_chat_details_contact_clicked", null)

                    val recipient = items[holder.adapterPosition] as ChatRecipient.RecipientContact

                    Intent(Intent.ACTION_VIEW).apply {
                        // Builds a contact URI from the numeric id, e.g. id 42 gives CONTENT_URI
                        // with "/42" appended, which ACTION_VIEW opens as that contact's detail
                        // screen.
                        data = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, recipient.contact.contactId.toString())
                        // CLEAR_TASK only has an effect together with NEW_TASK. The pair starts
                        // the viewer in a fresh task.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        holder.itemView.context.startActivity(this)
                    }
                }
            }
        TYPE_NEW_NUMBER -> inflater.inflate(R.layout.item_chat_recipient_new_number, parent, false)
            .let { SmsRecipientHolder(it) }
            .also { holder ->
                holder.itemView.setOnClickListener {
                    Utils.trackEvent("sms_chat_details_new_recipient_clicked")
                    val recipient = items[holder.adapterPosition] as ChatRecipient.SmsRecipient

                    // ACTION_INSERT with the raw-contact MIME type opens the system "new contact"
                    // editor, and the PHONE extra prefills the number.
                    context.startActivity(Intent(Intent.ACTION_INSERT).apply {
                        type = ContactsContract.RawContacts.CONTENT_TYPE
                        putExtra(ContactsContract.Intents.Insert.PHONE, recipient.address)
                    })
                }
            }
        else -> throw IllegalArgumentException("Invalid view type")
    }

    override fun getItemCount(): Int = items.size
    /**
     * Row type follows the item's subtype: RecipientContact gives TYPE_CONTACT and SmsRecipient
     * gives TYPE_NEW_NUMBER.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ChatRecipient.RecipientContact -> TYPE_CONTACT
        is ChatRecipient.SmsRecipient -> TYPE_NEW_NUMBER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts hold because getItemViewType pairs each subtype with the holder class created
        // for its view type.
        if (holder is ContactRecipientHolder) {
            bindContact(holder, item as ChatRecipient.RecipientContact)
        } else if (holder is SmsRecipientHolder) {
            bindRecipient(holder, item as ChatRecipient.SmsRecipient)
        }
    }

    private fun bindContact(holder: ContactRecipientHolder, item: ChatRecipient.RecipientContact) {
        holder.name.text = item.contact.contactName
        holder.address.text = item.contact.contactAddress

        // Generate default image for contact
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_sms_person)?.mutate()!!
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.MULTIPLY)
        // Tint is keyed by address, with a null address hashed as an empty string. The literal
        // color is used only if the generator is null.
        val color = colorGenerator?.getColor(item.contact.contactAddress ?: "") ?: 0x333333
        DrawableCompat.setTint(drawable, color)

        // A named contact gets a letter avatar: "maria" gives "M" (uppercased with Locale.ROOT so
        // the result does not depend on the device locale), colored by the name rather than the
        // address.
        val defaultImage = if (item.contact.contactName != null) {
            val letter = item.contact.contactName!!.substring(0, 1).toUpperCase(Locale.ROOT)
            builder.build(letter, colorGenerator?.getColor(item.contact.contactName) ?: color)
        } else {
            // With no name, the person icon is used instead, retinted by the address.
            drawable.mutate()!!.apply {
                DrawableCompat.setTintMode(this, PorterDuff.Mode.MULTIPLY)
                DrawableCompat.setTint(this, colorGenerator?.getColor(item.contact.contactAddress) ?: color)
            }
        }

        // Glide shows defaultImage through fallback when the photo URI is null and through error
        // when loading fails, so every contact row ends up with some avatar, cropped to a circle.
        Glide.with(context).load(item.contact.contactPhotoUri)
            .apply(RequestOptions()
                .error(defaultImage)
                .fallback(defaultImage)
                .centerCrop()
                .transform(CircleCrop()))
            .into(holder.avatar)
    }

    /**
     * Address-only rows have no photo to load, so the tinted person icon is set directly.
     */
    private fun bindRecipient(holder: SmsRecipientHolder, item: ChatRecipient.SmsRecipient) {
        holder.address.text = item.address

        // Generate default image for recipient
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_sms_person)?.mutate()!!
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.MULTIPLY)
        val color = colorGenerator?.getColor(item.address) ?: 0x333333
        DrawableCompat.setTint(drawable, color)

        holder.avatar.setImageDrawable(drawable)
    }

    /**
     * Looks up the row views once per holder so binding does not repeat findViewById.
     */
    inner class ContactRecipientHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(id.chat_recipient_iv)
        val name: TextView = itemView.findViewById(id.chat_recipient_name_tv)
        val address: TextView = itemView.findViewById(id.chat_recipient_address_tv)
    }

    inner class SmsRecipientHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(id.chat_recipient_new_num_iv)
        val address: TextView = itemView.findViewById(id.chat_recipient_new_num_address_tv)
    }
}
