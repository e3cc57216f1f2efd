package com.veldaren.rocketl.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Asks for the next page when a downward scroll brings the list's end into view. */
abstract class EndlessRecyclerOnScrollListener(private val layoutManager: LinearLayoutManager?) : RecyclerView.OnScrollListener() {
    private var page = 1
    private var previousCount = 0

    abstract fun onLoadMore(page: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager ?: return
        val count = manager.itemCount
        // one request per growth of the list
        if (dy > 0 && count > previousCount && manager.findLastVisibleItemPosition() >= count - 1) {
            previousCount = count
            onLoadMore(++page)
        }
    }

    fun reset() {
        page = 1
        previousCount = 0
    }
}
