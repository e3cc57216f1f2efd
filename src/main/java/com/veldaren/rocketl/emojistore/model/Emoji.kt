package com.veldaren.rocketl.emojistore.model

/** An emoji the user owns, and how often it was picked. */
data class Emoji(val emoji: String, val uses: Int)
