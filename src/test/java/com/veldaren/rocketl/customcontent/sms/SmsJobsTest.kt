/*
 * Exercises the SMS and MMS chat, inbox search, favourite contacts, attachment sheets and MMS
 * observer service under Robolectric, against FakeTelephonyProvider. Before each test, the
 * provider holds thread 7 with 5551234: one received message three days old and one sent an hour
 * ago. The arch task executor is also swapped for one that runs disk and main-thread work at once,
 * and tearDown restores the default. openChat resolves that thread and launches SMSChatActivity
 * with it. texts, row and settle find rows by the text they show and poll until work that lands
 * later is on screen.
 */
package com.veldaren.rocketl.customcontent.sms

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.sms.chat.SMSChatActivity
import com.veldaren.rocketl.customcontent.sms.favoritecontact.FavoriteContact
import com.veldaren.rocketl.customcontent.sms.inbox.SMSInboxDataImpl
import com.veldaren.rocketl.customcontent.sms.model.SMSThread
import com.veldaren.rocketl.views.gallery.FullScreenGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SmsJobsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Read once per test instance, so every date inserted in a test is measured from the same
     * moment.
     */
    private val now = System.currentTimeMillis()

    /**
     * Runs disk work and main-thread posts on the calling thread and always reports the main
     * thread, so work routed through ArchTaskExecutor finishes before the call returns.
     */
    private val inline = object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    }

    @Before
    fun setUp() {
        // Set before the provider is filled, so any LiveData or Room work started later runs
        // inline.
        ArchTaskExecutor.getInstance().setDelegate(inline)
        FakeTelephonyProvider.install()
        // Type 1 is a received message and type 2 a sent one, following the Telephony type
        // constants. 3 * 86_400_000 ms is three days, and 3_600_000 ms is one hour.
        FakeTelephonyProvider.sms(1, 7, "5551234", "Are you coming?", now - 3 * 86_400_000L, 1)
        FakeTelephonyProvider.sms(2, 7, "5551234", "On my way", now - 3_600_000L, 2)
    }

    @After
    fun tearDown() = ArchTaskExecutor.getInstance().setDelegate(null)

    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    private fun openChat(): ActivityController<SMSChatActivity> {
        // The !! fails the test at once if no thread is found for the number.
        val thread = SMSInboxDataImpl(app).getThreadByAddress("5551234")!!
        val controller = Robolectric.buildActivity(SMSChatActivity::class.java,
            Intent(app, SMSChatActivity::class.java).putExtra("thread", thread)).setup()
        // The chat list is laid out here so that its rows exist as child views for the assertions.
        layout(controller.get().findViewById(R.id.sms_chat_rv))
        return controller
    }

    private fun layout(view: View) {
        // Runs the tasks queued on the main looper first, so posted adapter updates are included
        // in the 1080x1920 layout.
        ShadowLooper.idleMainLooper()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Collects text depth first in child order. EditTexts and Buttons are TextViews too, so their
     * text is included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Tries up to 100 times, 20 ms apart, for about two seconds in all. Each try lays out again,
     * because work finishing later only shows after a layout. The final assertTrue fails with the
     * last state if done() never turned true.
     */
    private fun settle(view: View, done: () -> Boolean) {
        repeat(100) { layout(view); if (done()) return; Thread.sleep(20) }
        assertTrue(done())
    }

    /**
     * Returns the first attached row whose texts include exactly this string, and throws
     * NoSuchElementException if no row does.
     */
    private fun row(list: RecyclerView, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }

    /**
     * Builds an outgoing message in the sent folder with sentState false and the current time,
     * shaped like what the chat receives through onSending.
     */
    private fun sentCopy(text: String) = com.veldaren.rocketl.customcontent.sms.model.SmsMessage().apply {
        body = text; folderName = "sent"; sentState = false; time = System.currentTimeMillis()
    }

    @Test
    fun groupChatNamesEachSenderDividesEachDayAndShowsASentMessageOnce() {
        // Each contact row gives a name to a number for phone lookup. Message 3 from a second
        // number in thread 7 makes it a group chat.
        FakeTelephonyProvider.db.execSQL("INSERT INTO contacts VALUES(1, 'Ann', '5551234', NULL)")
        FakeTelephonyProvider.db.execSQL("INSERT INTO contacts VALUES(2, 'Bob', '5559876', NULL)")
        FakeTelephonyProvider.sms(3, 7, "5559876", "Count me in", now - 2 * 86_400_000L, 1)
        val chat = openChat().get()
        val list = chat.findViewById<RecyclerView>(R.id.sms_chat_rv)
        fun name(text: String) = row(list, text).findViewById<TextView>(R.id.sms_thread_msg_name_tv).text.toString()
        fun divider(text: String) = row(list, text).findViewById<View>(R.id.sms_thread_divisor_container)
        assertEquals("Bob", name("Count me in"))
        assertEquals("Ann", name("Are you coming?"))
        assertEquals(View.VISIBLE, divider("Count me in").visibility) // the next-to-last row: another day than the last
        // The divider shows the day of its row in "MMM dd, yyyy" format. The expected text uses
        // the US locale.
        assertEquals(java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.US).format(java.util.Date(now - 2 * 86_400_000L)),
            divider("Count me in").findViewById<TextView>(R.id.sms_thread_divisor_tv).text.toString())
        assertEquals(View.GONE, divider("Are you coming?").visibility) // the oldest: nothing to compare with

        FakeTelephonyProvider.sms(4, 7, "5551234", "Running late", now, 2) // the library saved this one as it sent it
        // Only "Running late" is already stored, as id 4. The chat has to merge it with the stored
        // row and still show "Not saved yet", which exists only in this list.
        chat.onSending(listOf(sentCopy("Running late"), sentCopy("Not saved yet")))
        settle(list) { texts(list).contains("Not saved yet") }
        assertEquals(1, texts(list).count { it == "Running late" })
        assertEquals(1, texts(list).count { it == "Not saved yet" })
    }

    @Test
    fun libraryFindsItsMmsPartsAndTheChatFollowsSentAndReceivedMms() {
        // addClassName resolves which receiver in this package handles the action. These asserts
        // show the manifest routes SMS_SENT and SMS_DELIVERED to the app's receivers and declares
        // MmsFileProvider.
        val sent = Intent().also { com.klinker.android.send_message.BroadcastUtils.addClassName(app, it, app.packageName + ".SMS_SENT") }
        assertEquals(SmsSentReceiver::class.java.name, sent.component!!.className)
        val delivered = Intent().also { com.klinker.android.send_message.BroadcastUtils.addClassName(app, it, app.packageName + ".SMS_DELIVERED") }
        assertEquals(SmsDeliveredReceiver::class.java.name, delivered.component!!.className)
        assertNotNull(app.packageManager.resolveContentProvider(app.packageName + ".MmsFileProvider", 0))

        // MMS dates are in seconds, hence now / 1000.
        FakeTelephonyProvider.db.execSQL("INSERT INTO mms VALUES(30, 7, ${now / 1000}, 4)") // in the outbox
        FakeTelephonyProvider.db.execSQL("INSERT INTO part VALUES(31, 30, 'text/plain', 'Photo for you')")
        // Binding count before the chat opens, compared after the send to show one new binding.
        val bound = shadowOf(app).boundServiceConnections.size
        val chat = openChat().get()
        val list = chat.findViewById<RecyclerView>(R.id.sms_chat_rv)
        fun progress() = row(list, "Photo for you").findViewById<View>(R.id.sms_thread_progress).visibility
        // An MMS still in the outbox shows its progress indicator.
        assertEquals(View.VISIBLE, progress())
        val pdu = java.io.File(app.cacheDir, "send.pdu").apply { writeBytes(ByteArray(4)) }
        app.sendBroadcast(Intent("com.myhomescreen.weather.action.MMS_SENT")
            .putExtra("content_uri", "content://mms/30").putExtra("file_path", pdu.path))
        settle(list) { progress() == View.GONE }
        assertFalse(pdu.exists())

        assertEquals(bound + 1, shadowOf(app).boundServiceConnections.size) // the chat binds the MMS observer
        // Creating and binding the service registers its observer on the MMS inbox.
        val observer = Robolectric.buildService(MmsObserverService::class.java).create().get()
        observer.onBind(Intent(app, MmsObserverService::class.java))
        FakeTelephonyProvider.db.execSQL("INSERT INTO mms VALUES(40, 7, ${now / 1000}, 1)")
        FakeTelephonyProvider.db.execSQL("INSERT INTO part VALUES(41, 40, 'text/plain', 'New picture')")
        FakeTelephonyProvider.db.execSQL("INSERT INTO addr VALUES(40, '5559876', 137)")
        val inbox = Uri.parse("content://mms/inbox/")
        // single() also checks that exactly one observer is registered. Dispatching the change
        // stands for the arrival of MMS 40 in the inbox.
        shadowOf(app.contentResolver).getContentObservers(inbox).single().dispatchChange(false, inbox)
        settle(list) { texts(list).contains("New picture") }
        // No contact rows exist in this test, so the sender is shown by number.
        assertEquals("5559876", row(list, "New picture").findViewById<TextView>(R.id.sms_thread_msg_name_tv).text.toString())
    }

    @Test
    fun groupReplyGoesAsOneMmsAndShowsOnceWhenReportedSent() {
        // With two more senders, thread 7 has three other numbers, so a reply must go to all of
        // them.
        FakeTelephonyProvider.sms(3, 7, "5559876", "Count me in", now - 60_000L, 1)
        FakeTelephonyProvider.sms(4, 7, "5550001", "Me too", now - 30_000L, 1)
        grant(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
        org.robolectric.shadows.ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        val isms = com.android.internal.telephony.ISms::class.java // the phone's SMS service: its one SIM
        // Answers getPreferredSmsSubscription with 1 and asBinder with a new Binder. Every other
        // method returns false if it returns a Boolean, and null otherwise.
        val service = java.lang.reflect.Proxy.newProxyInstance(isms.classLoader, arrayOf(isms)) { _, method, _ ->
            when (method.name) {
                "getPreferredSmsSubscription" -> 1
                "asBinder" -> android.os.Binder()
                else -> if (method.returnType == Boolean::class.java) false else null
            }
        }
        org.robolectric.shadows.ShadowServiceManager.addBinderService("isms", isms, service as android.os.IInterface)
        ArchTaskExecutor.getInstance().setDelegate(null) // the search screen reads the shield's Room tables off the main thread
        val search = Robolectric.buildActivity(com.veldaren.rocketl.search.SearchActivity::class.java).setup().get()
        // A lowercase query must still find "Me too", so the search matches without regard to
        // case.
        search.findViewById<EditText>(R.id.editText_local_search).setText("me too")
        val results = search.findViewById<RecyclerView>(R.id.recyclerView_local_search).also { layout(it) }
        row(results, "Me too").performClick() // the group conversation, opened from its message
        // The inline executor is back in place before the chat starts, so its own reads finish at
        // once.
        ArchTaskExecutor.getInstance().setDelegate(inline)
        // The chat is launched with the exact intent the search screen started.
        val chat = Robolectric.buildActivity(SMSChatActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val list = chat.findViewById<RecyclerView>(R.id.sms_chat_rv).also { layout(it) }
        chat.findViewById<EditText>(R.id.smsReplyEditText).setText("Table for three at eight")
        chat.findViewById<ImageButton>(R.id.smsReplySendButton).performClick()
        // The shadow records the last sendMultimediaMessage call, so a non-null value proves the
        // group reply went out as one MMS.
        val sent = shadowOf(android.telephony.SmsManager.getDefault()).lastSentMultimediaMessageParams!!
        fun replies() = texts(list).count { it == "Table for three at eight" }
        fun progress() = row(list, "Table for three at eight").findViewById<View>(R.id.sms_thread_progress).visibility
        // Firing the recorded sentIntent reports the send as done. The reply must then show once
        // with its progress hidden.
        sent.sentIntent!!.send()
        settle(list) { replies() == 1 && progress() == View.GONE }
    }

    /**
     * Polls for a started activity up to 100 times, 20 ms apart, so a start that comes after the
     * call returns is still caught. Returns null if nothing starts within about two seconds.
     */
    private fun waitForStartedActivity(): Intent? {
        repeat(100) {
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun favouriteContactsRowCapsAtColumnsAndOpensTheChat() {
        val launcher = Robolectric.buildActivity(MainLauncher::class.java).setup().get()
        // Seven contacts, where only Contact 2 has false as its last argument, plus Ann, who has
        // the thread with 5551234.
        val contacts = (1..6).map { FavoriteContact(it.toLong(), "Contact $it", "55500$it", null, it != 2) } +
            FavoriteContact(9, "Ann", "5551234", null)
        val adapter = ContactsAdapter(launcher, contacts)
        val list = RecyclerView(launcher).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(launcher) }
        // Seven contacts are capped to the launcher grid's column count.
        assertEquals(LauncherAppState.getInstance().invariantDeviceProfile.numColumns, adapter.itemCount)
        // Binds position 1, Contact 2, and its notification badge is expected to be visible.
        val holder = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 1) }
        assertEquals("Contact 2", holder.itemView.findViewById<TextView>(R.id.contactNameTextView).text)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.notification).visibility)

        adapter.startMessageIntent(contacts[6]) // no READ_SMS: the dialer
        // Without READ_SMS, the intent opens the dialer with a tel: URI.
        assertEquals("tel:5551234", shadowOf(app).nextStartedActivity.data.toString())
        grant(Manifest.permission.READ_SMS)
        adapter.startMessageIntent(contacts[0]) // no conversation with this number: nothing opens
        assertNull(waitForStartedActivity())
        // With the permission granted, Ann's number resolves to thread 7, so the chat opens with
        // that thread as an extra.
        adapter.startMessageIntent(contacts[6])
        val chat = waitForStartedActivity()!!
        assertEquals(SMSChatActivity::class.java.name, chat.component!!.className)
        assertEquals(7L, chat.getParcelableExtra<SMSThread>("thread")!!.threadId)

        var clicked: FavoriteContact? = null
        list.adapter = FavoriteContactAdapter(launcher, contacts).apply {
            setFavoritesListener(object : FavoriteContactAdapter.OnSMSFavoritesAdapterListener {
                override fun onContactClick(contact: FavoriteContact) { clicked = contact }
            })
        }
        layout(list)
        // Row 6 exists, so this adapter shows Ann and passes her to the listener on click.
        list.getChildAt(6).performClick()
        assertEquals("Ann", clicked?.contactName)
    }

    @Test
    fun conversationShowsSmsAndMmsAndOpensImages() {
        // MMS 30 is in the inbox, thirty minutes old. It has an image part with no text and a text
        // part.
        FakeTelephonyProvider.db.execSQL("INSERT INTO mms VALUES(30, 7, ${(now - 60_000L * 30) / 1000}, 1)")
        FakeTelephonyProvider.db.execSQL("INSERT INTO part VALUES(31, 30, 'image/png', NULL)")
        FakeTelephonyProvider.db.execSQL("INSERT INTO part VALUES(32, 30, 'text/plain', 'Look at this')")
        val chat = openChat().get()
        val list = chat.findViewById<RecyclerView>(R.id.sms_chat_rv)
        // Two SMS and one MMS give three items, because the parts of one MMS share a single row.
        assertEquals(3, list.adapter!!.itemCount)
        val shown = texts(list)
        assertTrue(shown.containsAll(listOf("Are you coming?", "On my way", "Look at this")))
        // The timestamp reads as hh:mm, AM or PM, "on", a three-letter month, a two-digit day and
        // a four-digit year.
        assertTrue(shown.any { it.matches(Regex("\\d\\d:\\d\\d [AP]M on \\w{3} \\d\\d, \\d{4}")) }) // older than today

        val mmsRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains("Look at this") }
        val images = mmsRow.findViewById<android.widget.LinearLayout>(R.id.smsChatAttachmentContainer)
        // One image part gives exactly one view in the attachment container.
        assertEquals(1, images.childCount)
        images.getChildAt(0).performClick()
        val gallery = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenGalleryActivity::class.java.name, gallery.component!!.className)
        // The gallery gets the image part's URI, built from its part id, 31.
        assertEquals("content://mms/part/31", gallery.getStringArrayExtra("extra_images")!![0])
    }

    @Test
    fun replyChecksTextDefaultAppAndAttachments() {
        grant(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
        val chat = openChat().get()
        val send = chat.findViewById<ImageButton>(R.id.smsReplySendButton)
        val edit = chat.findViewById<EditText>(R.id.smsReplyEditText)
        assertFalse(send.isEnabled) // nothing typed: nothing to send
        edit.setText("See you soon")
        assertTrue(send.isEnabled)
        send.performClick() // not the default SMS app: it asks to become it and sends nothing
        // The toast text asks to make the app the default SMS app.
        assertEquals(chat.getString(R.string.msg_sms_make_default), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("See you soon", edit.text.toString())

        val reply = chat.supportFragmentManager.fragments.filterIsInstance<com.veldaren.rocketl.customcontent.sms.chat.SMSReplyFragment>().single()
        val files = (1..2).map { java.io.File(app.cacheDir, "pic$it.png").apply { writeBytes(ByteArray(8)) } }
        // Each file is added under its path, so keys keep the order in which files were added.
        files.forEach { reply.onAttachmentSelected(it.path, "image/png", it) }
        reply.onAttachmentSelected(files[0].path, "image/png", files[0]) // the same file twice is refused
        assertEquals(files.map { it.path }, reply.attachments.keys.toList())
        val thumbs = chat.findViewById<RecyclerView>(R.id.smsReplyAttachmentsRecyclerView)
        layout(chat.window.decorView)
        // Closing the first thumbnail removes only the first file.
        thumbs.getChildAt(0).findViewById<View>(R.id.closeButton).performClick()
        assertEquals(listOf(files[1].path), reply.attachments.keys.toList())
    }

    @Test
    fun aSecondQuickRemoveOrAnImageTapAfterARemoveKeepsTheOtherAttachment() {
        val chat = openChat().get()
        val reply = chat.supportFragmentManager.fragments.filterIsInstance<com.veldaren.rocketl.customcontent.sms.chat.SMSReplyFragment>().single()
        val files = (1..2).map { java.io.File(app.cacheDir, "pic$it.jpg").apply { writeBytes(ByteArray(8)) } }
        files.forEach { reply.onAttachmentSelected(it.path, "image/jpeg", it) }
        val thumbs = chat.findViewById<RecyclerView>(R.id.smsReplyAttachmentsRecyclerView)
        layout(chat.window.decorView)
        val close = thumbs.getChildAt(0).findViewById<View>(R.id.closeButton)
        // The second close and the image tap both land on views from the layout taken before the
        // removal, and neither may take away the remaining file.
        close.performClick()
        close.performClick() // tapped again before the next layout
        thumbs.getChildAt(1).findViewById<View>(R.id.imageView).performClick()
        assertEquals(listOf(files[1].path), reply.attachments.keys.toList())
    }

    @Test
    fun gallerySheetListsNewestImagesAndCameraAndHandsPicksToTheReply() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        (1..3).forEach { FakeTelephonyProvider.db.execSQL("INSERT INTO images VALUES($it, '/sdcard/DCIM/img$it.jpg')") }
        val chat = openChat().get()
        chat.findViewById<ImageButton>(R.id.smsReplyAttachmentButton).performClick()
        val sheet = chat.findViewById<View>(R.id.sms_chat_gallery_container)
        assertEquals(View.VISIBLE, sheet.visibility)
        layout(chat.window.decorView)
        val gallery = chat.findViewById<RecyclerView>(R.id.gallery_rv)
        assertEquals(4, gallery.adapter!!.itemCount) // the camera, then three images
        gallery.getChildAt(1).performClick() // the newest image
        val reply = chat.supportFragmentManager.fragments.filterIsInstance<com.veldaren.rocketl.customcontent.sms.chat.SMSReplyFragment>().single()
        assertEquals(listOf("/sdcard/DCIM/img3.jpg"), reply.attachments.keys.toList())
        // The shutter in the camera row adds a second attachment, a file with content.
        gallery.getChildAt(0).findViewById<View>(R.id.imageView_shutter_release).performClick()
        assertEquals(2, reply.attachments.size)
        assertTrue(java.io.File(reply.attachments.keys.last()).length() > 0)
    }

    @Test
    fun emojiSheetShowsOwnedEmojisAndAPickGoesToTheReply() {
        val chat = openChat().get()
        chat.findViewById<ImageButton>(R.id.smsEmojiButton).performClick()
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.sms_chat_emoji_container).visibility)
        layout(chat.window.decorView)
        val tabs = chat.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        // The first tab lists owned emojis, and the recent header stays hidden until something is
        // picked.
        assertEquals("Your Emojis", tabs.getTabAt(0)!!.text)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.recent_emoji_tv).visibility) // nothing picked yet
        val grid = chat.findViewById<RecyclerView>(R.id.emoji_store_rv)
        assertEquals(8, grid.adapter!!.itemCount)
        // Picking the fourth emoji puts it in the reply field and adds one entry to the recent
        // list, which shows its header.
        grid.getChildAt(3).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("👍", chat.findViewById<EditText>(R.id.smsReplyEditText).text.toString())
        assertEquals(1, chat.findViewById<RecyclerView>(R.id.recent_emoji_rv).adapter!!.itemCount)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.recent_emoji_tv).visibility)
    }

    @Test
    fun recipientsDialogOpensTheContactOrAddsTheNumber() {
        // One recipient is a saved contact with id 42, and the other is a bare number.
        val thread = SMSThread(7, "5551234", "Ann", null, arrayListOf(
            com.veldaren.rocketl.customcontent.sms.model.ChatRecipient.RecipientContact(FavoriteContact(42, "Ann", "5551234", null)),
            com.veldaren.rocketl.customcontent.sms.model.ChatRecipient.SmsRecipient("5559876")))
        val chat = Robolectric.buildActivity(SMSChatActivity::class.java,
            Intent(app, SMSChatActivity::class.java).putExtra("thread", thread)).setup().get()
        // Tapping the title opens the recipients dialog under the tag "recipients", after the
        // looper runs the fragment transaction.
        chat.findViewById<TextView>(R.id.sms_chat_title).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = chat.supportFragmentManager.findFragmentByTag("recipients") as androidx.fragment.app.DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.chat_recipient_rv)
        layout(list)
        // The contact row shows a name and a number, and the bare number row shows only the
        // number.
        assertEquals(listOf("Ann", "5551234", "5559876"), texts(list))
        list.getChildAt(0).performClick()
        // The contact row opens the contact by its id, 42.
        assertEquals("content://com.android.contacts/contacts/42", shadowOf(app).nextStartedActivity.data.toString())
        // The bare number row starts an insert-contact intent carrying the number.
        list.getChildAt(1).performClick()
        val insert = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("5559876", insert.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE))
    }

    @Test
    fun mmsObserverRegistersOnceBroadcastsAndUnregisters() {
        val controller = Robolectric.buildService(MmsObserverService::class.java).create()
        // The first start registers the MMS inbox observer.
        controller.startCommand(0, 1)
        controller.startCommand(0, 2) // a repeated start keeps one observer
        val inbox = Uri.parse("content://mms/inbox/")
        val resolver = shadowOf(app.contentResolver)
        assertEquals(1, resolver.getContentObservers(inbox).size)
        resolver.getContentObservers(inbox).single().dispatchChange(false, inbox)
        ShadowLooper.idleMainLooper()
        // A change on the inbox is sent on as an MMS_RECEIVED broadcast.
        assertEquals("com.myhomescreen.weather.action.MMS_RECEIVED", shadowOf(app).broadcastIntents.last().action)
        controller.destroy()
        // Destroying the service removes its observer.
        assertTrue(resolver.getContentObservers(inbox).isEmpty())
    }
}
