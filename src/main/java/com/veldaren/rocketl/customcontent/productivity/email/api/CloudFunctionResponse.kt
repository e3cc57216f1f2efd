/*
 * Maps a cloud function reply to an InboxApiResult: a non-empty error or null data gives
 * ServerError, otherwise Success.
 */
package com.veldaren.rocketl.customcontent.productivity.email.api

data class CloudFunctionResponse<T>(val data: T? = null, val error: String? = null)  {
  fun getResult(): InboxApiResult<T> {
    return if (!error.isNullOrEmpty() || data == null) {
      InboxApiResult.ServerError(Exception(error))
    } else {
      InboxApiResult.Success(data)
    }
  }
}
