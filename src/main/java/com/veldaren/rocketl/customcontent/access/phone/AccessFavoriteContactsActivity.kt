/*
 * Shows the favourite contacts' names one per line and, on a fresh start, opens the picker dialog
 * over them. reloadData rereads only the favourites, so the list reflects what the picker saved.
 */
package com.veldaren.rocketl.customcontent.access.phone

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceHelper
import com.veldaren.rocketl.customcontent.access.utils.ContactsHelper
import com.veldaren.rocketl.customcontent.access.utils.DialogHelper

/** The favourite contacts; it opens the picker, and shows the favourites again when the picker closes. */
class AccessFavoriteContactsActivity : AppCompatActivity() {

    private lateinit var contactsViewModel: AccessContactsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.access_activity_favorite_contacts)
        contactsViewModel = ViewModelProvider(this, AccessContactsViewModelFactory(
            AccessContactsRepository(ContactsHelper(applicationContext)), DialogHelper(this),
            AccessPreferenceHelper.getAccessPreferenceManager(applicationContext))).get(AccessContactsViewModel::class.java)
        // With the activity as owner, updates stop after it is destroyed; the text is rebuilt
        // whole on each update.
        contactsViewModel.contactsDetailsLiveData.observe(this) { favorites ->
            findViewById<TextView>(R.id.tv_favorite_contacts).text = favorites.joinToString("\n") { it.name }
        }
        reloadData()
        // The picker opens only on a first creation, because after a rotation the fragment manager
        // restores it and showing it again would stack a second one.
        if (savedInstanceState == null) {
            AccessFavoriteContactsPickerFragment.newInstance().show(supportFragmentManager, "favorite_contacts_picker")
        }
    }

    fun reloadData() = contactsViewModel.getContactsData(true)
}
