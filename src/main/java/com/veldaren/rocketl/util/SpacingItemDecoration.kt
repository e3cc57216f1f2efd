/*
 * Adds a fixed gap under each list item by setting the bottom offset RecyclerView asks for, read
 * once from a dimension resource as whole pixels.
 */
package com.veldaren.rocketl.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Keeps the given space below every item of a list. */
class SpacingItemDecoration(context: Context, @DimenRes spacing: Int) : RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimensionPixelSize(spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing checks the position, so the last item gets the gap too.
        outRect.bottom = space
    }
}
