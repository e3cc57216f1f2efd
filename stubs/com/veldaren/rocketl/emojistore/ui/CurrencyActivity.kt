// Stand-in for the emoji store's coin purchase screen (a billing service is not rebuilt): it sells
// no coins and closes at once, so the balance stays as it was.
package com.veldaren.rocketl.emojistore.ui

import android.app.Activity
import android.os.Bundle

class CurrencyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
