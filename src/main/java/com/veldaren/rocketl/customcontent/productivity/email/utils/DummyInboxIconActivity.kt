package com.veldaren.rocketl.customcontent.productivity.email.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.util.Utils

/**
 * Trampoline activity: it shows nothing, records the tap, asks the main launcher to show the inbox
 * with the extras it got (responseReminderExtra, readReceiptExtra) and closes at once.
 */
class DummyInboxIconActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.trackEvent("inbox_home_icon_clicked")
        val inboxIntent = Intent(this, MainLauncher::class.java)
        inboxIntent.action = "com.myhomescreen.weather.action.VIEW_INBOX"
        intent?.extras?.let { inboxIntent.putExtras(it) }
        startActivity(inboxIntent)
        finish()
    }
}
