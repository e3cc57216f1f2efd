package com.veldaren.rocketl.customcontent.coupons.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.veldaren.rocketl.MainLauncher

/**
 * Trampoline of the coupon reminders: shows nothing, opens the launcher with the reminder's
 * extras ("request_code") and closes at once.
 */
class CouponDummyIconActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainLauncher::class.java).putExtras(intent))
        finish()
    }
}
