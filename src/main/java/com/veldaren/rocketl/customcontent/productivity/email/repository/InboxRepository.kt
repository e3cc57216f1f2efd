/*
 * Keeps a local database of Gmail messages in step with the Gmail API and carries out the app's
 * mailbox actions. getEmailsFromApi fetches one page of a label with a batch request, writes
 * per-message state, attachments and emails, and records the next page token under a cache id from
 * createCache. Sending, forwarding and attachment downloads go straight to the API, and a sent
 * read receipt is stored as a pixel that updateReadReceipt later marks as read. Read, deleted and
 * flagged state, reminders, blocked senders and color palettes live only in the local database.
 * One shared instance comes from getRepository.
 */
package com.veldaren.rocketl.customcontent.productivity.email.repository

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.core.content.FileProvider
import androidx.paging.DataSource
import com.google.api.client.googleapis.batch.BatchCallback
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.HttpHeaders
import com.google.api.services.gmail.model.Message
import com.veldaren.rocketl.customcontent.productivity.email.api.CloudFunctionService
import com.veldaren.rocketl.customcontent.productivity.email.api.GmailService
import com.veldaren.rocketl.customcontent.productivity.email.api.GmailService.getGmailCredentials
import com.veldaren.rocketl.customcontent.productivity.email.api.GmailService.getGmailService
import com.veldaren.rocketl.customcontent.productivity.email.api.InboxApiResult
import com.veldaren.rocketl.customcontent.productivity.email.db.InboxDatabase
import com.veldaren.rocketl.customcontent.productivity.email.feat.responsereminders.ResponseAlarmManager
import com.veldaren.rocketl.customcontent.productivity.email.utils.EmailComposerUtil.createEmail
import com.veldaren.rocketl.customcontent.productivity.email.utils.EmailComposerUtil.createEmailWithAttachment
import com.veldaren.rocketl.customcontent.productivity.email.utils.EmailComposerUtil.createMessageWithEmail
import com.veldaren.rocketl.customcontent.productivity.email.utils.InboxUtils
import com.veldaren.rocketl.customcontent.productivity.email.vo.Attachment
import com.veldaren.rocketl.customcontent.productivity.email.vo.BlockedEmail
import com.veldaren.rocketl.customcontent.productivity.email.vo.ColorPalette
import com.veldaren.rocketl.customcontent.productivity.email.vo.Email
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailAttachment
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailCache
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailInfo
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailPixel
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailWithInfo
import com.veldaren.rocketl.customcontent.productivity.email.vo.ResponseReminder
import com.veldaren.rocketl.customcontent.productivity.email.vo.ScheduledResponseReminder
import com.veldaren.rocketl.customcontent.productivity.email.vo.UserLabel
import com.veldaren.rocketl.util.FileUtils
import com.veldaren.rocketl.util.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class InboxRepository(private val app: Application) : EmailRepository {

    /**
     * The database is opened once, and every DAO below is taken from it at construction, so all
     * methods share the same Room instance.
     */
    private var database: InboxDatabase = InboxDatabase.getDatabase(app)

    private val emailDao = database.emailDao()
    private val emailAttachmentDao = database.emailAttachmentDao()
    private val userLabelDao = database.userLabelDao()
    private val responseReminderDao = database.responseReminderDao()
    private val blockedEmailDao = database.blockedEmailDao()
    private val emailInfoDao = database.emailInfoDao()
    private val scheduledResponseReminderDao = database.scheduledResponseReminderDao()

    private val cloudFunctionService: CloudFunctionService =
        InboxUtils.retrofitCloudFunction().create(CloudFunctionService::class.java)

    /**
     * Set in init rather than inline; it schedules and cancels the alarms for response reminders
     * stored through responseReminderDao.
     */
    private val responseAlarmManager: ResponseAlarmManager

    init {
        responseAlarmManager = ResponseAlarmManager(app)
    }

    /**
     * Returns Success(null) if the selected account changed while the request ran, ServerError if
     * any message fetch in the batch failed, and NetworkError for any other exception.
     */
    override fun getEmailsFromApi(cacheId: Long, labelId: String, addresses: List<String>?, maxResults: Int?, pageToken: String?): InboxApiResult<List<Email>> {
        return try {
            val credential = getGmailCredentials()
            val oldaccount = credential.selectedAccountName
            Timber.d("Account:: starting request for acc " + credential.selectedAccountName)
            val mService = getGmailService(credential)

            // With addresses ["a@x"], the query is "to:a@x OR from:a@x OR cc:a@x OR subject:a@x",
            // and each further address is joined by " OR ".
            val query = buildString {
                if (addresses != null) {
                    val iterator = addresses.iterator()

                    while (iterator.hasNext()) {
                        val address = iterator.next()
                        append("to:$address OR from:$address OR cc:$address OR subject:$address")

                        if (addresses.size - 1 > 0) {
                            if (iterator.hasNext()) {
                                append(" OR ")
                            }
                        }
                    }
                }

                // The "after:" clause is added only when a start-fresh date is stored and the
                // enabled flag is not false; the flag counts as enabled when it is absent.
                val startFreshDate = PreferenceManager.getDefaultSharedPreferences(app).getString("start_fresh_date", null)
                if (startFreshDate != null && PreferenceManager.getDefaultSharedPreferences(app).getBoolean("start_fresh_enabled", true)) {
                    if (isNotBlank()) append(" ")
                    append("after:$startFreshDate")
                }
            }

            // The list call returns only message ids, so each message's headers and body are
            // fetched in the batch below.
            val messageList = mService.users().messages().list("me").apply {
                labelIds = listOf(labelId)
                q = query
                this.pageToken = pageToken
                this.maxResults = maxResults?.toLong()
            }.execute()

            val emailsList = ArrayList<Email>()
            val messages = messageList.messages

            val emailInfos = ArrayList<EmailInfo>()

            if (messages != null) {
                // Set by onFailure; if several fetches fail, the last error wins. It is checked
                // only after the whole batch has run.
                var batchError: Exception? = null
                val batch = mService.batch()
                var messageCallback: BatchCallback<Message, Exception> = object : BatchCallback<Message, Exception> {
                    override fun onSuccess(message: Message?, responseHeaders: HttpHeaders?) {
                        // Messages with the CHAT label are skipped, so the two lists can be
                        // shorter than the page.
                        if (message != null && !message.labelIds.contains("CHAT")) {
                            val messageId = message.id
                            val email = Email(cacheId = cacheId, emailId = messageId)
                            val messagePayload = message.payload

                            for (header in messagePayload.headers) {
                                if (header.name == "To") email.to = header.value
                                else if (header.name == "From") email.from = header.value
                                else if (header.name == "Subject") email.subject = header.value
                            }
                            email.snippet = message.snippet

                            val data = messagePayload.body
                            // A body with inline data is decoded as UTF-8; otherwise
                            // getMessageBody walks the MIME parts and returns the attachments, and
                            // may also set the body on the email.
                            if (data.data != null) email.body = GmailService.base64UrlDecode(data.data).toString(charset("UTF-8"))
                            else email.attachments = GmailService.getMessageBody(email, messagePayload.parts)

                            email.timestamp = message.internalDate
                            email.account = getGmailCredentials().selectedAccountName

                            // emailInfos and emailsList are always appended together, so index i
                            // in one list refers to the same message as index i in the other.
                            emailInfos.add(EmailInfo(email.emailId, !message.labelIds.contains("UNREAD")))
                            emailsList.add(email)
                        }
                    }

                    override fun onFailure(e: Exception?, responseHeaders: HttpHeaders?) {
                        Timber.d("message callback failed: ${e?.message}")
                        batchError = e ?: IOException("Message fetch failed")
                    }
                }

                for (messageInfo in messages) {
                    batch.queue(
                        mService.users().messages().get("me", messageInfo.id).buildHttpRequest(),
                        Message::class.java,
                        Exception::class.java,
                        messageCallback
                    )
                }
                // The elapsed time covers only the batch of full-message fetches and is reported
                // as an initial load when there is no page token, or as a page load otherwise.
                val startTime = System.currentTimeMillis()
                batch.execute()
                val elapsedTime = System.currentTimeMillis() - startTime
                if (pageToken == null) {
                    Utils.trackEvent("inbox_initial_load_time", null, mapOf(Pair("Time", elapsedTime.toString())), false)
                } else {
                    Utils.trackEvent("inbox_page_load_time", null, mapOf(Pair("Time", elapsedTime.toString())), false)
                }
                // Returning here leaves the database untouched for this page and does not advance
                // the page token.
                batchError?.let { return InboxApiResult.ServerError(it) }
            }

            // Per-message info is written before the account check below, so it is saved even when
            // the results are later dropped.
            val r = emailInfoDao.insertOrUpdate(emailInfos)
            // Uses the index pairing above: attachments are inserted only for messages whose
            // returned id is not -1.
            r.forEachIndexed { i, id ->
                if (id != -1L) emailsList[i].attachments?.let { emailAttachmentDao.insertAll(it) }
            }

            Timber.d("Account:: oldaccount - $oldaccount   new account - ${getGmailCredentials().selectedAccountName}")
            // Page token and emails are saved only if the account is still the one used for the
            // request; otherwise nothing more is stored for this cache.
            if (oldaccount == getGmailCredentials().selectedAccountName) {
                // When Gmail returns no next page token, "-1" is stored instead, which differs
                // from the null written by clearPageToken.
                updatePageToken(cacheId, messageList.nextPageToken ?: "-1")
                // The cache id is passed only for the first page, where pageToken is null; later
                // pages pass null.
                emailDao.insertForCache(emailsList, if (pageToken == null) cacheId else null)
                InboxApiResult.Success(emailsList)
            } else {
                InboxApiResult.Success(null)
            }
        } catch (e: Exception) {
            Utils.trackEvent("email_error", "getEmailFromApi", mapOf(Pair("exception_message", e.message), Pair("exception", e.localizedMessage)))
            Timber.e("getFirstPageEmailsForLabelFromAPI(): " + e.message)
            InboxApiResult.NetworkError(e)
        }
    }

    /**
     * The id assigned by the insert is copied back, so the returned cache can be used as the
     * cacheId for getEmailsFromApi.
     */
    fun createCache(): EmailCache {
        val newCache = EmailCache()
        newCache.id = database.emailCacheDao().insert(newCache)
        return newCache
    }

    fun clearCache(cacheId: Long) {
        database.emailDao().clearCache(cacheId)
    }

    fun deleteCache(cache: EmailCache) {
        database.emailCacheDao().delete(cache)
    }


    fun updatePageToken(cacheId: Long, pageToken: String) {
        database.emailCacheDao().updatePageToken(cacheId, pageToken)
    }

    fun getPageToken(cacheId: Long): String? {
        return database.emailCacheDao().getPageToken(cacheId)
    }

    fun getEmailAttachments(emailId: String): List<EmailAttachment> {
        return emailAttachmentDao.getAttachmentsForEmail(emailId)
    }

    /**
     * Downloads the attachment into the app's email_attachments folder and returns a view intent
     * whose FileProvider URI grants read access to the receiving app. Errors are logged as an
     * event and then rethrown.
     */
    fun downloadAttachment(attachment: EmailAttachment): Intent {
        val filename = attachment.filename
        val directory = File(app.filesDir, "email_attachments")
        // mkdir creates only the last level and returns false if the folder already exists, which
        // is harmless here.
        directory.mkdir()
        val outputFile = attachmentFile(directory, filename)
        val outputUri = FileProvider.getUriForFile(app, "com.veldaren.rocketl.emailfileprovider", outputFile)

        try {
            val service = getGmailService(getGmailCredentials())

            val attachmentBody = service.users().messages().attachments().get("me", attachment.emailId, attachment.id).execute()
            val data = attachmentBody.data
            val bytes = GmailService.base64UrlDecode(data)
            val outputStream = FileOutputStream(outputFile)
            outputStream.write(bytes)
            outputStream.close()
        } catch (e: Exception) {
            Utils.trackEvent("email_error", "dowload attachment", mapOf(Pair("exception_message", e.message), Pair("exception", e.localizedMessage)))
            Timber.d("Emailbody: error occurred - " + e.message)
            throw e
        }
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(outputUri, attachment.mimeType)

        return intent
    }

    /**
     * Same download as downloadAttachment, but returns the file itself; forwardEmail uses it to
     * re-attach a message's attachments.
     */
    fun downloadAttachmentToFile(attachment: EmailAttachment): File {
        val filename = attachment.filename
        val directory = File(app.filesDir, "email_attachments")
        directory.mkdir()
        val outputFile = attachmentFile(directory, filename)

        try {
            val service = getGmailService(getGmailCredentials())

            val attachmentBody = service.users().messages().attachments().get("me", attachment.emailId, attachment.id).execute()
            val data = attachmentBody.data
            val bytes = GmailService.base64UrlDecode(data)
            val outputStream = FileOutputStream(outputFile)
            outputStream.write(bytes)
            outputStream.close()
        } catch (e: Exception) {
            Utils.trackEvent("email_error", "downloadAttachmentToFile", mapOf(Pair("exception_message", e.message), Pair("exception", e.localizedMessage)))
            Timber.d("Emailbody: error occurred - " + e.message)
            throw e
        }

        return outputFile
    }

    /**
     * Keeps only the last path element of the name, so "../docs/report.pdf" becomes "report.pdf"
     * inside the folder. The canonical check then throws IOException for anything that still
     * resolves outside the folder; a null or empty name resolves to the folder itself and is
     * rejected too.
     */
    private fun attachmentFile(directory: File, filename: String?): File {
        val outputFile = File(directory, File(filename.orEmpty()).name)
        if (!outputFile.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
            throw IOException("Invalid attachment file name")
        }
        return outputFile
    }

    /**
     * Returns Success with an empty list once Gmail accepts the message, or NetworkError for any
     * exception, including failures while building the MIME message.
     */
    override suspend fun sendEmail(to: Array<String>?, cc: Array<String>?, bcc: Array<String>?, from: String?, subject: String?, body: String?, attachments: List<Attachment>?, readReceipt: Boolean, context: Context?): InboxApiResult<*> {
        return try {
            var emailBody = body
            // Stored once the mail is sent, so that updateReadReceipt can match the opened image.
            var pixel: EmailPixel? = null
            if (readReceipt) {
                Utils.trackEvent("send_with_read_receipt")
                // The pixel id is a random UUID, and the recipients are kept as one comma-joined
                // string for the later notification text.
                pixel = EmailPixel(UUID.randomUUID().toString(), to?.joinToString(), subject)

                // Hidden tracking image appended to the body for the read receipt
                val scheme = "https"
                val authority = "functions.example"
                val path = "sendReadReceipt"
                val builder  = Uri.Builder()
                builder.scheme(scheme).authority(authority)
                    .appendPath(path)
                    .appendQueryParameter("pixelId", pixel.pixelId)
                // The pixel id goes into the image URL as a query parameter, so opening the mail
                // requests that URL with this id.
                emailBody += "<img src=\"" + builder.build() +  "\" style=\"display:none\"/>"
            }

            // A plain message is built when there are no attachments; otherwise the attachment
            // builder is used, and it is given the context.
            val emailCreation = if (attachments.isNullOrEmpty()) {
                createEmail(to, cc, bcc, from, subject, emailBody)
            } else {
                createEmailWithAttachment(to, cc, bcc, from, subject, emailBody ?: body, attachments, context)
            }

            val service = getGmailService(getGmailCredentials())
            val gmailMessage = createMessageWithEmail(emailCreation)
            service.users().messages().send("me", gmailMessage).execute()
            // The pixel is stored only after send succeeds, so a failed send leaves no pixel for
            // updateReadReceipt to match.
            pixel?.let { database.emailPixelDao().insert(it) }
            InboxApiResult.Success(ArrayList<Any>())
        } catch (e: Exception) {
            Utils.trackEvent("email_error", "sendEmail", mapOf(Pair("exception_message", e.message), Pair("exception", e.localizedMessage)))
            InboxApiResult.NetworkError(e)
        }
    }

    /**
     * Fetches the full original message, downloads its attachments, adds the extra ones and sends
     * it again through sendEmail. A failure in any step before sending becomes NetworkError; the
     * result of sendEmail is returned as is.
     */
    suspend fun forwardEmail(messageId: String, to: Array<String>, extraText: String, extraAttachments: List<Attachment>): InboxApiResult<*> {
        return try {
            val service = getGmailService(getGmailCredentials())
            val message = service.users().messages().get("me", messageId).execute()

            // create an Email
            val email = Email(cacheId = -1, emailId = messageId)
            email.snippet = message.snippet

            val messagePayload = message.payload
            val payloadBody = messagePayload.body
            if (payloadBody.data != null) email.body = GmailService.base64UrlDecode(payloadBody.data).toString(charset("UTF-8"))
            else email.attachments = GmailService.getMessageBody(email, messagePayload.parts)

            email.timestamp = message.internalDate
            email.account = getGmailCredentials().selectedAccountName

            for (header in messagePayload.headers) {
                // Only the Subject header is read; From, To and Cc of the original are not copied
                // into the forward.
                if (header.name == "Subject") email.subject = "Fwd: ${header.value}"
            }

            val attachments = ArrayList<Attachment>()
            // download the email attachments
            val emailAttachments = email.attachments
            if (emailAttachments != null) {
                val iterator = emailAttachments.iterator()
                while (iterator.hasNext()) {
                    val emailAttachment = iterator.next()
                    // Each attachment is written to email_attachments under its own file name, so
                    // two attachments with the same name map to the same file.
                    val file = downloadAttachmentToFile(emailAttachment)
                    val attachment = Attachment()
                    attachment.file = file
                    attachment.uri = Uri.fromFile(file)
                    attachment.extension = FileUtils.getExtension(app, attachment.uri)
                    attachments.add(attachment)
                }
            }

            // add any extra attachments
            attachments.addAll(extraAttachments)

            if (extraText.isNotBlank()) {
                // The extra text goes above the original body, separated by a blank line.
                email.body = "$extraText\n\n${email.body}"
            }

            // send the email
            sendEmail(to, from = getGmailCredentials().selectedAccountName, subject = email.subject ?: "",
                    body = email.body ?: "", attachments = attachments, context = app)
        } catch (e: Exception) {
            Utils.trackEvent("email_error", "forwardEmail", mapOf(Pair("exception_message", e.message), Pair("exception", e.localizedMessage)))
            InboxApiResult.NetworkError(e)
        }
    }

    /**
     * Skips the CHAT label and turns Gmail names into display names, for example "CATEGORY_SOCIAL"
     * becomes "category_social", then "social", then "Social". A user-recoverable auth error is
     * returned as NetworkError but not reported as an error event.
     */
    override fun getLabelsFromApi(): InboxApiResult<List<UserLabel>> {
        return try {
            val service = getGmailService(getGmailCredentials())
            val account = getGmailCredentials().selectedAccountName
            val response = service.users().labels().list("me").execute()
            val labels = ArrayList<UserLabel>()
            for (label in response.labels) {
                if (label.id == "CHAT")
                    continue
                val labelName =
                    label.name.toLowerCase().replace("category_", "").let { it[0].uppercaseChar() + it.substring(1) }
                labels.add(UserLabel(label.id, account, labelName))
            }
            InboxApiResult.Success(labels)
        }
        catch (e: Exception) {
            if (e !is UserRecoverableAuthIOException)
                Utils.trackEvent("email_error", "getlabel", mapOf(Pair("exception_message", e.message), Pair("exception", e.localizedMessage)))
            Timber.e(e,"getLabelsFromApi(): Exception -> " + e.localizedMessage)
            InboxApiResult.NetworkError(e)
        }
    }

    /**
     * Lists at most one message of the label and fetches it in full. Returns null when any step
     * throws, after reporting the error.
     */
    fun pollFirstEmail(labelId: String): Message? {
        try {
            val mService = getGmailService(getGmailCredentials())

            val messages = mService.users().messages().list("me").apply {
                labelIds = listOf(labelId)
                maxResults = 1
            }.execute()

            val firstMessage = messages.messages[0]

            // Get the full message
            return firstMessage?.let { mService.users().messages().get("me", it.id).execute() }
        } catch (e: Exception) {
            Utils.trackEvent("email_error", "pollFirstEmail", mapOf(Pair("exception_message", e.message), Pair("exception", e.localizedMessage)))
            Timber.e("An error occurred: " + e.message)
        }
        return null
    }

    /**
     * Paged factory over the stored emails of one cache, filled by getEmailsFromApi through
     * insertForCache.
     */
    fun loadEmailsForCache(cacheId: Long): DataSource.Factory<Int, EmailWithInfo> {
        return database.emailDao().loadEmailsForCache(cacheId)
    }

    fun getNumUnreadEmails(accountName: String): Flow<Int> {
        return emailInfoDao.getUnreadEmailCount(accountName)
    }

    override fun getEmailDetails(emailId: String): Email? {
        return emailDao.getEmailByEmailID(emailId)
    }


    fun getEmailDetailInfo(emailId: String): EmailInfo? {
        return emailInfoDao.getEmailInfo(emailId)
    }

    /**
     * Notifies only on the first change from unread to read, so repeated image loads for the same
     * pixel send no further notifications.
     */
    fun updateReadReceipt(pixelId: String) {
        val pixel = database.emailPixelDao().getEmailPixelByPixelId(pixelId)
        if (pixel.readStatus == false) {
            pixel.readStatus = true;
            database.emailPixelDao().update(pixel)
            val message = "Your email to ${pixel.to} was opened"
            InboxUtils.sendReadReceiptPushNotification(app, message, pixel.subject ?: "")
        }

    }

    /**
     * Each local mark method below changes only the stored EmailInfo row and does nothing when
     * there is no row for the id.
     */
    fun markEmailAsReadLocally(emailId: String) {
        emailInfoDao.getEmailInfo(emailId)?.let {
            it.read = true
            emailInfoDao.update(it)
        }
    }

    fun UndoMarkEmailAsReadLocally(emailId: String) {
        emailInfoDao.getEmailInfo(emailId)?.let {
            it.read = false
            emailInfoDao.update(it)
        }
    }

    fun markEmailDeletedLocally(emailId: String) {
        emailInfoDao.getEmailInfo(emailId)?.let {
            it.deleted = true
            emailInfoDao.update(it)
        }
    }

    fun undoDeletedLocally(emailId: String) {
        emailInfoDao.getEmailInfo(emailId)?.let {
            it.deleted = false
            emailInfoDao.update(it)
        }
    }

    fun getAllPixels(): Flow<List<EmailPixel>> {
        return database.emailPixelDao().getAllEmailPixels()
    }

    /**
     * The alarm is scheduled only when insertOrIgnore reports a new row, so setting the same
     * reminder twice schedules one alarm.
     */
    suspend fun setResponseReminder(responseReminder: ResponseReminder) {
        val inserted = responseReminderDao.insertOrIgnore(responseReminder)
        if (inserted) {
            addResponseReminderAlarm(responseReminder)
        }
    }

    private fun addResponseReminderAlarm(responseReminder: ResponseReminder) {
        responseAlarmManager.addResponseReminder(responseReminder)
    }

    /**
     * Cancels the alarm for a stored reminder but leaves the reminder row in place; an unknown
     * email id does nothing.
     */
    suspend fun removeResponseReminderAlarm(emailId: String) {
        val reminder = responseReminderDao.getResponseReminderById(emailId)
        if (reminder != null) {
            responseAlarmManager.removeResponseReminder(reminder)
        }
    }

    /**
     * Returns the id from the insert, which getScheduledResponseReminder and
     * deleteScheduledResponseReminder take.
     */
    fun scheduleResponseReminder(reminder: ScheduledResponseReminder): Long {
        return scheduledResponseReminderDao.insert(reminder)
    }

    fun getScheduledResponseReminder(reminderId: Long): ScheduledResponseReminder {
        return scheduledResponseReminderDao.getReminder(reminderId)
    }

    fun deleteScheduledResponseReminder(reminderId: Long) {
        scheduledResponseReminderDao.deleteById(reminderId)
    }

    fun blockSender(emailSender: String) {
        database.blockedEmailDao().insert(BlockedEmail(emailSender))
    }

    fun unBlockSender(emailSender: BlockedEmail) {
        database.blockedEmailDao().delete(emailSender)
    }

    fun getBlockedSenderList(): List<BlockedEmail> {
        return database.blockedEmailDao().getBlockedEmail()
    }


    /**
     * Writes null, which is different from the "-1" that getEmailsFromApi stores when there is no
     * next page.
     */
    fun clearPageToken(cache: Long) {
        database.emailCacheDao().updatePageToken(cache, null)
    }

    /**
     * Removes attachments and then emails. Caches, per-message info, pixels, reminders, labels and
     * blocked senders are left as they are.
     */
    fun deleteEverything() {
        database.emailAttachmentDao().delete()
        database.emailDao().delete()
    }


    /**
     * flagDate is set with the flag, and markEmailAsUnFlaged clears it back to null.
     */
    fun markEmailAsFlaged(emailId: String, flagDate: Long) {
        emailInfoDao.getEmailInfo(emailId)?.let {
            it.flaged = true
            it.flagDate = flagDate
            emailInfoDao.update(it)
        }
    }


    fun markEmailAsUnFlaged(emailId: String) {
        emailInfoDao.getEmailInfo(emailId)?.let {
            it.flaged = false
            it.flagDate = null
            emailInfoDao.update(it)
        }
    }

    fun getColorPalettes(): List<ColorPalette>? {
        return database.colorPaletteDao().getAll()
    }

    fun getColorPalettesForType(type: Int): List<ColorPalette>? {
        return database.colorPaletteDao().getAllForType(type)
    }

    /**
     * Replaces the palettes of one type: existing rows of that type are deleted first, then the
     * new list is inserted.
     */
    fun insertColorPalettes(type: Int, colorPalettes: List<ColorPalette>) {
        database.colorPaletteDao().deleteAllForType(type)
        database.colorPaletteDao().insertAll(colorPalettes)
    }

    companion object {
        @Volatile
        private var INSTANCE: InboxRepository? = null

        fun getRepository(app: Application): InboxRepository {
            return INSTANCE ?: synchronized(InboxRepository::class) {
                if (INSTANCE == null) {
                    INSTANCE = InboxRepository(app)
                }
                INSTANCE!!
            }
        }
    }
}
