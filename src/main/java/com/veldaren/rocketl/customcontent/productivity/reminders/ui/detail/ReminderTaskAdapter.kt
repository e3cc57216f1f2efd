/*
 * Shows a reminder's tasks, given as whole lists through submitList. DIFF lets ListAdapter work
 * out which rows changed.
 */
package com.veldaren.rocketl.customcontent.productivity.reminders.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.ReminderTask
import com.veldaren.rocketl.customcontent.productivity.reminders.ui.RemindersViewModel
import com.veldaren.rocketl.databinding.ItemReminderTaskBinding

/** The tasks of one reminder, one row each showing the task's name. */
class ReminderTaskAdapter(val viewModel: RemindersViewModel) :
    ListAdapter<ReminderTask, ReminderTaskAdapter.TaskViewHolder>(DIFF) {

    /**
     * Inflated through data binding, so the holder keeps the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TaskViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_reminder_task, parent, false))

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        // Finds the name view through the binding's root.
        holder.binding.root.findViewById<TextView>(R.id.tv_item_reminder_task).text = getItem(position).name
    }

    class TaskViewHolder(val binding: ItemReminderTaskBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ReminderTask>() {
            // Rows are the same when ids match. Contents compare by data-class equality, so a
            // renamed task is rebound.
            override fun areItemsTheSame(oldItem: ReminderTask, newItem: ReminderTask) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ReminderTask, newItem: ReminderTask) = oldItem == newItem
        }
    }
}
