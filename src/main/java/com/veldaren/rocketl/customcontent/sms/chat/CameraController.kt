package com.veldaren.rocketl.customcontent.sms.chat

import android.content.Context
import io.fotoapparat.view.CameraView
import java.io.File

/**
 * Runs the camera preview in [cameraView] with one lens at a time and takes photos into the
 * app's cache, handing each photo's path to [listener].
 */
class CameraController(
    private val context: Context,
    private val cameraView: CameraView,
    private var frontLens: Boolean,
    private val listener: CameraEventListener
) {

    interface CameraEventListener {
        fun onPhotoCaptured(path: String)
    }

    fun startCamera() {
        cameraView.start(frontLens)
    }

    fun stopCamera() {
        cameraView.stop()
    }

    fun switchCamera(camera: Camera) {
        frontLens = camera.lensPosition
        if (cameraView.isStarted) cameraView.start(frontLens)
    }

    fun takeAPhoto() {
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        if (cameraView.capture(file)) listener.onPhotoCaptured(file.absolutePath)
    }
}
