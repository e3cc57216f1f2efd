package com.veldaren.rocketl.customcontent.productivity.email.api

/** Outcome of a mail API call: the data, or the server's or the network's failure. */
sealed class InboxApiResult<out T> {
    data class Success<out T>(val data: T?) : InboxApiResult<T>()
    data class ServerError(val exception: Exception) : InboxApiResult<Nothing>()
    data class NetworkError(val exception: Exception) : InboxApiResult<Nothing>()
}
