/*
 * Finds an SMS conversation by phone number and loads its messages for a paged list.
 * getThreadByAddress takes the thread of the newest SMS with that address and turns each address
 * in it into a contact or bare number via findContact. messages gives a paging factory whose data
 * sources each run loadThread once, add the caller's pending copies and sort newest first.
 * loadThread reads SMS rows, then MMS rows with sender and parts, and setFolder fills folder, sent
 * flag and sender details.
 */
package com.veldaren.rocketl.customcontent.sms.inbox

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import com.veldaren.rocketl.customcontent.sms.favoritecontact.FavoriteContact
import com.veldaren.rocketl.customcontent.sms.model.ChatRecipient
import com.veldaren.rocketl.customcontent.sms.model.Message
import com.veldaren.rocketl.customcontent.sms.model.MmsMessage
import com.veldaren.rocketl.customcontent.sms.model.SMSThread
import com.veldaren.rocketl.customcontent.sms.model.SmsMessage

/**
 * Reads conversations from the SMS and MMS providers, with names and photos from the contacts
 * provider. Every call queries, so run it off the main thread.
 */
class SMSInboxDataImpl(context: Context) {

    private val resolver = context.contentResolver

    /** The latest conversation with [address], or null when there is none. */
    fun getThreadByAddress(address: String?): SMSThread? {
        if (address == null) return null
        // The address must match the stored text exactly; no match, or a null cursor, gives null.
        val threadId = resolver.query(SMS, arrayOf("thread_id"), "address = ?", arrayOf(address), "date DESC")
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return null
        // Newest first, and distinct keeps each address's first place, so the latest sender leads
        // the recipient list.
        val addresses = resolver.query(SMS, arrayOf("address"), "thread_id = ?", arrayOf(threadId.toString()), "date DESC")
            ?.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
            .orEmpty().distinct()
        val recipients = ArrayList<ChatRecipient>()
        addresses.forEach { recipients.add(findContact(it)?.let { c -> ChatRecipient.RecipientContact(c) } ?: ChatRecipient.SmsRecipient(it)) }
        // The title uses the looked-up address's contact, which need not be the first recipient.
        val first = findContact(address)
        return SMSThread(threadId, address, first?.contactName, first?.contactPhotoUri, recipients)
    }

    /** The contact whose phone number is [address], from the contacts provider. */
    private fun findContact(address: String): FavoriteContact? {
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address))
        return resolver.query(uri, arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
            ContactsContract.PhoneLookup.PHOTO_URI), null, null, null)?.use {
            // Only the first matching row is used; [address] becomes the contact's address and
            // readState keeps its default.
            if (it.moveToFirst()) FavoriteContact(it.getLong(0), it.getString(1), address, it.getString(2)) else null
        }
    }

    /**
     * The messages of [thread], newest first: SMS and MMS from the providers, and the local copies
     * of messages being sent that [pending] gives, told which messages the providers hold.
     */
    fun messages(thread: SMSThread, pending: (held: List<Message>) -> List<Message>): DataSource.Factory<Int, Message> =
        object : DataSource.Factory<Int, Message>() {
            override fun create(): DataSource<Int, Message> = object : PositionalDataSource<Message>() {
                // Read on the first load and kept for this data source, so new messages show only
                // after it is invalidated and replaced. The sort is stable and pending copies go
                // first, so they precede provider messages with the same time; a null time sorts
                // as 0, which puts it last.
                private val all by lazy { loadThread(thread).let { pending(it) + it }.sortedByDescending { it.time ?: 0L } }

                override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Message>) {
                    val start = computeInitialLoadPosition(params, all.size)
                    callback.onResult(all.subList(start, start + computeInitialLoadSize(params, start, all.size)), start, all.size)
                }

                override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Message>) {
                    // The end is clamped, so a range past the last message returns fewer items.
                    callback.onResult(all.subList(params.startPosition, minOf(all.size, params.startPosition + params.loadSize)))
                }
            }
        }

    private fun loadThread(thread: SMSThread): List<Message> {
        val messages = ArrayList<Message>()
        val args = arrayOf(thread.threadId.toString())
        // Rows come unsorted. Type 1 counts as received and 2 as sent, while any other type, e.g.
        // 5, is filed as sent with sentState false.
        resolver.query(SMS, arrayOf("_id", "address", "body", "date", "type"), "thread_id = ?", args, null)?.use {
            while (it.moveToNext()) {
                messages.add(SmsMessage().apply {
                    id = it.getLong(0)
                    address = it.getString(1)
                    body = it.getString(2)
                    time = it.getLong(3)
                    setFolder(this, it.getInt(4) == 1, it.getInt(4) == 2, thread)
                })
            }
        }
        resolver.query(MMS, arrayOf("_id", "date", "msg_box"), "thread_id = ?", args, null)?.use {
            while (it.moveToNext()) {
                messages.add(MmsMessage().apply {
                    id = it.getLong(0)
                    // A value of 2 becomes 2000, the millisecond scale the SMS dates use, so both
                    // kinds sort together.
                    time = it.getLong(1) * 1000 // the MMS provider keeps seconds
                    // Without a sender row, the thread's address stands in.
                    address = sender(id) ?: thread.address
                    setFolder(this, it.getInt(2) == 1, it.getInt(2) == 2, thread)
                    setContent(loadParts(id))
                })
            }
        }
        return messages
    }

    private fun setFolder(message: Message, inbox: Boolean, sent: Boolean, thread: SMSThread) {
        message.folderName = if (inbox) "inbox" else "sent"
        message.sentState = inbox || sent
        if (inbox) {
            // Each received message is named by its own sender (a group thread has several).
            val sender = message.address?.let { findContact(it) }
            // Sent messages, and senders with no contact, keep a null name and photo.
            message.contactName = sender?.contactName
            message.contactPhotoUri = sender?.contactPhotoUri
        }
    }

    /** The sender of MMS [mmsId] (its "from" address, type 137). */
    private fun sender(mmsId: Long): String? =
        resolver.query(Uri.parse("content://mms/$mmsId/addr"), arrayOf("address"), "type = 137", null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }

    private fun loadParts(mmsId: Long): List<MmsMessage.Part> {
        val parts = ArrayList<MmsMessage.Part>()
        resolver.query(Uri.parse("content://mms/part"), arrayOf("_id", "ct", "text"), "mid = ?", arrayOf(mmsId.toString()), null)?.use {
            while (it.moveToNext()) {
                val type = MmsMessage.Part.Type.fromMime(it.getString(1))
                // Text parts hold their text, or an empty string when it is null. The rest hold a
                // content Uri of their data, e.g. an "image/png" part typed as IMAGE, so media is
                // not read here.
                val data: Any = if (type.isText) it.getString(2) ?: "" else Uri.parse("content://mms/part/${it.getLong(0)}")
                parts.add(MmsMessage.Part(data, type))
            }
        }
        return parts
    }

    companion object {
        private val SMS = Uri.parse("content://sms")
        private val MMS = Uri.parse("content://mms")
    }
}
