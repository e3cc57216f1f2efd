/*
 * Tests InboxRepository against a local ReplacementServer that serves canned Gmail REST responses.
 * Before each test, setUp clears the mail singletons and starts the server, then registers a
 * Google account in the shadow AccountManager and selects it on the shared credential. tearDown
 * stops the server. Blocking repository calls go through io() on a worker thread, and flow or
 * suspend calls use runBlocking. The tests cover listing, searching, page tokens, unread counts,
 * attachments and sending. They also cover read-receipt notices, a partial fetch failure, and
 * EmailService's one-time new-mail notification.
 */
package com.veldaren.rocketl.customcontent.productivity

import android.accounts.Account
import android.accounts.AccountManager
import android.app.NotificationManager
import android.content.Context
import com.google.api.client.util.Base64
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.customcontent.productivity.email.api.GmailService
import com.veldaren.rocketl.customcontent.productivity.email.api.InboxApiResult
import com.veldaren.rocketl.customcontent.productivity.email.repository.InboxRepository
import com.veldaren.rocketl.customcontent.productivity.email.utils.EmailService
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailAttachment
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class InboxRepositoryTest {
    private lateinit var server: ReplacementServer
    /**
     * Base path of the message list; single-message, attachment and send paths are appended to it.
     */
    private val api = "https://www.googleapis.com/gmail/v1/users/me/messages"

    /**
     * Each call uses a fresh executor. get() rethrows any failure wrapped in an
     * ExecutionException, which is why the attachment check reads .cause.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()
    private fun b64(s: String) = Base64.encodeBase64URLSafeString(s.toByteArray())
    /**
     * internalDate is the id's last character followed by "000", e.g. "m3" gives "3000".
     */
    private fun message(id: String, labels: String, payload: String) =
        """{"id":"$id","labelIds":[$labels],"snippet":"snip $id","internalDate":"${id.last()}000","payload":$payload}"""

    @Before
    fun setUp() {
        resetInboxSingletons()
        server = ReplacementServer.start()
        // The account name must match selectedAccountName so the credential resolves to a known
        // account.
        shadowOf(AccountManager.get(LauncherApp.application)).addAccount(Account("ann@mail.example", "com.google"))
        GmailService.getGmailCredentials().selectedAccountName = "ann@mail.example"
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun listsSearchesStoresAndSendsThroughTheMailApi() {
        server.putJson(api, """{"messages":[{"id":"m1"},{"id":"m2"},{"id":"m3"}],"nextPageToken":"p2"}""")
        server.putJson("$api/m1", message("m1", "\"INBOX\",\"UNREAD\"",
            """{"headers":[{"name":"From","value":"Bob <bob@x.example>"},{"name":"Subject","value":"Hello"}],"body":{"data":"${b64("Hi Ann")}"}}"""))
        // m2 carries only the CHAT label.
        server.putJson("$api/m2", message("m2", "\"CHAT\"", """{"headers":[],"body":{"data":"${b64("chat")}"}}"""))
        // m3 has an empty top-level body, so its text must come from the parts: plain, HTML and a
        // PDF that is fetched separately under attachment id a1.
        server.putJson("$api/m3", message("m3", "\"INBOX\"", """{"headers":[{"name":"Subject","value":"Report"}],"body":{},"parts":[
            {"mimeType":"text/plain","body":{"data":"${b64("plain")}"}},{"mimeType":"text/html","body":{"data":"${b64("<b>html</b>")}"}},
            {"mimeType":"application/pdf","filename":"r.pdf","body":{"attachmentId":"a1"}}]}"""))
        server.putJson("$api/m3/attachments/a1", """{"data":"${b64("%PDF")}"}""")
        server.putJson("$api/send", """{"id":"s1"}""")
        val repo = InboxRepository.getRepository(LauncherApp.application)

        val cache = io { repo.createCache() }
        val result = io { repo.getEmailsFromApi(cache.id, "INBOX", listOf("bob@x.example", "cy@y.example"), 20, null) }
        val emails = (result as InboxApiResult.Success).data!!
        // Only m1 and m3 come back; the CHAT-only m2 is left out.
        assertEquals(listOf("m1", "m3"), emails.map { it.emailId })
        assertEquals("Hi Ann", emails[0].body)
        // For m3 the HTML part wins over the plain-text part.
        assertEquals("<b>html</b>", emails[1].body)
        val q = server.requests().first { it.path.endsWith("/messages") }.query
        // The query arrives URL-encoded, so it is decoded first. The two addresses must appear
        // joined as "subject:… OR to:…", and the raw query is passed as the failure message.
        assertTrue(q, java.net.URLDecoder.decode(q, "UTF-8").contains("subject:bob@x.example OR to:cy@y.example"))
        assertEquals("p2", io { repo.getPageToken(cache.id) })
        // Only m1 carries UNREAD, so the count for the selected account is 1.
        assertEquals(1, runBlocking { repo.getNumUnreadEmails("ann@mail.example").first() })
        val attachment = io { repo.getEmailAttachments("m3") }.single()
        assertEquals("%PDF", io { repo.downloadAttachmentToFile(attachment) }.readText())
        // a2 is not served, so the download fails; the IOException is the cause of the executor's
        // ExecutionException.
        assertTrue(runCatching { io { repo.downloadAttachmentToFile(EmailAttachment("a2", "m3", "..", null)) } }.exceptionOrNull()?.cause is IOException)

        val sent = io { runBlocking { repo.sendEmail(arrayOf("cy@y.example"), from = "ann@mail.example", subject = "Lunch", body = "Noon?") } }
        assertTrue(sent is InboxApiResult.Success)
        val raw = server.requests().last().body
        // The send body carries the MIME message as base64 in its "raw" field, cut out here by
        // plain string search.
        val mime = String(Base64.decodeBase64(raw.substringAfter("\"raw\":\"").substringBefore('"')))
        assertTrue(mime, mime.contains("Subject: Lunch") && mime.contains("To: cy@y.example") && mime.contains("Noon?"))

        GmailService.getGmailCredentials().selectedAccountName = null
        // With no selected account the call reports a NetworkError rather than reaching the
        // server.
        assertTrue(io { repo.getEmailsFromApi(cache.id, "INBOX", null, 20, null) } is InboxApiResult.NetworkError)
    }

    @Test
    fun aMailSentWithAReadReceiptCarriesItsPixelWhoseFirstOpenIsNotified() {
        server.putJson("$api/send", """{"id":"s1"}""")
        val repo = InboxRepository.getRepository(LauncherApp.application)
        val sent = io { runBlocking { repo.sendEmail(arrayOf("cy@y.example"), from = "ann@mail.example", subject = "Lunch", body = "Noon?", readReceipt = true) } }
        assertTrue(sent is InboxApiResult.Success)
        val raw = server.requests().last().body
        // Removing "=\r\n" undoes quoted-printable soft line breaks, and the optional "3D" in the
        // pattern covers "=" written as "=3D" in that encoding. The id is a 36-character
        // hex-and-dash token.
        val mime = String(Base64.decodeBase64(raw.substringAfter("\"raw\":\"").substringBefore('"'))).replace("=\r\n", "")
        val pixelId = Regex("pixelId=(3D)?([0-9a-f-]{36})").find(mime)?.groupValues?.get(2)
        assertTrue(mime, pixelId != null)
        // The first update posts one notice and the second posts none, so the title list holds
        // exactly one entry.
        io { repo.updateReadReceipt(pixelId!!) }
        io { repo.updateReadReceipt(pixelId!!) } // a second open stays silent
        val manager = LauncherApp.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(listOf("Your email to cy@y.example was opened"),
            shadowOf(manager).allNotifications.map { it.extras.getCharSequence("android.title").toString() })
    }

    @Test
    fun aFailedMessageFetchReportsAServerErrorAndKeepsThePageToken() {
        server.putJson(api, """{"messages":[{"id":"m1"},{"id":"m2"}],"nextPageToken":"p2"}""")
        server.putJson("$api/m1", message("m1", "\"INBOX\"", """{"headers":[],"body":{"data":"${b64("Hi")}"}}"""))
        // m2 answers 404 while m1 succeeds.
        server.put("$api/m2", 404, "application/json", """{"error":{"code":404,"message":"Not Found"}}""")
        val repo = InboxRepository.getRepository(LauncherApp.application)
        val cache = io { repo.createCache() }
        val result = io { repo.getEmailsFromApi(cache.id, "INBOX", null, 20, null) }
        // One failed message fetch fails the whole call, and the new page token p2 is not stored
        // for the cache.
        assertTrue(result.toString(), result is InboxApiResult.ServerError)
        assertNotEquals("p2", io { repo.getPageToken(cache.id) })
    }

    @Test
    fun theMailServiceNotifiesANewUnreadMessageOnce() {
        // No nextPageToken in this listing.
        server.putJson(api, """{"messages":[{"id":"m7"}]}""")
        server.putJson("$api/m7", message("m7", "\"INBOX\",\"UNREAD\"",
            """{"headers":[{"name":"From","value":"\"Bob\""},{"name":"Subject","value":"Lunch?"}],"body":{"data":"${b64("Noon")}"}}"""))
        val manager = LauncherApp.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notices = shadowOf(manager)
        // Creates and starts a fresh service, then waits until it stops itself, so all of its work
        // is done before any checks.
        fun start() = shadowOf(Robolectric.buildService(EmailService::class.java).create().startCommand(0, 1).get()).also { s -> com.veldaren.rocketl.ads.AdsJobsTest.waitFor { s.isStoppedBySelf } }
        start()
        // Notification id 245. The expected title keeps a leading space, and the quotes around the
        // sender's name are dropped.
        val n = notices.getNotification(245)
        assertEquals(" New Message From: Bob|Lunch?", "${n.extras.getCharSequence("android.title")}|${n.extras.getCharSequence("android.text")}")
        assertEquals("com.myhomescreen.weather.action.VIEW_INBOX", shadowOf(n.contentIntent).savedIntent.action)
        // After clearing, a second run over the same unread message posts nothing, so a message is
        // notified only once.
        manager.cancelAll()
        start()
        assertEquals(0, notices.allNotifications.size)
    }
}
