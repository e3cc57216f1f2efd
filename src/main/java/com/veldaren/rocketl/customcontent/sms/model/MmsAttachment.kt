package com.veldaren.rocketl.customcontent.sms.model

import java.io.File

/** A file picked to go out with an MMS; [fileName] is the key it is attached under. */
data class MmsAttachment(val fileName: String, val mediaType: String?, val file: File)
