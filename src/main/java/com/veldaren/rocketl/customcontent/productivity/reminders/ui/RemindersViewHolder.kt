/*
 * Inflates one reminder row and shows its name and time. The time pattern is picked on every bind
 * from the 12-hour setting, so a change to that setting shows up the next time a row is rebound.
 */
package com.veldaren.rocketl.customcontent.productivity.reminders.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.R.id
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.Reminder
import com.veldaren.rocketl.settings.SettingsItemPresenter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RemindersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    /**
     * Both patterns use a fixed US locale. A reminder at 14:05 shows as "02:05 PM" with this
     * 12-hour pattern and as "14:05" with the 24-hour one below.
     */
    private val timeSdf = SimpleDateFormat("hh:mm aa", Locale.US)
    private val timeMlf = SimpleDateFormat("HH:mm", Locale.US)

    companion object {
        fun from(parent: ViewGroup): RemindersViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reminder, parent, false)
            return RemindersViewHolder(view)
        }
    }

    fun bind(item: Reminder) {
        itemView.findViewById<TextView>(id.tv_item_reminder_title).text = item.name
        // The value in item.time is wrapped in Date, so it is read as milliseconds since the
        // epoch, and it is shown in the device's default time zone.
        itemView.findViewById<TextView>(id.tv_item_reminder_time).text =
            (if (SettingsItemPresenter.getInstance(LauncherApp.application).emailTimeFormateIs12) timeSdf else timeMlf).format(Date(item.time))
    }
}
