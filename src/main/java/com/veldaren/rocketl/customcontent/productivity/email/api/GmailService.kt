package com.veldaren.rocketl.customcontent.productivity.email.api

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.client.util.Base64
import com.google.api.services.gmail.Gmail
import com.google.api.services.gmail.GmailScopes
import com.google.api.services.gmail.model.MessagePart
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.config.ServerSettings
import com.veldaren.rocketl.customcontent.productivity.email.vo.Email
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailAttachment

/**
 * The mail API client. One credential is shared by the whole app: the account selected on it is
 * the inbox's account, and every client built from it acts for that account.
 */
object GmailService {

    private var credential: GoogleAccountCredential? = null

    @Synchronized
    fun getGmailCredentials(): GoogleAccountCredential =
        credential ?: AccountTokenCredential(LauncherApp.application, "oauth2:" + GmailScopes.GMAIL_MODIFY)
            .also { credential = it }

    fun getGmailService(credential: GoogleAccountCredential): Gmail =
        Gmail.Builder(NetHttpTransport(), JacksonFactory.getDefaultInstance(), credential)
            .setRootUrl(ServerSettings.baseUrl(Gmail.DEFAULT_ROOT_URL))
            .setApplicationName(LauncherApp.application.packageName)
            .build()

    /** The API's base64url data (padded or not) as bytes. */
    fun base64UrlDecode(data: String): ByteArray = Base64.decodeBase64(data)

    /**
     * Walks a multipart payload: the HTML text (else the plain text) becomes the email's body,
     * and the parts with a file name are returned as its attachments (null when there are none).
     */
    fun getMessageBody(email: Email, parts: List<MessagePart>?): List<EmailAttachment>? {
        val attachments = ArrayList<EmailAttachment>()
        var plain: String? = null
        var html: String? = null

        fun walk(parts: List<MessagePart>?) {
            parts?.forEach { part ->
                val body = part.body
                when {
                    !part.filename.isNullOrEmpty() && body?.attachmentId != null ->
                        attachments.add(EmailAttachment(body.attachmentId, email.emailId, part.filename, part.mimeType))
                    part.mimeType == "text/html" && body?.data != null -> html = base64UrlDecode(body.data).toString(Charsets.UTF_8)
                    part.mimeType == "text/plain" && body?.data != null -> plain = base64UrlDecode(body.data).toString(Charsets.UTF_8)
                    else -> walk(part.parts)
                }
            }
        }
        walk(parts)
        email.body = html ?: plain
        return if (attachments.isEmpty()) null else attachments
    }
}
