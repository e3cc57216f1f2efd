package com.veldaren.rocketl.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

object FileUtils {
    /** The file extension of [uri]: from its content type for a content uri, else from its path. */
    fun getExtension(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            uri.lastPathSegment?.substringAfterLast('.', "")?.lowercase()?.ifEmpty { null }
        }
    }
}
