/*
 * Covers the inbox's user-facing notices and two small adapters, each test standing alone. The
 * first checks that random home-screen reminder texts carry intents matching their wording, plus
 * the setup-account intent and the 24-hour constant. The second checks that posted notifications
 * keep separate tap extras and that a null context posts nothing. The third checks that
 * CloudFunctionResponse ranks an error above data. The fourth drives LabelsAdapter clicks and
 * ContactsAdapter filtering. The last covers the overlay-permission dialog's button and its
 * dismiss callback.
 */
package com.veldaren.rocketl.customcontent.productivity

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.productivity.email.adapters.ContactsAdapter
import com.veldaren.rocketl.customcontent.productivity.email.adapters.LabelsAdapter
import com.veldaren.rocketl.customcontent.productivity.email.api.CloudFunctionResponse
import com.veldaren.rocketl.customcontent.productivity.email.api.InboxApiResult
import com.veldaren.rocketl.customcontent.productivity.email.ui.widget.AppOverlayDialogFragment
import com.veldaren.rocketl.customcontent.productivity.email.ui.widget.HomesScreenReminderUtils
import com.veldaren.rocketl.customcontent.productivity.email.utils.InboxUtils
import com.veldaren.rocketl.customcontent.productivity.email.vo.Contact
import com.veldaren.rocketl.customcontent.productivity.email.vo.Recipient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InboxNoticesTest {

    @Test
    fun homeScreenRemindersOpenTheMatchingLauncherScreen() {
        // The content is chosen at random, so 40 draws give each variant a chance to be checked.
        repeat(40) {
            val morning = HomesScreenReminderUtils.getRandomMorningContent(0)
            assertEquals("com.myhomescreen.weather.action.VIEW_INBOX", morning.intent.action)
            assertTrue(!morning.text.contains("_"))
            val day = HomesScreenReminderUtils.getRandomDayContent()
            // The expected action is inferred from the text: "news" in any case, or "stories",
            // must map to the news screen, and anything else must map to the reminder screen.
            val news = day.text.contains("news", true) || day.text.contains("stories")
            assertEquals(if (news) "com.myhomescreen.weather.action.VIEW_PERSONALHUB_NEWS" else "com.myhomescreen.weather.action.VIEW_PERSONALHUB_REMINDER", day.intent.action)
        }
        val setup = HomesScreenReminderUtils.getSetupAccountContent()
        assertEquals(MainLauncher::class.java.name, setup.intent.component!!.className)
        assertTrue(setup.intent.getBooleanExtra(HomesScreenReminderUtils.SETUP_EMAIL_ACCOUNT_EXTRA, false))
        // 24 h × 60 min × 60 s × 1000 ms = 86,400,000.
        assertEquals(86_400_000L, HomesScreenReminderUtils.get24HourLong())
    }

    @Test
    fun responseReminderAndReadReceiptKeepTheirOwnTapExtras() {
        val app = LauncherApp.application
        InboxUtils.sendResponseReminderNotification(app, "ann@mail.example", 7)
        InboxUtils.sendReadReceiptPushNotification(app, "Your email to bob was opened", "Lunch")
        // With a null context nothing is posted, which is why only two notifications are counted
        // below.
        InboxUtils.sendResponseReminderNotification(null, "ignored", 8)
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(2, posted.size)
        // Picked by title rather than by position, so the order in which the two were posted does
        // not matter.
        val reminder = posted.first { it.extras.getString("android.title") == "Response Reminder" }
        assertEquals("Remember to send a reply to ann@mail.example", reminder.extras.getCharSequence("android.text").toString())
        // savedIntent is the Intent wrapped in the PendingIntent. The reminder's tap must carry
        // its own flag and not the read-receipt one.
        val reminderTap = shadowOf(reminder.contentIntent).savedIntent
        assertTrue(reminderTap.getBooleanExtra("responseReminderExtra", false))
        assertTrue(!reminderTap.hasExtra("readReceiptExtra"))
    }

    @Test
    fun cloudFunctionErrorOutranksData() {
        // A response holding only data is a Success. A response with an error string is a
        // ServerError even when data is present, and so is one that has neither.
        assertEquals(InboxApiResult.Success("ok"), CloudFunctionResponse("ok").getResult())
        assertTrue(CloudFunctionResponse("ok", "quota").getResult() is InboxApiResult.ServerError)
        assertTrue(CloudFunctionResponse<String>().getResult() is InboxApiResult.ServerError)
    }

    @Test
    fun labelsAndContactListsSelectAndFilter() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = ArrayList<String>()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = LabelsAdapter(listOf("Inbox", "Social", "Promotions"), object : LabelsAdapter.OnLabelSelectedListener {
            override fun onLabelSelected(label: String) { picked.add(label) }
        })
        activity.setContentView(list)
        // A measure and layout pass creates the row views that getChildAt reads.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        // Row 0 is never clicked, so the listener must report exactly the two clicked labels, in
        // click order.
        list.getChildAt(1).performClick()
        list.getChildAt(2).performClick()
        assertEquals(listOf("Social", "Promotions"), picked)

        val contacts = ContactsAdapter(activity, 0, listOf<Recipient>(Contact("Ann Lee", "ann@mail.example", null), Contact("Bob", "bob@mail.example", null)))
        // Filtering publishes its results through the main looper, hence the idle. "LEE" matching
        // "Ann Lee" shows that the match ignores case.
        contacts.filter.filter("LEE"); ShadowLooper.idleMainLooper()
        assertEquals(1, contacts.count)
        // A typed address that matches no contact is offered as the first item, so it can still be
        // chosen as a recipient.
        contacts.filter.filter("new@mail.example"); ShadowLooper.idleMainLooper()
        assertEquals("new@mail.example", contacts.getItem(0)!!.value)
        // A null convertView makes the adapter inflate a fresh row, whose name field must show the
        // typed address.
        val row = contacts.getView(0, null, FrameLayout(activity))
        assertEquals("new@mail.example", row.findViewById<TextView>(R.id.item_contact_name_tv).text.toString())
    }

    /**
     * The dialog reports dismissal through this interface on its host activity, and dismissed
     * counts those calls.
     */
    class OverlayHost : AppCompatActivity(), AppOverlayDialogFragment.OnAppOverlayListener {
        var dismissed = 0
        override fun onAppOverlayDialogDismissed() { dismissed++ }
    }

    @Test
    fun overlayPromptAsksForThePermissionAndTellsTheHost() {
        val host = Robolectric.buildActivity(OverlayHost::class.java).setup().get()
        val dialog = AppOverlayDialogFragment()
        dialog.show(host.supportFragmentManager, "overlay")
        ShadowLooper.idleMainLooper()
        // dialog is only non-null after show() has been processed by the idle above.
        dialog.dialog!!.findViewById<Button>(R.id.enable_app_overlay_btn).performClick()
        ShadowLooper.idleMainLooper()
        // A single click must show the toast, open the system overlay-permission settings and
        // notify the host exactly once.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please turn on Draw-on-Top permission for "))
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(host).nextStartedActivity.action)
        assertEquals(1, host.dismissed)
    }
}
