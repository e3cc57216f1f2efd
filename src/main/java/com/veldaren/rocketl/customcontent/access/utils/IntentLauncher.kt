package com.veldaren.rocketl.customcontent.access.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.access.keyboard.AccessSetKeyboardActivity

/** Opens the access screens, the system keyboard settings and addresses in whatever app handles them. */
class IntentLauncher(private val context: Context) {

    fun launchActionView(url: String?, errorMessage: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /** The system screen where input methods are switched on. */
    fun launchEnableKeyboardSettingsScreen(finish: Boolean = false) =
        launch(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS), finish)

    fun launchSetNewKeyboardScreen(finish: Boolean = false) =
        launch(Intent(context, AccessSetKeyboardActivity::class.java), finish)

    /** The launcher with an action that its handleIntent routes. */
    fun launchMainLauncherScreen(action: String, finish: Boolean = false) =
        launch(Intent(context, MainLauncher::class.java).setAction(action), finish)

    /** Starts the screen; with finish, the calling activity closes behind it. */
    private fun launch(intent: Intent, finish: Boolean) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (finish) (context as? Activity)?.finish()
    }
}
