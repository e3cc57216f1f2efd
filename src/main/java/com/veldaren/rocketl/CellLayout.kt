package com.veldaren.rocketl

import android.view.ViewGroup

/**
 * The home screen's grid of cells. Only its layout params are used: the cell a view starts at
 * (cellX, cellY) and how many cells it spans across and down.
 */
class CellLayout {
    class LayoutParams(val cellX: Int, val cellY: Int, val cellHSpan: Int, val cellVSpan: Int) :
        ViewGroup.MarginLayoutParams(MATCH_PARENT, MATCH_PARENT)
}
