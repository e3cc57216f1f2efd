package com.veldaren.rocketl.emojistore.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veldaren.rocketl.customcontent.sms.SmsPlacement

/** The emoji store on its own screen, offered at the placement named by the "event_source" extra. */
class EmojiActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val location = intent.getStringExtra("event_source") ?: SmsPlacement.PUSH_NOTIFICATION.location
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, EmojiFragment.create(location))
                .commit()
        }
    }
}
