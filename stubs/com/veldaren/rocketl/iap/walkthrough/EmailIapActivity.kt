// Stand-in for the mail premium offer screen (a billing service is not rebuilt): it sells nothing
// and closes at once, so the user stays unpaid.
package com.veldaren.rocketl.iap.walkthrough

import android.app.Activity
import android.os.Bundle

class EmailIapActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
