package com.veldaren.rocketl.customcontent.access.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** Shows the access screens' message dialogs on the screen it was made with. */
class DialogHelper(private val context: Context) {

    fun showMessage(@StringRes message: Int) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
