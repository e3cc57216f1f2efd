/*
 * Shows one reminder's title and its task list, and lets the user add tasks through a dialog,
 * swipe tasks right to delete them, and delete the whole reminder. The reminder id comes from the
 * launching intent's "reminder_id_extra" and feeds two streams observed from RemindersViewModel.
 * One stream fills the title and the reminder field, and the other fills the task list. The click
 * handlers, onAddTask and swipe deletion all read the reminder's name or id from that field. Each
 * user action is logged through Utils.trackEvent before the matching view-model call.
 */
package com.veldaren.rocketl.customcontent.productivity.reminders.ui.detail

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.productivity.base.BaseActivity
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.Reminder
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.ReminderTask
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.RemindersViewModel
import com.veldaren.rocketl.databinding.ActivityReminderDetailBinding
import com.veldaren.rocketl.util.Utils

class ReminderDetailActivity : BaseActivity(), AddReminderTaskDialogFragment.OnAddReminderTaskListener {

    lateinit var binding: ActivityReminderDetailBinding
    lateinit var viewModel: RemindersViewModel
    /**
     * Assigned only by the reminder observer, from each non-null value it receives.
     */
    lateinit var reminder: Reminder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reminder_detail)

        // A missing extra reads as -1, and that value closes the activity without reading on.
        intent?.getLongExtra("reminder_id_extra", -1)?.let { reminderId ->
            if (reminderId == -1L) {
                finish()
                return
            }
        }

        // The view model is scoped to this activity, so both observers, the click handlers and the
        // swipe callback share one instance.
        viewModel = ViewModelProvider(this).get(RemindersViewModel::class.java)
        viewModel.getReminderById(intent!!.extras!!.getLong("reminder_id_extra")).observe(this, Observer { reminder ->
            // Deleting the reminder publishes null before the closing screen stops observing.
            if (reminder == null) return@Observer
            this.reminder = reminder

            binding.tvReminderDetailTitle.text = reminder.name
        })

        viewModel.getReminderTasks().observe(this, Observer { reminderTasks ->
            if (binding.rvReminderDetail.adapter == null) {
                binding.rvReminderDetail.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = ReminderTaskAdapter(viewModel)

                    ItemTouchHelper(SwipeToDeleteCallback(adapter as ReminderTaskAdapter)).attachToRecyclerView(binding.rvReminderDetail)
                }
            }

            // A null or empty list hides the list and shows the empty-state text, and the adapter
            // keeps the last list it was given.
            if (reminderTasks.isNullOrEmpty()) {
                binding.rvReminderDetail.visibility = View.INVISIBLE
                binding.tvReminderDetailNoTasks.visibility = View.VISIBLE
            } else {
                binding.tvReminderDetailNoTasks.visibility = View.INVISIBLE
                binding.rvReminderDetail.visibility = View.VISIBLE
                (binding.rvReminderDetail.adapter as ReminderTaskAdapter).submitList(reminderTasks)
            }
        })

        // Passes the reminder id to the view model only after the task observer above is
        // registered.
        viewModel.getReminderTasks(intent!!.extras!!.getLong("reminder_id_extra"))


        binding.ivReminderDetailBack.setOnClickListener {
            finish()
        }
        binding.fabReminderDetail.setOnClickListener {
            Utils.trackEvent("reminder_task_add_clicked", null, hashMapOf(
                    "reminder_name" to reminder.name), false)
            AddReminderTaskDialogFragment.create().apply {
                listener = this@ReminderDetailActivity

                show(supportFragmentManager, "addTask")
            }
        }

        binding.ivReminderDetailDelete.setOnClickListener {
            Utils.trackEvent("reminder_detail_delete_clicked", null, hashMapOf(
                    "reminder_name" to reminder.name), false)
            // The delete is requested and the screen closes at once, without waiting for a result.
            viewModel.deleteReminder(reminder)
            finish()
        }
    }

    override fun onAddTask(task: String) {
        Utils.trackEvent("reminder_task_added_clicked", null, hashMapOf(
                "reminder_name" to reminder.name,
                "task_name" to task), false)
        // Each added task observes a new result, where a value below zero shows the failure
        // message and any other value shows nothing.
        viewModel.addReminderTask(ReminderTask(reminderId = reminder.id, name = task)).observe(this, Observer { success ->
            if (success < 0) {
                showSnackbar("Failed to add task to reminder.")
            }
        })
    }

    override fun onDismiss(view: View) {
        // Called through the dialog's listener interface when it is dismissed, and only hides the
        // soft keyboard.
        hideKeyboard()
    }

    /**
     * Declared inner so it can read the activity's reminder and viewModel.
     */
    inner class SwipeToDeleteCallback(
            private val adapter: ReminderTaskAdapter
    ) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The task is found by the swiped holder's adapter position in the adapter's current
            // list, and nothing here puts the swiped row back.
            val reminderTask = adapter.currentList[viewHolder.adapterPosition] as ReminderTask
            Utils.trackEvent("reminder_task_delete_swiped", null, hashMapOf(
                    "reminder_name" to reminder.name,
                    "task_name" to reminderTask.name), false)
            viewModel.deleteReminderTask(reminderTask)
        }
    }
}
