package com.veldaren.rocketl.customcontent.sms.model

import com.veldaren.rocketl.customcontent.sms.favoritecontact.FavoriteContact

/** A recipient of a conversation: a saved contact, or a bare number with no contact. */
sealed class ChatRecipient {
    data class RecipientContact(val contact: FavoriteContact) : ChatRecipient()
    data class SmsRecipient(val address: String) : ChatRecipient()
}
