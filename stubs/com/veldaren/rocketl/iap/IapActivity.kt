// Stand-in for the purchase screen (a billing service is not rebuilt): it sells nothing and
// closes at once, so whatever opened it stays unpaid.
package com.veldaren.rocketl.iap

import android.app.Activity
import android.os.Bundle

class IapActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
