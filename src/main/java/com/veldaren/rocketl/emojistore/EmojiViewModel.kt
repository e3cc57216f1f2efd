package com.veldaren.rocketl.emojistore

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.veldaren.rocketl.emojistore.model.Emoji

class EmojiViewModel(store: EmojiStore) : ViewModel() {

    /** The user's emojis most picked first: the "recent" strip of the chat. */
    val purchasedAndTopEmojis: LiveData<PagedList<Emoji>> = LivePagedListBuilder(store.top(), 30).build()
}
