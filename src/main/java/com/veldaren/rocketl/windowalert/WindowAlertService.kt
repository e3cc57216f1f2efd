package com.veldaren.rocketl.windowalert

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager

/** The bound service that holds the window alerts while the launcher shows them. */
class WindowAlertService : Service() {
    inner class LocalBinder : Binder() {
        val service: WindowAlertService get() = this@WindowAlertService
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder = binder

    private val handler = Handler(Looper.getMainLooper())
    private val shown = LinkedHashMap<String, WindowAlert>()

    /** Adds the alert's view over other apps; it is removed after its duration, if it has one. */
    fun show(alert: WindowAlert) {
        hide(alert.id)
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.START
        params.x = alert.x
        params.y = alert.y
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(alert.view, params)
        shown[alert.id] = alert
        if (alert.duration > 0) handler.postDelayed({ WindowAlertManager.getInstance().removeAlert(alert.id) }, alert.duration.toLong())
    }

    fun hide(id: String) {
        val alert = shown.remove(id) ?: return
        (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(alert.view)
        (alert.view as? OnWindowAlertDragListener)?.onAlertDismissed(alert)
    }

    override fun onDestroy() {
        shown.keys.toList().forEach { hide(it) }
        super.onDestroy()
    }

    /** Told when its alert is stuck to a screen edge after a drag, or dismissed. */
    interface OnWindowAlertDragListener {
        fun onAlertSticked(alert: WindowAlert, stickPosition: Int)
        fun onAlertDismissed(alert: WindowAlert)
    }
}
