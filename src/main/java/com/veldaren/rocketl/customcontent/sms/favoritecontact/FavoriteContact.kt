package com.veldaren.rocketl.customcontent.sms.favoritecontact

import com.veldaren.rocketl.localsearch.base.SearchFeedItem

/**
 * A contact shown as a favourite: its name and photo from the contacts provider, the address its
 * messages go to, and whether its last message has been read.
 */
data class FavoriteContact(
    val contactId: Long,
    val contactName: String?,
    val contactAddress: String?,
    val contactPhotoUri: String?,
    val readState: Boolean = true
) : SearchFeedItem
