/*
 * Passes contact reads to the helper unchanged, so any exception the helper throws reaches the
 * view model.
 */
package com.veldaren.rocketl.customcontent.access.phone

import com.veldaren.rocketl.customcontent.access.utils.ContactsHelper

class AccessContactsRepository(private val contactsHelper: ContactsHelper) {

    fun getContacts(): List<ContactDetail> = contactsHelper.getContacts()
}
