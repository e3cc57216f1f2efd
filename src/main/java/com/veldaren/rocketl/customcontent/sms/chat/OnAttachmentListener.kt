package com.veldaren.rocketl.customcontent.sms.chat

import java.io.File

/** Receives a file picked to be attached to the message being written. */
interface OnAttachmentListener {
    fun onAttachmentSelected(fileName: String, mimeType: String?, file: File)
}
