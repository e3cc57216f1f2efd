package com.veldaren.rocketl.customcontent.access.utils

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.veldaren.rocketl.customcontent.access.phone.ContactDetail

/** Reads the device contacts that have a phone number (needs READ_CONTACTS). */
class ContactsHelper(private val context: Context) {

    /** One entry a phone number, sorted by name; none is selected. */
    fun getContacts(): List<ContactDetail> {
        val projection = arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI)
        return context.contentResolver.query(Phone.CONTENT_URI, projection, null, null, Phone.DISPLAY_NAME + " ASC")
            ?.use { c ->
                generateSequence { if (c.moveToNext()) c else null }.map {
                    ContactDetail(it.getLong(0), it.getString(1) ?: "", it.getString(2) ?: "", it.getString(3), false)
                }.toList()
            } ?: emptyList()
    }
}
