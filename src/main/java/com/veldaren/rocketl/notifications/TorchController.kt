/*
 * Wraps CameraManager to switch the flashlight of the first camera the system lists and to track
 * whether it is on. On API 23 and above, the constructor picks that camera, turns its torch off
 * and registers a TorchCallback. The callback updates torchIsOn and forwards each change to the
 * optional listener. setTorchMode then drives the torch, and destroyTorchReceiver unregisters the
 * callback when the controller is no longer needed.
 */
package com.veldaren.rocketl.notifications

import android.content.Context
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraManager.TorchCallback
import android.os.Build
import timber.log.Timber

class TorchController(context: Context, private val onTorchEvent: OnTorchEvent?) {
    private var cameraManager: CameraManager? = null
    private var torchCallback: TorchCallback? = null

    var torchIsOn = false
    var camId: String? = null
        private set

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            torchCallback = object : TorchCallback() {
                // The system reports torch changes for every camera, so events are ignored until
                // camId is set and are applied only when they concern that camera.
                override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
                    camId?.let {
                        super.onTorchModeChanged(it, enabled)

                        if (cameraId == it) {
                            torchIsOn = enabled
                            onTorchEvent?.onTorchModeChanged(enabled)
                        }
                    }
                }
            }
            initTorch()
        }
    }

    fun setTorchMode(on: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Does nothing when no camera id was found; exceptions such as a camera already in
                // use are printed rather than thrown.
                camId?.let {
                    cameraManager!!.setTorchMode(it, on)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun destroyTorchReceiver() {
        if (torchCallback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (torchCallback != null) {
                    try {
                        cameraManager!!.unregisterTorchCallback(torchCallback!!)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }

                }
            }
        }
    }

    private fun initTorch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (cameraManager!!.cameraIdList.isNotEmpty()) {
                    // The first id in cameraIdList is taken as the torch camera.
                    camId = cameraManager!!.cameraIdList[0]

                    camId?.let {
                        cameraManager!!.setTorchMode(it, false)
                    }

                    torchIsOn = false
                    torchCallback?.let { cameraManager!!.registerTorchCallback(it, null) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    interface OnTorchEvent {
        fun onTorchModeChanged(isTorchOn: Boolean)
    }
}
