package com.veldaren.rocketl.customcontent.sms.model

import com.veldaren.rocketl.customcontent.sms.favoritecontact.FavoriteContact

/**
 * A recipient of a conversation: a saved contact, or a bare number with no contact. Its text is
 * the contact's name (or number), or the bare number.
 */
sealed class ChatRecipient {
    data class RecipientContact(val contact: FavoriteContact) : ChatRecipient() {
        override fun toString() = contact.contactName ?: contact.contactAddress.orEmpty()
    }

    data class SmsRecipient(val address: String) : ChatRecipient() {
        override fun toString() = address
    }
}
