/*
 * Outcome of an urgent-senders lookup: the value on success, or the caught exception otherwise.
 */
package com.veldaren.rocketl.customcontent.productivity.personal_hub

sealed class UrgentSendersResult<out T> {
    data class Success<out T>(val data: T) : UrgentSendersResult<T>()
    data class Error(val exception: Exception) : UrgentSendersResult<Nothing>()
}
