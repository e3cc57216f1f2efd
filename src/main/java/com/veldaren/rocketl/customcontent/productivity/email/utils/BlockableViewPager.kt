package com.veldaren.rocketl.customcontent.productivity.email.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose paging by touch can be blocked (while a row is swiped); setCurrentItem still works. */
class BlockableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var block = false

    fun setBlock(block: Boolean) {
        this.block = block
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !block && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = !block && super.onTouchEvent(ev)
}
