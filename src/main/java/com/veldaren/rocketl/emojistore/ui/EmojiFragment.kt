/*
 * Shows the owned emojis in a grid of eight columns. EmojiAdapter fills the cells from
 * EmojiStore's owned source, loaded in pages of 60 by LivePagedListBuilder. The list is observed
 * with the view's lifecycle owner, so updates stop when the view is destroyed. Each new list goes
 * to submitList, which diffs it against the one shown. create stores the placement under the
 * "location" argument.
 */
package com.veldaren.rocketl.emojistore.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.emojistore.EmojiStore

/** A grid of all the emojis the user owns, offered at the placement named by "location". */
class EmojiFragment : Fragment(R.layout.fragment_emoji_store) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = EmojiAdapter(requireContext(), 1)
        view.findViewById<RecyclerView>(R.id.emoji_store_rv).apply {
            layoutManager = GridLayoutManager(context, 8)
            this.adapter = adapter
        }
        LivePagedListBuilder(EmojiStore.get(requireContext()).owned(), 60).build()
            .observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
    }

    companion object {
        fun create(location: String): Fragment = EmojiFragment().apply {
            arguments = Bundle().apply { putString("location", location) }
        }
    }
}
