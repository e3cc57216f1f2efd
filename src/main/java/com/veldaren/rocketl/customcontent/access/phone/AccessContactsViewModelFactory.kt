/*
 * Creates the contacts view model from the repository, dialog helper and preference manager given
 * here. It must be asked for AccessContactsViewModel, as the favourites screen does, because any
 * requested class gets that model cast to it.
 */
package com.veldaren.rocketl.customcontent.access.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceManager
import com.veldaren.rocketl.customcontent.access.utils.DialogHelper

class AccessContactsViewModelFactory(
    private val repository: AccessContactsRepository,
    private val dialogHelper: DialogHelper,
    private val accessPreferenceManager: AccessPreferenceManager
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccessContactsViewModel(repository, dialogHelper, accessPreferenceManager) as T
}
