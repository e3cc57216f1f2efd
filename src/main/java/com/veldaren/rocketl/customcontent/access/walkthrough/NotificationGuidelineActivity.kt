/*
 * Shows a notification guideline overlay that closes when its container is tapped or after eight
 * seconds. onResume slides the guide in and starts a single timer. onPause turns off the
 * transition animation and hides the guide. onBackPressed stops the timer and finishes.
 */
package com.veldaren.rocketl.customcontent.access.walkthrough

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.myhomescreen.weather.R
import com.veldaren.rocketl.util.Utils

class NotificationGuidelineActivity : AppCompatActivity() {

    private var gitGuideView: View? = null
    private var dismissDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guideline_notification)
        gitGuideView = findViewById(R.id.iv_gif_guide)
        Utils.trackEvent("access_overlay_notification_shown")

        findViewById<RelativeLayout>(R.id.ll_guideline_container).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        showGifView()
        initCountDown()
    }

    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
        hideGifView()
    }

    private fun showGifView() {
        gitGuideView?.let { it.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_slide_in)) }
        gitGuideView?.let { it.setVisibility(View.VISIBLE) }
    }

    private fun hideGifView() {
        gitGuideView?.let { it.setVisibility(View.GONE) }
    }

    private fun initCountDown() {
        // Guarded so that repeated resumes keep one timer; the field is cleared only in
        // onBackPressed.
        if (dismissDownTimer == null) {
            // With an interval equal to the 8000 ms total, onTick does no work and onFinish closes
            // the screen.
            dismissDownTimer = object : CountDownTimer(8000, 8000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    onBackPressed()
                }
            }.start()
        }
    }

    override fun onBackPressed() {
        // Exceptions from the default back handling are printed, not rethrown, so the timer is
        // still cancelled and finish still runs.
        try {
            super.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dismissDownTimer?.cancel()
        dismissDownTimer = null
        finish()
    }

}
