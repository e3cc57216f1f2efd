/*
 * Bound service that keeps a list of callbacks. Each callback is added only once and removed on
 * request. LOGD is off by default and gates the debug logs for creation and start.
 */
package com.veldaren.rocketl.customcontent.sms

import android.content.Intent

import com.veldaren.rocketl.base.BaseBoundService

import timber.log.Timber

class SMSPollingService : BaseBoundService() {

    private var LOGD = false

    private var callbacks: MutableList<Callback> = mutableListOf()

    override fun onCreate() {
        super.onCreate()
        if (LOGD) Timber.d("Creating Service")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (LOGD) Timber.d("Starting Service")

        return super.onStartCommand(intent, flags, startId)
    }

    fun registerCallback(callback: Callback){
        if(!callbacks.contains(callback))
            callbacks.add(callback)
    }

    fun unregisterCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /**
     * Interface with no methods. Registered objects are only stored in the list.
     */
    interface Callback
}
