/*
 * Shows a full-screen guide overlay about the notification permission and logs the display to both
 * the app's tracker and Firebase Analytics. The guide view is shown on each resume and hidden on
 * each pause. A single five-second timer, created on the first resume, and any tap on the
 * container both lead to onBackPressed. onBackPressed cancels and clears that timer and finishes,
 * so the timer field is non-null only while an automatic dismissal is pending.
 */
package com.veldaren.rocketl.customcontent.shield.ui.activities

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.databinding.ActivityShieldEnableNotifGuidelineBinding
import com.veldaren.rocketl.util.Utils

import timber.log.Timber

class NotificationPermissionGuidelineActivity : AppCompatActivity() {

    /**
     * Bound in onCreate; the click listener and the show and hide helpers all rely on it being
     * set.
     */
    lateinit var binding: ActivityShieldEnableNotifGuidelineBinding

    private var dismissDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_shield_enable_notif_guideline)

        Utils.trackEvent("notification_permission_overlay_shown")
        FirebaseAnalytics.getInstance(this).logEvent("notification_permission_overlay_shown", null)

        binding.shieldPermissionGuidelineContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        showView()
        initCountDown()
    }

    override fun onPause() {
        // Zero for both animations suppresses the transition as the screen leaves.
        overridePendingTransition(0, 0)
        super.onPause()
        hideView()
    }

    private fun showView() {
        binding.shieldGuide.visibility = View.VISIBLE
    }

    private fun hideView() {
        binding.shieldGuide.visibility = View.GONE
    }

    // Dismisses the overlay automatically after five seconds
    private fun initCountDown() {
        // The null check keeps later resumes from starting a second timer; the first one keeps
        // counting through pauses.
        if (dismissDownTimer == null) {
            dismissDownTimer = object : CountDownTimer(5000.toLong(), 5000.toLong()) {

                override fun onFinish() {
                    try {
                        onBackPressed()
                    } catch (e: Exception) {
                        Timber.e("Exception: Cannot execute auto-backpress.")
                    }
                }

                // The tick interval equals the total length, so nothing is needed per tick.
                override fun onTick(arg0: Long) { }

            }.start()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Stops a pending countdown so onFinish cannot call onBackPressed again after a manual
        // dismissal.
        if (dismissDownTimer != null) {
            dismissDownTimer!!.cancel()
        }

        dismissDownTimer = null
        finish()
    }
}
