package com.veldaren.rocketl.windowalert

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/** The bound service that holds the window alerts while the launcher shows them. */
class WindowAlertService : Service() {
    inner class LocalBinder : Binder() {
        val service: WindowAlertService get() = this@WindowAlertService
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder = binder
}
