/*
 * Supplies a ViewModel factory whose create always builds an EmojiViewModel over the single shared
 * EmojiStore.
 */
package com.veldaren.rocketl.emojistore

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object Injection {

    fun provideViewModelFactory(context: Context): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // Asking for any other class makes the caller fail with ClassCastException.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                EmojiViewModel(EmojiStore.get(context)) as T
        }
}
