package com.veldaren.rocketl.lockscreen.newlockscreen.data.models

/** A lockscreen lookup's outcome: [result], or the [error] that prevented it. */
data class LockscreenResult<T>(val result: T?, val error: Throwable? = null)
