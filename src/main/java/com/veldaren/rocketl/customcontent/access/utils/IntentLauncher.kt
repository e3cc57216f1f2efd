package com.veldaren.rocketl.customcontent.access.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/** Opens other screens for a view or a service. */
class IntentLauncher(private val context: Context) {

    /** Opens the link in an app that can view it; with none, shows errorMessage. */
    fun launchActionView(url: String?, errorMessage: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
