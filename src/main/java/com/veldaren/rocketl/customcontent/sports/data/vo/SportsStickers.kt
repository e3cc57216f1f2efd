/*
 * A sticker: its name (the image's description), sport, and drawable.
 */
package com.veldaren.rocketl.customcontent.sports.data.vo

import androidx.annotation.DrawableRes

data class SportsStickers(val name: String, val sport: Sports, @DrawableRes val res: Int)
