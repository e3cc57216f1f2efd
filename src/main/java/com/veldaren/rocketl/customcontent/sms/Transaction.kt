package com.veldaren.rocketl.customcontent.sms

import android.content.Context
import android.net.Uri
import com.klinker.android.send_message.Settings

/** The SMS/MMS library's sender, with deletion of a message from the provider. */
class Transaction(private val context: Context, settings: Settings = Settings()) :
    com.klinker.android.send_message.Transaction(context, settings) {

    fun deleteSMS(id: Long) {
        context.contentResolver.delete(Uri.parse("content://sms/$id"), null, null)
    }

    fun deleteMMS(id: Long) {
        context.contentResolver.delete(Uri.parse("content://mms/$id"), null, null)
    }
}
