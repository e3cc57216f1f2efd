package com.veldaren.rocketl.customcontent.sms.customizetheme

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** Finds the file behind a content Uri of the media store. */
class FileUtils(private val context: Context) {

    /** The file path of [uri]; throws IllegalStateException when the media store has none. */
    fun getPath(uri: Uri?): String {
        if (uri == null) throw IllegalStateException("No image was picked")
        if (uri.scheme == "file") return uri.path!!
        return context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: throw IllegalStateException("No file for $uri")
    }
}
