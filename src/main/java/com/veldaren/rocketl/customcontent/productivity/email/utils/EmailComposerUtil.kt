/*
 * Turns recipients, subject and an HTML body into javax.mail MimeMessages, then into the mail
 * API's Message. Both builders share headers for the sender, recipients and subject. createEmail
 * sets one HTML part, while createEmailWithAttachment builds a multipart of the body plus one part
 * per readable attachment. createMessageWithEmail is the last step: it serialises the finished
 * message and stores it base64url-encoded as the raw field.
 */
package com.veldaren.rocketl.customcontent.productivity.email.utils

import android.content.Context
import android.webkit.MimeTypeMap
import com.google.api.client.util.Base64
import com.google.api.services.gmail.model.Message
import com.veldaren.rocketl.customcontent.productivity.email.vo.Attachment
import java.io.ByteArrayOutputStream
import java.util.Properties
import javax.activation.DataHandler
import javax.mail.Message.RecipientType
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import javax.mail.util.ByteArrayDataSource

/** Builds the MIME messages the inbox sends and wraps them for the mail API. */
object EmailComposerUtil {

    /** A message with an HTML body. */
    fun createEmail(to: Array<String>?, cc: Array<String>?, bcc: Array<String>?, from: String?, subject: String?, body: String?): MimeMessage {
        val email = headers(to, cc, bcc, from, subject)
        // A null body becomes empty HTML text.
        email.setText(body.orEmpty(), "utf-8", "html")
        return email
    }

    /** A multipart message: the HTML body, then each attachment read from its file or its uri. */
    fun createEmailWithAttachment(to: Array<String>?, cc: Array<String>?, bcc: Array<String>?, from: String?, subject: String?,
                                  body: String?, attachments: List<Attachment>, context: Context?): MimeMessage {
        val email = headers(to, cc, bcc, from, subject)
        val multipart = MimeMultipart()
        multipart.addBodyPart(MimeBodyPart().apply { setText(body.orEmpty(), "utf-8", "html") })
        // The bytes come from the file first, otherwise from the uri through the context's
        // resolver. An attachment with neither, or with a uri but no context, is skipped without
        // adding a part.
        attachments.forEachIndexed { i, attachment ->
            val bytes = attachment.file?.readBytes()
                ?: attachment.uri?.let { uri -> context?.contentResolver?.openInputStream(uri)?.use { it.readBytes() } }
                ?: return@forEachIndexed
            // An unknown or missing extension falls back to application/octet-stream.
            val type = attachment.extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) } ?: "application/octet-stream"
            multipart.addBodyPart(MimeBodyPart().apply {
                dataHandler = DataHandler(ByteArrayDataSource(bytes, type))
                // Without a file the part is named by its index, which also counts skipped
                // attachments. For example, i = 2 with extension pdf gives "attachment2.pdf", and
                // with no extension just "attachment2".
                fileName = attachment.file?.name ?: ("attachment$i" + (attachment.extension?.let { ".$it" } ?: ""))
            })
        }
        email.setContent(multipart)
        return email
    }

    /** The mail API's message: the raw MIME text in base64url. */
    fun createMessageWithEmail(email: MimeMessage): Message {
        val buffer = ByteArrayOutputStream()
        email.writeTo(buffer)
        // Uses the URL-safe base64 alphabet for the raw field.
        return Message().setRaw(Base64.encodeBase64URLSafeString(buffer.toByteArray()))
    }

    private fun headers(to: Array<String>?, cc: Array<String>?, bcc: Array<String>?, from: String?, subject: String?): MimeMessage {
        // No mail properties are set; the session only builds and serialises the message here.
        val email = MimeMessage(Session.getDefaultInstance(Properties(), null))
        // A null from leaves the From header unset. InternetAddress throws AddressException for a
        // malformed sender or recipient string.
        from?.let { email.setFrom(InternetAddress(it)) }
        to?.forEach { email.addRecipient(RecipientType.TO, InternetAddress(it)) }
        cc?.forEach { email.addRecipient(RecipientType.CC, InternetAddress(it)) }
        bcc?.forEach { email.addRecipient(RecipientType.BCC, InternetAddress(it)) }
        email.subject = subject
        return email
    }
}
