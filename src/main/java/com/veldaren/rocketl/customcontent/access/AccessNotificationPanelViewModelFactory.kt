/*
 * Creates the notification feed's view model for any requested class, always with the application
 * context, which the model later casts to Application.
 */
package com.veldaren.rocketl.customcontent.access

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AccessNotificationPanelViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccessNotificationPanelViewModel(context.applicationContext) as T
}
