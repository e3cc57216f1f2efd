package com.veldaren.rocketl.emojistore

import android.content.Context
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import com.myhomescreen.weather.R
import com.veldaren.rocketl.emojistore.model.Emoji

/**
 * The emojis the user owns (the free set, R.array.emoji_store_owned) and how often each was
 * picked, kept in SharedPreferences. Paged lists of it are invalidated when a pick is recorded.
 */
class EmojiStore private constructor(context: Context) {

    private val owned = context.resources.getStringArray(R.array.emoji_store_owned).toList()
    private val prefs = context.getSharedPreferences("emoji_store", Context.MODE_PRIVATE)
    private val sources = ArrayList<DataSource<*, *>>()

    fun markUsed(emoji: String) {
        prefs.edit().putInt(emoji, prefs.getInt(emoji, 0) + 1).apply()
        sources.toList().forEach { it.invalidate() }
    }

    /** Every owned emoji, in the store's order. */
    fun owned(): DataSource.Factory<Int, Emoji> = factory { owned.map { Emoji(it, prefs.getInt(it, 0)) } }

    /** The owned emojis picked at least once, most picked first. */
    fun top(): DataSource.Factory<Int, Emoji> =
        factory { owned.map { Emoji(it, prefs.getInt(it, 0)) }.filter { it.uses > 0 }.sortedByDescending { it.uses } }

    private fun factory(load: () -> List<Emoji>) = object : DataSource.Factory<Int, Emoji>() {
        override fun create(): DataSource<Int, Emoji> = object : PositionalDataSource<Emoji>() {
            private val all by lazy(load)

            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Emoji>) {
                val start = computeInitialLoadPosition(params, all.size)
                callback.onResult(all.subList(start, start + computeInitialLoadSize(params, start, all.size)), start, all.size)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Emoji>) {
                callback.onResult(all.subList(params.startPosition, minOf(all.size, params.startPosition + params.loadSize)))
            }
        }.also { source ->
            sources.add(source)
            source.addInvalidatedCallback { sources.remove(source) }
        }
    }

    companion object {
        @Volatile
        private var instance: EmojiStore? = null

        fun get(context: Context): EmojiStore =
            instance ?: synchronized(this) { instance ?: EmojiStore(context.applicationContext).also { instance = it } }
    }
}
