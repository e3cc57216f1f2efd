/*
 * Carries one conversation between screens as a Parcelable. writeToParcel flattens the thread and
 * its recipients, and createFromParcel reads them back in the same order, so the two must change
 * together.
 */
package com.veldaren.rocketl.customcontent.sms.model

import android.os.Parcel
import android.os.Parcelable
import com.veldaren.rocketl.customcontent.sms.favoritecontact.FavoriteContact

/**
 * A conversation of the SMS provider: its thread id, the first recipient's address, name and
 * photo (for the title), and every recipient.
 */
class SMSThread(
    val threadId: Long,
    val address: String?,
    val contactName: String?,
    val contactPhotoUri: String?,
    val chatRecipients: ArrayList<ChatRecipient>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(threadId)
        dest.writeString(address)
        dest.writeString(contactName)
        dest.writeString(contactPhotoUri)
        // A count of -1 marks a null list, kept apart from an empty one written as 0.
        dest.writeInt(chatRecipients?.size ?: -1)
        chatRecipients?.forEach {
            // Each recipient starts with a tag, 0 for a contact and 1 for a bare number; [contact,
            // number] writes 2, 0, id, name, address, photo, 1, address.
            when (it) {
                is ChatRecipient.RecipientContact -> {
                    dest.writeInt(0)
                    dest.writeLong(it.contact.contactId)
                    dest.writeString(it.contact.contactName)
                    dest.writeString(it.contact.contactAddress)
                    dest.writeString(it.contact.contactPhotoUri)
                }
                is ChatRecipient.SmsRecipient -> {
                    dest.writeInt(1)
                    dest.writeString(it.address)
                }
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SMSThread> {
        override fun createFromParcel(source: Parcel): SMSThread {
            val threadId = source.readLong()
            val address = source.readString()
            val name = source.readString()
            val photo = source.readString()
            val count = source.readInt()
            // A negative count restores null, and coerceAtLeast keeps repeat from running for it.
            val recipients = if (count < 0) null else ArrayList<ChatRecipient>(count)
            repeat(count.coerceAtLeast(0)) {
                recipients!!.add(
                    if (source.readInt() == 0) {
                        // readState is not written, so restored contacts get its default of true.
                        ChatRecipient.RecipientContact(FavoriteContact(source.readLong(),
                            source.readString(), source.readString(), source.readString()))
                    } else {
                        // Any tag other than 0 is read as a bare number.
                        ChatRecipient.SmsRecipient(source.readString()!!)
                    })
            }
            return SMSThread(threadId, address, name, photo, recipients)
        }

        override fun newArray(size: Int): Array<SMSThread?> = arrayOfNulls(size)
    }
}
