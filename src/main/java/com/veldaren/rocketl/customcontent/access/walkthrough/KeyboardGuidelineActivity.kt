/*
 * Shows a keyboard guideline overlay that closes when its container is tapped or after eight
 * seconds. onResume slides the guide view in and starts the timer once. onPause turns off the
 * transition animation and hides the guide. onBackPressed cancels and clears the timer, then
 * finishes.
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

class KeyboardGuidelineActivity : AppCompatActivity(){

    private var gitGuideView: View? = null
    private var dismissDownTimer: CountDownTimer? = null
    private var tag = KeyboardGuidelineActivity.javaClass.simpleName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guideline_keyboard)
        gitGuideView = findViewById(R.id.iv_gif_guide)
        Utils.trackEvent("access_overlay_keyboard_shown")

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
        // Placed before super.onPause so that leaving the screen runs with no transition
        // animation.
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
        // The null check stops a repeat onResume from starting a second timer; onBackPressed
        // resets the field to null.
        if (dismissDownTimer == null) {
            // The interval equals the total time, so onTick has nothing to do and only onFinish
            // matters.
            dismissDownTimer = object : CountDownTimer(8000, 8000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    // Any exception thrown by the back handling when the timer fires is caught and
                    // dropped.
                    try {
                        onBackPressed()
                    } catch (e: Exception) {
                    }
                }
            }.start()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismissDownTimer?.cancel()
        dismissDownTimer = null
        finish()
    }

    companion object {
    }
}
