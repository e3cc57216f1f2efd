/*
 * Tracks where banner ads go in a list: each call returns the position stored by the previous
 * call, and lists of at least adFrequency items advance that position as items are counted.
 */
package com.veldaren.rocketl.views.adfeed.presenters

class BannerAdPositionCounter(
        private val adFrequency: Int
) {
    private var currentAdPosition: Int = adFrequency
    private var itemsLeftOver: Int = 0

    fun getNextAdPosition(itemCount: Int): Int {
        val nextAdPosition = currentAdPosition

        if (itemCount < adFrequency) {
            itemsLeftOver %= adFrequency
            if (itemsLeftOver % adFrequency > itemCount) {
                return -1
            }
        } else if (itemCount >= 0) {
            for (i in 0..itemCount) {
                // Simulate adding items one by one
                if (itemsLeftOver % adFrequency == 0) {
                    currentAdPosition = (currentAdPosition + adFrequency) % itemCount
                    itemsLeftOver = 1
                } else {
                    itemsLeftOver++
                }
            }
        }

        // An empty list gives -1; with frequency 3, a first call for 5 items returns 3.
        return if (itemCount == 0) -1 else nextAdPosition % itemCount
    }
}
