package com.veldaren.rocketl.customcontent.sms

import android.content.ContentResolver
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import com.veldaren.rocketl.base.BaseBoundService
import timber.log.Timber

class MmsObserverService : BaseBoundService() {

    interface Callback {
        fun onMmsReceived()
    }

    private var mmsContentObserver: MmsContentObserver? = null
    private var mmsContentResolver: ContentResolver? = null
    var callback: Callback? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.i("Starting Service")
        registerObserver()
        // After the system kills the service it restarts it and calls onStartCommand with a null
        // intent; registerObserver keeps the one observer already registered.
        return START_STICKY
    }

    /** A bound client (the open chat) gets the observer for as long as it stays bound. */
    override fun onBind(intent: Intent?): IBinder = super.onBind(intent).also { registerObserver() }

    override fun onDestroy() {
        // Only unregistered if registerObserver ran and created an observer.
        mmsContentObserver?.let {
            mmsContentResolver?.unregisterContentObserver(it)
        }
        super.onDestroy()
    }

    inner class MmsContentObserver(handler: Handler) : ContentObserver(handler) {


        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            Timber.i("Content Change Observed")
            // notify listeners so the UI can refresh
            val refreshContentIntent = Intent()
            refreshContentIntent.action = "com.myhomescreen.weather.action.MMS_RECEIVED"
            applicationContext.sendBroadcast(refreshContentIntent)
            callback?.onMmsReceived()
        }
    }

    private fun registerObserver() {
        // One observer for the service's life: a restart or a repeated start keeps it.
        if (mmsContentObserver != null) return
        // Handler() binds to the calling thread's looper, which is the main thread in
        // onStartCommand, so onChange runs there.
        mmsContentObserver = MmsContentObserver(Handler())
        mmsContentResolver = contentResolver
        if (mmsContentObserver != null && mmsContentResolver != null) {
            // With descendants set to true, changes to any message row under the inbox also fire
            // onChange.
            mmsContentResolver!!.registerContentObserver(Uri.parse("content://mms/inbox/"), true, mmsContentObserver!!)
        }
        Timber.i("Content Observer Registered")
    }

}
