package com.veldaren.rocketl.views

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import com.veldaren.rocketl.AppInfo
import com.veldaren.rocketl.windowalert.WindowAlert
import com.veldaren.rocketl.windowalert.WindowAlertManager

/**
 * A column of app icons drawn over other apps (a window alert); a tap on an icon starts that app.
 */
class QuickShortcutOverlayView(context: Context, apps: List<AppInfo>) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        for (app in apps) {
            addView(ImageView(context).apply {
                setImageBitmap(app.iconBitmap)
                contentDescription = app.title
                setOnClickListener {
                    context.startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(app.componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            })
        }
    }

    companion object {
        const val ALERT_ID = "quick_shortcut_overlay"

        fun showOverlay(context: Context, apps: List<AppInfo>) {
            val manager = WindowAlertManager.getInstance()
            manager.beginTransaction(object : WindowAlertManager.WindowAlertTransaction {
                override fun onReady() {
                    if (manager.getAlert(ALERT_ID) == null) {
                        manager.addAlert(WindowAlert.Builder(context, ALERT_ID).setDismissable(false)
                            .setView(QuickShortcutOverlayView(context.applicationContext, apps)).build())
                    }
                }

                override fun onError(throwable: Throwable) {
                    WindowAlertManager.getInstance().requestPermission(context as? android.app.Activity)
                }
            })
        }

        fun removeOverlay() {
            WindowAlertManager.getInstance().removeAlert(ALERT_ID)
        }
    }
}
