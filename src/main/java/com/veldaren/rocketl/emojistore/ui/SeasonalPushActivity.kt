/*
 * Fills a fixed layout with the seasonal offer's texts from the launching intent's extras; a
 * missing extra leaves its view empty. The deal button opens IapActivity with the
 * push-notification placement as the event source, then closes this screen.
 */
package com.veldaren.rocketl.emojistore.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.sms.SmsPlacement
import com.veldaren.rocketl.iap.IapActivity

/**
 * The seasonal emoji offer a push opens: its title, description, struck-through original price
 * and deal button come from the push; the button opens the purchase screen.
 */
class SeasonalPushActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seasonal_push)
        findViewById<TextView>(R.id.seasonal_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.seasonal_description).text = intent.getStringExtra("description")
        findViewById<TextView>(R.id.seasonal_original_price).apply {
            text = intent.getStringExtra("originalPrice")
            // The existing paint flags are kept and strike-through is added to them.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        findViewById<Button>(R.id.seasonal_button).apply {
            text = intent.getStringExtra("buttonText")
            setOnClickListener {
                // The purchase screen is told the user came from a push notification, whichever
                // push opened this offer.
                startActivity(Intent(this@SeasonalPushActivity, IapActivity::class.java)
                    .putExtra("event_source", SmsPlacement.PUSH_NOTIFICATION.location))
                // Finishing takes the offer off the back stack, so leaving the purchase screen
                // does not return here.
                finish()
            }
        }
    }
}
