// Stand-in for the discounted-subscription purchase screen (a billing service is not rebuilt): it
// sells nothing and closes at once, so whatever opened it stays unpaid.
package com.veldaren.rocketl.iap

import android.app.Activity
import android.os.Bundle

class DiscountActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
