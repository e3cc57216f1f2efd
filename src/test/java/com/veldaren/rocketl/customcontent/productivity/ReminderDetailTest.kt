/*
 * Drives ReminderDetailActivity against the Room RemindersDatabase. JUnit builds a new test
 * instance per test, so the db field's initializer clears the hub singletons first and the
 * database is bound to the current application. One test inserts a reminder with one task and
 * opens the screen by id. It then adds a task through the dialog, swipes the first task away and
 * deletes the reminder, polling until the row is gone. Two smaller tests cover the empty-task
 * state for an id with no reminder and the screen closing when no id is passed.
 */
package com.veldaren.rocketl.customcontent.productivity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.customcontent.productivity.reminders.data.db.RemindersDatabase
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.Reminder
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.ReminderTask
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.detail.AddReminderTaskDialogFragment
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.detail.ReminderDetailActivity
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.detail.ReminderTaskAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ReminderDetailTest {
    /**
     * resetHubSingletons runs before getDatabase, so no database left over from an earlier
     * Application is reused.
     */
    private val db = resetHubSingletons().let { RemindersDatabase.getDatabase(ApplicationProvider.getApplicationContext<LauncherApp>()) }
    private val dao = db.remindersDao()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Same polling idea as elsewhere: 200 tries at 10 ms gives about 2 s.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) { ShadowLooper.idleMainLooper(); if (condition()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    @Test
    fun reminderDetailShowsAddsAndDeletesTasks() {
        // The id returned by insertReminder links both the task row and the intent extra.
        val id = io { dao.insertReminder(Reminder(0, "Groceries", Date(), Date(), 0, "09:00 AM", 0, true)) }
        io { dao.insertReminderTask(ReminderTask(reminderId = id, name = "Milk")) }
        val intent = Intent(LauncherApp.application, ReminderDetailActivity::class.java).putExtra("reminder_id_extra", id)
        val activity = Robolectric.buildActivity(ReminderDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_reminder_detail)
        waitFor { activity.findViewById<TextView>(R.id.tv_reminder_detail_title).text == "Groceries" && list.adapter?.itemCount == 1 }

        activity.findViewById<android.view.View>(R.id.fab_reminder_detail).performClick()
        ShadowLooper.idleMainLooper()
        // The fab shows the add dialog under the tag "addTask", which is how the test finds it.
        val dialog = activity.supportFragmentManager.findFragmentByTag("addTask") as AddReminderTaskDialogFragment
        dialog.rootView.findViewById<EditText>(R.id.et_fragment_tasks_add_dialog_task).setText("Eggs")
        dialog.rootView.findViewById<android.view.View>(R.id.iv_fragment_tasks_add_dialog_submit).performClick()
        waitFor { list.adapter?.itemCount == 2 }

        // The layout pass creates the view holder that findViewHolderForAdapterPosition(0) needs.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        // Calls the swipe callback directly instead of simulating a gesture; position 0 is Milk,
        // so only Eggs should remain.
        activity.SwipeToDeleteCallback(list.adapter as ReminderTaskAdapter).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.RIGHT)
        waitFor { (list.adapter as ReminderTaskAdapter).currentList.map { it.name } == listOf("Eggs") }

        // The screen finishes at once, but the row is deleted asynchronously, so the count is
        // polled with raw SQL off the main thread.
        activity.findViewById<android.view.View>(R.id.iv_reminder_detail_delete).performClick()
        assertTrue(activity.isFinishing)
        waitFor { io { db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM reminder").use { it.moveToFirst(); it.getInt(0) } } == 0 }
    }

    @Test
    fun detailIconsHaveArtAndTheEmptyListSaysSo() {
        // No reminder with id 42 exists, so the task list stays empty and the empty-state text
        // appears.
        val intent = Intent(LauncherApp.application, ReminderDetailActivity::class.java).putExtra("reminder_id_extra", 42L)
        val activity = Robolectric.buildActivity(ReminderDetailActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.tv_reminder_detail_no_tasks).isShown }
        assertEquals("No tasks yet", activity.findViewById<TextView>(R.id.tv_reminder_detail_no_tasks).text.toString())
        for (icon in listOf(R.id.iv_reminder_detail_back, R.id.iv_reminder_detail_delete, R.id.fab_reminder_detail))
            // Each icon must have a drawable and a non-zero laid-out size.
            activity.findViewById<android.widget.ImageView>(icon).apply { assertTrue(drawable != null && width > 0 && height > 0) }
    }

    @Test
    fun missingReminderIdClosesTheScreen() {
        // Without the id extra the activity finishes during setup and never fills in the title.
        val activity = Robolectric.buildActivity(ReminderDetailActivity::class.java, Intent(LauncherApp.application, ReminderDetailActivity::class.java)).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals("", activity.findViewById<TextView>(R.id.tv_reminder_detail_title).text.toString())
    }
}
