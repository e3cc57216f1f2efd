package com.veldaren.rocketl.customcontent.access.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceManager
import com.veldaren.rocketl.customcontent.access.utils.DialogHelper

/** The device contacts with the favourites checked; favourites are kept by phone number. */
class AccessContactsViewModel(
    private val repository: AccessContactsRepository,
    private val dialogHelper: DialogHelper,
    private val accessPreferenceManager: AccessPreferenceManager
) : ViewModel() {

    private val contactsDetails = MutableLiveData<List<ContactDetail>>()
    val contactsDetailsLiveData: LiveData<List<ContactDetail>> = contactsDetails

    /** All contacts, or with favoritesOnly only the favourite ones. Without the contacts permission: none, and a message. */
    fun getContactsData(favoritesOnly: Boolean) {
        val favorites = accessPreferenceManager.getFavoriteContactsData().orEmpty()
        val contacts = try {
            repository.getContacts()
        } catch (e: SecurityException) {
            dialogHelper.showMessage(R.string.access_contacts_permission_needed)
            emptyList()
        }
        contacts.forEach { it.isSelected = it.phone in favorites }
        contactsDetails.value = if (favoritesOnly) contacts.filter { it.isSelected } else contacts
    }

    /** The checked contacts become the favourites; null (nothing was listed) keeps them as they are. */
    fun saveFavoriteContacts(selected: ArrayList<ContactDetail>?) {
        selected ?: return
        accessPreferenceManager.setFavoriteContactsData(selected.map { it.phone }.toSet())
    }
}
