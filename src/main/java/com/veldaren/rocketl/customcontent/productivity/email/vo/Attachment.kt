package com.veldaren.rocketl.customcontent.productivity.email.vo

import android.net.Uri
import java.io.File

/** A file to send with a message: a local file, or a content uri, with its file extension. */
class Attachment {
    var file: File? = null
    var uri: Uri? = null
    var extension: String? = null
}
