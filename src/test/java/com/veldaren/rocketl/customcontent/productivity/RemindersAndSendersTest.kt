/*
 * Robolectric tests for the productivity panel's reminders and urgent-sender groups, using the
 * real dialogs, the launcher's personal hub, Room storage and the alarm and notification shadows.
 * The add-reminder and edit-group dialogs are tested in two ways: alone, through their listener
 * interfaces, and inside MainLauncher. In the launcher, hub() opens the panel by intent action,
 * and assertRows polls a RecyclerView until background database work shows up as rows. Work that
 * touches Room runs on an executor or on Dispatchers.IO and is awaited before any assertion.
 * Alarms and notifications are read back from Robolectric's AlarmManager and NotificationManager
 * shadows.
 */
package com.veldaren.rocketl.customcontent.productivity

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.productivity.email.ui.inbox.InboxFragment
import com.veldaren.rocketl.customcontent.productivity.personal_hub.ui.PersonalHubFragment
import com.veldaren.rocketl.customcontent.productivity.reminders.RecurringReminderAlarmManager
import com.veldaren.rocketl.customcontent.productivity.reminders.data.db.RemindersDatabase
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.detail.ReminderDetailActivity
import com.veldaren.rocketl.notifications.NotificationChannels
import java.util.concurrent.Executors
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.R
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.customcontent.productivity.personal_hub.UrgentSendersResult
import com.veldaren.rocketl.customcontent.productivity.personal_hub.db.UrgentSendersGroup
import com.veldaren.rocketl.customcontent.productivity.personal_hub.db.UrgentSendersGroupMember
import com.veldaren.rocketl.customcontent.productivity.personal_hub.repository.UrgentSendersRepository
import com.veldaren.rocketl.customcontent.productivity.personal_hub.ui.EditUrgentSendersGroupDialogFragment
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.Reminder
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.AddReminderDialogFragment
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.RemindersViewHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RemindersAndSendersTest {

    /**
     * A bare AppCompatActivity set up through onResume, used to host dialogs and as a context for
     * views that don't need the launcher.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun recurringReminderIsBuiltFromTheFieldsOrAsksForThem() {
        val dialog = AddReminderDialogFragment.create()
        // Stays null until the dialog hands over a reminder, so it shows whether a submit got
        // through to the listener.
        var got: Pair<Reminder, List<Int>>? = null
        dialog.onAddReccurentRemindersListener = object : AddReminderDialogFragment.OnAddRecurringReminderListener {
            override fun onAddReminder(reminder: Reminder, daysOfWeek: List<Int>) { got = reminder to daysOfWeek }
        }
        dialog.show(activity().supportFragmentManager, "add")
        // Idling runs the pending fragment transaction, so the dialog's view exists before
        // rootView is read.
        ShadowLooper.idleMainLooper()
        val root = dialog.rootView
        // Submitting with every field empty must not reach the listener.
        root.findViewById<android.view.View>(R.id.cv_fragment_add_reminder).performClick()
        assertNull(got)
        // The snackbar is looked up in the dialog's own window decor view, because that is where
        // the dialog shows it.
        ShadowLooper.idleMainLooper()
        assertEquals("Please fill out all fields", dialog.dialog!!.window!!.decorView
            .findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

        root.findViewById<EditText>(R.id.et_fragment_add_reminder_name).setText("Gym")
        // Each date field opens a DatePickerDialog on click, and its listener is called directly.
        // DatePicker counts months from zero, so month 0 is January: the start becomes 3 January
        // 2030 and the end 20 January 2030.
        for ((field, day) in listOf(R.id.et_fragment_add_reminder_start_date to 3, R.id.et_fragment_add_reminder_end_date to 20)) {
            root.findViewById<EditText>(field).performClick()
            val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
            org.robolectric.Shadows.shadowOf(picker).onDateSetListenerCallback.onDateSet(null, 2030, 0, day)
        }
        // The time picker is bypassed by calling the dialog's own onTimeSet with 14:30.
        dialog.onTimeSet(null, 14, 30)
        // Friday is clicked twice, and the expected days below hold only Monday and Wednesday, so
        // a second click on a day clears it again.
        for (d in listOf(R.id.fragment_add_reminder_mo, R.id.fragment_add_reminder_we, R.id.fragment_add_reminder_fr, R.id.fragment_add_reminder_fr))
            root.findViewById<TextView>(d).performClick()
        root.findViewById<android.view.View>(R.id.cv_fragment_add_reminder).performClick()

        val (reminder, days) = got!!
        assertEquals("Gym", reminder.name)
        // The start date is read from the model, while the end date is read from its field text;
        // both are in US month/day/year form.
        assertEquals("01/03/2030", SimpleDateFormat("MM/dd/yyyy", Locale.US).format(reminder.startDate))
        assertEquals("01/20/2030", root.findViewById<EditText>(R.id.et_fragment_add_reminder_end_date).text.toString())
        // 14:30 is formatted as 02:30 PM, while the stored millis still give hour 14 on the
        // 24-hour clock.
        assertEquals("02:30 PM", reminder.timeFormatted)
        assertEquals(14, Calendar.getInstance().apply { timeInMillis = reminder.time }.get(Calendar.HOUR_OF_DAY))
        // Days arrive as Calendar constants, in the order they were picked.
        assertEquals(listOf(Calendar.MONDAY, Calendar.WEDNESDAY), days)
    }

    /**
     * Calls resetHubSingletons, starts MainLauncher with an intent whose action ends in the given
     * suffix, and idles so the launch work settles. Returns the launcher together with its
     * right-swipe container, where the hub views are found.
     */
    private fun hub(action: String): Pair<MainLauncher, View> {
        resetHubSingletons()
        val launcher = Robolectric.buildActivity(MainLauncher::class.java, Intent(LauncherApp.application, MainLauncher::class.java)
            .setAction("com.myhomescreen.weather.action.$action")).setup().get()
        ShadowLooper.idleMainLooper()
        return launcher to launcher.findViewById(R.id.right_swipe_content_container)
    }

    /**
     * Polls up to 300 times, about 10 ms apart, until the text views with the given id read
     * exactly the expected strings in order. Each pass idles the main looper and measures and lays
     * out the list at 1080x1920, because children exist only after layout. The last list seen is
     * what gets asserted, so a timeout reports what was actually shown.
     */
    private fun assertRows(list: RecyclerView, id: Int, vararg expected: String) {
        var shown = emptyList<String>()
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper(); list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
            if (shown == expected.toList()) break
            Thread.sleep(10)
        }
        assertEquals(expected.toList(), shown)
    }

    /**
     * single() fails if the launcher holds no PersonalHubFragment, or more than one.
     */
    private fun hubFragment(launcher: MainLauncher) = launcher.supportFragmentManager.fragments.filterIsInstance<PersonalHubFragment>().single()

    @Test
    fun hubRemindersAreStoredListedOpenedAndNotifiedOnTheirDays() {
        val (launcher, panel) = hub("VIEW_PERSONALHUB_REMINDER")
        // Room refuses main-thread queries by default, so the seed row is written on a worker
        // thread and get() waits until it is stored.
        Executors.newSingleThreadExecutor().submit { RemindersDatabase.getDatabase(LauncherApp.application).remindersDao()
            .insertReminder(Reminder(0, "Call mom", Date(), Date(), 0, "", 0, true)) }.get()
        // Tapping the reminders heading opens the add dialog as a child of the hub fragment, under
        // the tag add_reminder.
        panel.findViewById<View>(R.id.tv_personal_hub_reminders).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = hubFragment(launcher).childFragmentManager.findFragmentByTag("add_reminder") as AddReminderDialogFragment
        val root = dialog.rootView
        root.findViewById<View>(R.id.cv_fragment_add_reminder).performClick() // nothing filled in: nothing stored
        root.findViewById<EditText>(R.id.et_fragment_add_reminder_name).setText("Gym")
        for ((field, day) in listOf(R.id.et_fragment_add_reminder_start_date to 3, R.id.et_fragment_add_reminder_end_date to 20)) {
            root.findViewById<EditText>(field).performClick()
            org.robolectric.Shadows.shadowOf(ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog).onDateSetListenerCallback.onDateSet(null, 2030, 0, day)
        }
        dialog.onTimeSet(null, 14, 30)
        for (d in listOf(R.id.fragment_add_reminder_mo, R.id.fragment_add_reminder_we)) root.findViewById<TextView>(d).performClick()
        root.findViewById<View>(R.id.cv_fragment_add_reminder).performClick()

        val list = panel.findViewById<RecyclerView>(R.id.rv_personal_hub_reminders)
        // The seeded row comes first and the one added through the dialog second.
        assertRows(list, R.id.tv_item_reminder_title, "Call mom", "Gym")
        // Clicking the added reminder's row starts the detail screen; its intent is kept so its id
        // can be compared with the notification's.
        list.getChildAt(1).performClick()
        val opened = org.robolectric.Shadows.shadowOf(launcher).nextStartedActivity
        assertEquals(ReminderDetailActivity::class.java.name, opened.component!!.className)

        // Keeps only alarms whose PendingIntent targets the recurring-reminder receiver, leaving
        // out any other alarms the launcher schedules.
        val alarms = org.robolectric.Shadows.shadowOf(launcher.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .filter { org.robolectric.Shadows.shadowOf(it.operation).savedIntent.component?.className == RecurringReminderAlarmManager.Receiver::class.java.name }
        // There is one alarm per picked day. From a 3 January 2030 start, the first Monday is 7
        // January and the first Wednesday is 9 January, both at 14:30. Sorting makes the check
        // independent of scheduling order.
        assertEquals(listOf("Mon 01/07 14:30", "Wed 01/09 14:30"), alarms.map { SimpleDateFormat("EEE MM/dd HH:mm", Locale.US).format(Date(it.triggerAtTime)) }.sorted())
        // Each alarm repeats weekly, at seven times INTERVAL_DAY.
        assertTrue(alarms.all { it.interval == AlarmManager.INTERVAL_DAY * 7 })
        // Calling the receiver directly with the first alarm's saved intent plays the alarm going
        // off, which must post exactly one notification.
        RecurringReminderAlarmManager.Receiver().onReceive(launcher, org.robolectric.Shadows.shadowOf(alarms[0].operation).savedIntent)
        val notice = org.robolectric.Shadows.shadowOf(launcher.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // Channel and title are joined so that a single assertion reports both.
        assertEquals(NotificationChannels.RECURRENT_REMINDER_ID + "|Gym", notice.channelId + "|" + notice.extras.getString("android.title"))
        val tap = org.robolectric.Shadows.shadowOf(notice.contentIntent).savedIntent
        assertEquals(ReminderDetailActivity::class.java.name, tap.component!!.className)
        // The defaults differ (-1 and -2), so the check fails if either intent lacks the id.
        // Otherwise it shows that the row and the notification open the same reminder.
        assertEquals(opened.getLongExtra("reminder_id_extra", -1), tap.getLongExtra("reminder_id_extra", -2))
    }

    @Test
    fun hubListsTheAccountsUrgentSendersGroupsAndEditsThem() {
        // Groups are stored per account, so the account preference is set before the launcher
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(LauncherApp.application).edit().putString(InboxFragment.PREF_ACCOUNT, "me@mail.example").apply()
        val (launcher, panel) = hub("VIEW_PERSONALHUB_NEWS")
        panel.findViewById<TabLayout>(R.id.tl_personal_hub_categories).getTabAt(0)!!.select()
        // Runs the action that opens the edit-group dialog, idles so the child fragment gets
        // attached, and returns the dialog's root view.
        fun dialog(open: () -> Unit): View {
            open(); ShadowLooper.idleMainLooper()
            return (hubFragment(launcher).childFragmentManager.findFragmentByTag("edit_urgent_senders_group") as EditUrgentSendersGroupDialogFragment).rootView
        }
        // Opens the dialog, types a group name and submits it; used both to create a group and to
        // rename an existing one.
        fun name(open: () -> Unit, text: String) = dialog(open).apply {
            findViewById<EditText>(R.id.et_dialog_fragment_edit_urgent_senders_group_group_name).setText(text)
            findViewById<View>(R.id.iv_dialog_fragment_edit_urgent_senders_group_group_submit).performClick()
            ShadowLooper.idleMainLooper()
        }
        // Each tap on the add link opens a fresh dialog, creating Family and then Work.
        for (group in listOf("Family", "Work")) name({ panel.findViewById<View>(R.id.tv_personal_hub_urgent_senders_add).performClick() }, group)
        val list = panel.findViewById<RecyclerView>(R.id.rv_personal_hub_urgent_senders)
        assertRows(list, R.id.tv_item_urgent_senders_group_name, "Family", "Work")
        // Tapping the first row's name opens the dialog for that group; submitting Home renames
        // Family.
        name({ list.getChildAt(0).findViewById<View>(R.id.tv_item_urgent_senders_group_name).performClick() }, "Home")
        // The add-member link opens the form with the member email field instead of the group
        // name.
        val member = dialog { list.getChildAt(0).findViewById<View>(R.id.tv_item_urgent_senders_group_add_member).performClick() }
        val email = member.findViewById<EditText>(R.id.et_dialog_fragment_edit_urgent_senders_group_member_email)
        // A blank email is submitted first.
        email.setText("  ") // blank: ignored, the dialog stays
        member.findViewById<View>(R.id.iv_dialog_fragment_edit_urgent_senders_group_member_submit).performClick()
        email.setText("mom@mail.example")
        member.findViewById<View>(R.id.iv_dialog_fragment_edit_urgent_senders_group_member_submit).performClick()
        // The renamed group keeps its first slot. The second group has no members, so it shows a
        // placeholder text.
        assertRows(list, R.id.tv_item_urgent_senders_group_name, "Home", "Work")
        assertRows(list, R.id.tv_item_urgent_senders_group_members, "mom@mail.example", "No members yet")
    }

    @Test
    fun reminderRowShowsTheTimeIn12Or24Hours() {
        // A plain FrameLayout parent is enough for from() to inflate the row.
        val parent = FrameLayout(activity())
        val holder = RemindersViewHolder.from(parent)
        // Today at 21:05; only the hour and minute matter to the time shown.
        val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 21); set(Calendar.MINUTE, 5) }.timeInMillis
        val reminder = Reminder(1, "Call mom", Date(), Date(), time, "", 0, true)
        holder.bind(reminder)
        assertEquals("Call mom", holder.itemView.findViewById<TextView>(R.id.tv_item_reminder_title).text.toString())
        // With the default 12-hour setting, 21:05 is shown as 09:05 PM.
        assertEquals("09:05 PM", holder.itemView.findViewById<TextView>(R.id.tv_item_reminder_time).text.toString())
        // After the shared setting switches to 24 hours, rebinding the same reminder shows 21:05.
        SettingsItemPresenter.getInstance(LauncherApp.application).setEmailTimeFormateIs12(false)
        holder.bind(reminder)
        assertEquals("21:05", holder.itemView.findViewById<TextView>(R.id.tv_item_reminder_time).text.toString())
    }

    @Test
    fun urgentSendersGroupIsRenamedOrGetsAMember() {
        // Records every listener call in order, so the final assertion also proves that the blank
        // submit called nothing.
        val calls = ArrayList<String>()
        val listener = object : EditUrgentSendersGroupDialogFragment.OnEditUrgentSendersGroupListener {
            override fun onChangeUrgentSendersGroupName(name: String) { calls.add("name:$name") }
            override fun onAddUrgentSendersGroupMember(email: String) { calls.add("member:$email") }
            override fun onNoGroupNameEntered() { calls.add("none") }
        }
        val host = activity()
        // create(0, null) gives the form with the group-name field; create(1) below gives the
        // member-email form.
        val rename = EditUrgentSendersGroupDialogFragment.create(0, null).apply { this.listener = listener }
        rename.show(host.supportFragmentManager, "rename")
        ShadowLooper.idleMainLooper()
        val submit = rename.rootView.findViewById<android.view.View>(R.id.iv_dialog_fragment_edit_urgent_senders_group_group_submit)
        submit.performClick() // blank: ignored
        rename.rootView.findViewById<EditText>(R.id.et_dialog_fragment_edit_urgent_senders_group_group_name).setText("  Family ")
        // Surrounding spaces are trimmed before the name reaches the listener.
        submit.performClick()
        // After a rename the dialog stays added, unlike the member dialog below, which is gone
        // after its submit.
        assertTrue(rename.isAdded)

        val member = EditUrgentSendersGroupDialogFragment.create(1).apply { this.listener = listener }
        member.show(host.supportFragmentManager, "member")
        ShadowLooper.idleMainLooper()
        // The trailing space is trimmed from the email too.
        member.rootView.findViewById<EditText>(R.id.et_dialog_fragment_edit_urgent_senders_group_member_email).setText("boss@work.example ")
        member.rootView.findViewById<android.view.View>(R.id.iv_dialog_fragment_edit_urgent_senders_group_member_submit).performClick()
        ShadowLooper.idleMainLooper()
        // onNoGroupNameEntered was never called, so a blank rename is dropped without that
        // callback.
        assertEquals(listOf("name:Family", "member:boss@work.example"), calls)
        assertTrue(!member.isAdded)
    }

    @Test
    fun urgentSendersAreStoredPerAccountAndBadInsertsGiveError() = runBlocking(Dispatchers.IO) {
        val repo = UrgentSendersRepository.getRepository(ApplicationProvider.getApplicationContext())
        // The success result carries the new group's id, which becomes the parent of the members
        // below.
        val family = (repo.insertUrgentSendersGroup(UrgentSendersGroup(name = "Family", email = "me@mail.example")) as UrgentSendersResult.Success).data
        repo.insertUrgentSendersGroup(UrgentSendersGroup(name = "Other", email = "other@mail.example"))
        repo.insertUrgentSendersGroupMember(UrgentSendersGroupMember(parentGroupId = family, email = "mom@mail.example"))
        repo.insertUrgentSendersGroupMember(UrgentSendersGroupMember(parentGroupId = family, email = "dad@mail.example"))

        // Each query returns a Flow, and first() takes its current value.
        val groups = (repo.getUrgentSendersGroups("me@mail.example") as UrgentSendersResult.Success).data.first()
        assertEquals(listOf("Family"), groups.map { it.name })
        val members = (repo.getUrgentSendersGroupMembers(family) as UrgentSendersResult.Success).data.first()
        // Members come back in insertion order.
        assertEquals(listOf("mom@mail.example", "dad@mail.example"), members.map { it.email })
        // a member of a group that does not exist breaks the foreign key
        assertTrue(repo.insertUrgentSendersGroupMember(UrgentSendersGroupMember(parentGroupId = 999, email = "x@mail.example")) is UrgentSendersResult.Error)
    }
}
