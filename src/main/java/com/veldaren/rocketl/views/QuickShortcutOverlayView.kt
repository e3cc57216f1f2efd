/*
 * Builds a vertical strip of app icons shown as a window alert over other apps, and starts the app
 * whose icon is tapped. Building the strip and each tap read the shield's stored app table on the
 * IO dispatcher and then carry on on the main thread. Hidden apps get no icon, and a locked app is
 * started through the locked-app intent that wraps its normal launch. showOverlay adds the one
 * alert under ALERT_ID once the alert manager is ready, and removeOverlay takes it away by the
 * same id.
 */
package com.veldaren.rocketl.views

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import com.veldaren.rocketl.AppInfo
import com.veldaren.rocketl.customcontent.shield.data.repository.AppsRepository
import com.veldaren.rocketl.customcontent.shield.lockedAppIntent
import com.veldaren.rocketl.windowalert.WindowAlert
import com.veldaren.rocketl.windowalert.WindowAlertManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A column of app icons drawn over other apps (a window alert); a tap on an icon starts that app.
 * The shield's hidden apps are left out, and its locked apps open behind the PIN.
 */
class QuickShortcutOverlayView(context: Context, apps: List<AppInfo>) : LinearLayout(context) {

    private val shield = AppsRepository.getInstance(context.applicationContext as Application)

    init {
        orientation = VERTICAL
        // Icons appear only after the table is read, so the strip starts empty; MainScope runs on
        // the main thread, so addView happens there.
        MainScope().launch {
            val stored = withContext(Dispatchers.IO) { shield.appsDao.getAllAppsFromAppTable() }
            for (app in apps) {
                // Matching is by package name alone, so every activity of a hidden package is left
                // out.
                if (stored.any { it.isHidden && it.packageName == app.componentName.packageName }) continue
                addView(ImageView(context).apply {
                    setImageBitmap(app.iconBitmap)
                    contentDescription = app.title
                    setOnClickListener { open(app) }
                })
            }
        }
    }

    private fun open(app: AppInfo) = MainScope().launch {
        // showOverlay builds this view with the application context, not an activity, so the
        // launch needs FLAG_ACTIVITY_NEW_TASK.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(app.componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The table is read again on each tap, so a lock set after the strip was built still
        // applies.
        val stored = withContext(Dispatchers.IO) { shield.appsDao.getAllAppsFromAppTable() }
        val locked = stored.any { it.isLocked && it.packageName == app.componentName.packageName }
        context.startActivity(if (locked) context.lockedAppIntent(launch) else launch)
    }

    companion object {
        const val ALERT_ID = "quick_shortcut_overlay"

        fun showOverlay(context: Context, apps: List<AppInfo>) {
            val manager = WindowAlertManager.getInstance()
            manager.beginTransaction(object : WindowAlertManager.WindowAlertTransaction {
                override fun onReady() {
                    // The check stops a second call from stacking another overlay; while one is
                    // shown, the apps passed in are ignored.
                    if (manager.getAlert(ALERT_ID) == null) {
                        manager.addAlert(WindowAlert.Builder(context, ALERT_ID).setDismissable(false)
                            .setView(QuickShortcutOverlayView(context.applicationContext, apps)).build())
                    }
                }

                override fun onError(throwable: Throwable) {
                    // On error the manager is asked for the overlay permission, with the context
                    // only if it is an Activity and null otherwise.
                    WindowAlertManager.getInstance().requestPermission(context as? android.app.Activity)
                }
            })
        }

        fun removeOverlay() {
            WindowAlertManager.getInstance().removeAlert(ALERT_ID)
        }
    }
}
