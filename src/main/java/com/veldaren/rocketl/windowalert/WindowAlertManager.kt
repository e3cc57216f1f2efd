/*
 * Keeps the app-wide map of overlay alerts keyed by id and mirrors it into WindowAlertService once
 * the service is bound. beginTransaction checks the overlay permission, binds the service if none
 * is held, and on connection shows every alert already added before calling onReady. addAlert and
 * removeAlert update the map and, while a service is held, show or hide the view at once, so
 * alerts added before binding appear when it connects.
 */
package com.veldaren.rocketl.windowalert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import com.veldaren.rocketl.LauncherApp

/**
 * Window alerts are views drawn over other apps by [WindowAlertService]; this checks and asks for
 * the draw-over-apps permission and binds the service.
 */
class WindowAlertManager private constructor(private val context: Context) {

    /**
     * Below API 23 this returns true without asking Settings.
     */
    fun hasPermissions(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** Opens the system screen that grants this app the draw-over-apps permission. */
    fun requestPermission(activity: Activity?) {
        activity ?: return
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        activity.startActivity(intent)
    }

    fun setPermissionRequested(requested: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PERMISSION_REQUESTED, requested).apply()
    }

    fun startWindowAlertService(connection: ServiceConnection) {
        context.bindService(Intent(context, WindowAlertService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    private val alerts = LinkedHashMap<String, WindowAlert>()
    private var service: WindowAlertService? = null

    /** Runs [transaction] once the service is bound; without the permission it gets an error. */
    fun beginTransaction(transaction: WindowAlertTransaction) {
        if (!hasPermissions()) return transaction.onError(SecurityException("draw over other apps not permitted"))
        // When a bound service is already held, nothing is bound again and the transaction is told
        // it is ready at once.
        service?.let { return transaction.onReady() }
        startWindowAlertService(object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                service = (binder as WindowAlertService.LocalBinder).service
                // Alerts added while unbound are shown here in the order they were added, because
                // the map is a LinkedHashMap.
                alerts.values.forEach { service?.show(it) }
                transaction.onReady()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // After a disconnect, addAlert only records alerts until a later transaction binds
                // the service again.
                service = null
            }
        })
    }

    fun getAlert(id: String): WindowAlert? = alerts[id]

    fun addAlert(alert: WindowAlert) {
        // An alert with an id already in the map replaces the old entry, and the service's show
        // hides the earlier view with that id first.
        alerts[alert.id] = alert
        service?.show(alert)
    }

    fun removeAlert(id: String) {
        alerts.remove(id)
        service?.hide(id)
    }

    interface WindowAlertTransaction {
        fun onReady()
        fun onError(throwable: Throwable)
    }

    companion object {
        private const val PERMISSION_REQUESTED = "window_alert_permission_requested"
        private var instance: WindowAlertManager? = null

        @JvmStatic
        fun getInstance(): WindowAlertManager =
            instance ?: WindowAlertManager(LauncherApp.application.applicationContext).also { instance = it }
    }
}
