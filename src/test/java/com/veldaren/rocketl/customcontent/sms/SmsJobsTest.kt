package com.veldaren.rocketl.customcontent.sms

import android.Manifest
import android.app.Application
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowRoleManager

@RunWith(RobolectricTestRunner::class)
class SmsJobsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        FakeTelephonyProvider.install()
        FakeTelephonyProvider.sms(1, 7, "5551234", "Are you coming?", now - 3 * 86_400_000L, 1)
        FakeTelephonyProvider.sms(2, 7, "5551234", "On my way", now - 3_600_000L, 2)
    }

    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    private fun openChat(): ActivityController<SMSChatActivity> {
        val thread = SMSInboxDataImpl(app).getThreadByAddress("5551234")!!
        val controller = Robolectric.buildActivity(SMSChatActivity::class.java,
            Intent(app, SMSChatActivity::class.java).putExtra("thread", thread)).setup()
        layout(controller.get().findViewById(R.id.sms_chat_rv))
        return controller
    }

    private fun layout(view: View) {
        ShadowLooper.idleMainLooper()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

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
        val contacts = (1..6).map { FavoriteContact(it.toLong(), "Contact $it", "55500$it", null, it != 2) } +
            FavoriteContact(9, "Ann", "5551234", null)
        val adapter = ContactsAdapter(launcher, contacts)
        val list = RecyclerView(launcher).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(launcher) }
        assertEquals(LauncherAppState.getInstance().invariantDeviceProfile.numColumns, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 1) }
        assertEquals("Contact 2", holder.itemView.findViewById<TextView>(R.id.contactNameTextView).text)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.notification).visibility)

        adapter.startMessageIntent(contacts[6]) // no READ_SMS: the dialer
        assertEquals("tel:5551234", shadowOf(app).nextStartedActivity.data.toString())
        grant(Manifest.permission.READ_SMS)
        adapter.startMessageIntent(contacts[0]) // no conversation with this number: nothing opens
        assertNull(waitForStartedActivity())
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
        list.getChildAt(6).performClick()
        assertEquals("Ann", clicked?.contactName)
    }

    @Test
    fun conversationShowsSmsAndMmsAndOpensImages() {
        FakeTelephonyProvider.db.execSQL("INSERT INTO mms VALUES(30, 7, ${(now - 60_000L * 30) / 1000}, 1)")
        FakeTelephonyProvider.db.execSQL("INSERT INTO part VALUES(31, 30, 'image/png', NULL)")
        FakeTelephonyProvider.db.execSQL("INSERT INTO part VALUES(32, 30, 'text/plain', 'Look at this')")
        val chat = openChat().get()
        val list = chat.findViewById<RecyclerView>(R.id.sms_chat_rv)
        assertEquals(3, list.adapter!!.itemCount)
        val shown = texts(list)
        assertTrue(shown.containsAll(listOf("Are you coming?", "On my way", "Look at this")))
        assertTrue(shown.any { it.matches(Regex("\\d\\d:\\d\\d [AP]M on \\w{3} \\d\\d, \\d{4}")) }) // older than today

        val mmsRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains("Look at this") }
        val images = mmsRow.findViewById<android.widget.LinearLayout>(R.id.smsChatAttachmentContainer)
        assertEquals(1, images.childCount)
        images.getChildAt(0).performClick()
        val gallery = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenGalleryActivity::class.java.name, gallery.component!!.className)
        assertEquals("content://mms/part/31", gallery.getStringArrayExtra("extra_images")!![0])
    }
}
