/*
 * Shows the owned emojis from a paged list, one text cell per emoji, and turns taps into picks.
 * Each holder gets one click listener when it is created. The listener looks up the item at the
 * holder's position when the tap happens, so it stays correct as the list changes. It records the
 * pick in EmojiStore and then passes the emoji to the keyboard's selection listener, if one is
 * set. Paging placeholders come back as null from getItem, so their cell is bound with no text and
 * a tap on one does nothing.
 */
package com.veldaren.rocketl.emojistore.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.inputmethod.keyboard.emoji.EmojiPalettesView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.emojistore.EmojiStore
import com.veldaren.rocketl.emojistore.model.Emoji

/**
 * Emojis as tappable cells, [rows] rows high in their list. A tap records the pick in the store
 * and hands the emoji to the keyboard's emoji listener.
 */
class EmojiAdapter(private val context: Context, private val rows: Int) :
    PagedListAdapter<Emoji, EmojiAdapter.EmojiHolder>(diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_emoji_store, parent, false)
        return EmojiHolder(view).apply {
            itemView.setOnClickListener {
                getItem(adapterPosition)?.let {
                    EmojiStore.get(context).markUsed(it.emoji)
                    EmojiPalettesView.emojiSelectionListener?.onEmojiSelected(it.emoji)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
        holder.emojiTv.text = getItem(position)?.emoji
        // The cell height is fixed at the row count given to the constructor, e.g. one line in
        // EmojiFragment.
        holder.emojiTv.setLines(rows)
    }

    class EmojiHolder(view: View) : RecyclerView.ViewHolder(view) {
        val emojiTv: TextView = view.findViewById(R.id.emoji_store_item_tv)
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<Emoji>() {
            // Items are matched by their emoji string, so a changed use count redraws the same
            // cell instead of moving it.
            override fun areItemsTheSame(oldItem: Emoji, newItem: Emoji) = oldItem.emoji == newItem.emoji
            override fun areContentsTheSame(oldItem: Emoji, newItem: Emoji) = oldItem == newItem
        }
    }
}
