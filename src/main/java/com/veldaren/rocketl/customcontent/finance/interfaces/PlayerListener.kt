/*
 * Declares one callback for being told a video ended.
 */
package com.veldaren.rocketl.customcontent.finance.interfaces

interface PlayerListener {
    fun onVideoEnded()
}
