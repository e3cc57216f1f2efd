package com.veldaren.rocketl.views.adfeed.models

import android.content.Intent
import com.veldaren.rocketl.views.adfeed.interfaces.FeedItem

/** An app suggested in the feed (sponsored or installed) and the intent that opens it. */
class AppItem(val appName: String, val sponsored: Boolean, private val launchIntent: Intent?) : FeedItem {
    fun getIntent(): Intent? = launchIntent
}
