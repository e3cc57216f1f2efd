package com.veldaren.rocketl.customcontent.sms.chat

/** The lens a photo is taken with; [lensPosition] is true for the front lens. */
sealed class Camera(val lensPosition: Boolean) {
    object Front : Camera(true)
    object Back : Camera(false)
}
