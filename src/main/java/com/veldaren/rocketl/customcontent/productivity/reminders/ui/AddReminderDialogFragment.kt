/*
 * Collects a name, a start and end date, a time of day and a set of weekdays for a recurring
 * reminder, then passes a Reminder and the chosen weekdays to a listener. onCreateDialog inflates
 * the layout into rootView, and onActivityCreated wires click handlers onto views found in it, so
 * rootView must exist before those handlers are set up. Date pickers fill startDate and endDate,
 * and the time picker calls back into onTimeSet, which fills time and timeFormatted. Weekday chips
 * add or remove Calendar day constants in daysOfWeek. The confirm card sends the reminder only
 * when hasValidInputs passes; otherwise it shows a Snackbar and keeps the dialog open.
 */
package com.veldaren.rocketl.customcontent.productivity.reminders.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.snackbar.Snackbar
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.R
import com.veldaren.rocketl.customcontent.productivity.reminders.data.model.Reminder
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.Utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddReminderDialogFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    companion object {
        fun create(): AddReminderDialogFragment {
            return AddReminderDialogFragment()
        }
    }

    /**
     * Assigned in onCreateDialog. Reading it earlier throws, because it is lateinit.
     */
    lateinit var rootView: View

    /**
     * If this is null, confirming still tracks the event and dismisses the dialog, but nothing
     * receives the reminder.
     */
    var onAddReccurentRemindersListener: OnAddRecurringReminderListener? = null

    /**
     * Null until a date is picked. The picker sets it to local midnight of the chosen day.
     */
    var startDate: Date? = null
    var endDate: Date? = null
    /**
     * Epoch milliseconds of the date on which the time was picked, with the chosen hour and
     * minute. It is written only by onTimeSet.
     */
    var time: Long = 0
        private set
    var timeFormatted: String? = null
        private set

    /**
     * Locale.US keeps digits and AM/PM markers the same on every device locale. For 14:05, timeSdf
     * gives "02:05 PM" and timeMlf gives "14:05".
     */
    private val dateSdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    private val timeSdf = SimpleDateFormat("hh:mm aa", Locale.US)
    private val timeMlf = SimpleDateFormat("HH:mm", Locale.US)

    /**
     * Holds Calendar.SUNDAY (1) through Calendar.SATURDAY (7) in the order the chips were tapped.
     * The same list object is handed to the listener.
     */
    val daysOfWeek: MutableList<Int> = ArrayList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assumes the host context is an Activity, so its inflater can be used. The view is
        // inflated without a parent because the AlertDialog becomes its container.
        val layoutInflater = (context as Activity).layoutInflater
        rootView = layoutInflater.inflate(R.layout.fragment_add_reminder_dialog, null)

        return AlertDialog
            .Builder(context)
            .setView(rootView)
            .create()
            .also {
                // Makes the dialog window transparent, so only the inflated layout's own
                // background shows.
                it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    /**
     * Runs after onCreateDialog, so rootView is already inflated here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Utils.trackEvent("recurrent_reminder_prompt_shown")

        // Each chip gets its own toggle listener, bound to its Calendar weekday constant.
        rootView.findViewById<TextView>(R.id.fragment_add_reminder_su).apply {
            setDayOfWeekClickListener(this, Calendar.SUNDAY)
        }

        rootView.findViewById<TextView>(R.id.fragment_add_reminder_mo).apply {
            setDayOfWeekClickListener(this, Calendar.MONDAY)
        }

        rootView.findViewById<TextView>(R.id.fragment_add_reminder_tu).apply {
            setDayOfWeekClickListener(this, Calendar.TUESDAY)
        }

        rootView.findViewById<TextView>(R.id.fragment_add_reminder_we).apply {
            setDayOfWeekClickListener(this, Calendar.WEDNESDAY)
        }

        rootView.findViewById<TextView>(R.id.fragment_add_reminder_th).apply {
            setDayOfWeekClickListener(this, Calendar.THURSDAY)
        }

        rootView.findViewById<TextView>(R.id.fragment_add_reminder_fr).apply {
            setDayOfWeekClickListener(this, Calendar.FRIDAY)
        }

        rootView.findViewById<TextView>(R.id.fragment_add_reminder_sa).apply {
            setDayOfWeekClickListener(this, Calendar.SATURDAY)
        }

        // The field is not focusable, so no keyboard opens. A tap opens the date picker instead,
        // and the field's text comes only from the picker.
        rootView.findViewById<EditText>(R.id.et_fragment_add_reminder_start_date).also { editText ->
            editText.isFocusable = false
            editText.setOnClickListener {
                val onDateSelectedListener = object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                        // Clears the time fields. Picking 3 March therefore gives 3 March
                        // 00:00:00.000 local time, which makes start and end dates compare by day
                        // only.
                        val calendar = Calendar.getInstance().apply {
                            set(Calendar.YEAR, year)
                            set(Calendar.MONTH, month)
                            set(Calendar.DAY_OF_MONTH, day)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        rootView.findViewById<EditText>(R.id.et_fragment_add_reminder_start_date)
                            .setText(dateSdf.format(calendar.time))
                        startDate = calendar.time
                    }
                }
                // The picker opens on today's date.
                val cal = Calendar.getInstance().apply {
                    time = Date()
                }
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH)
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val datePickerDialog =
                    DatePickerDialog(context!!, R.style.FunctionDatePickerStyle, onDateSelectedListener, year, month, day)

                // Days before today are disabled, while today can still be picked.
                datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000

                datePickerDialog.show()
            }
        }

        // Same flow as the start field, but the result goes to endDate.
        rootView.findViewById<EditText>(R.id.et_fragment_add_reminder_end_date).also { editText ->
            editText.isFocusable = false
            editText.setOnClickListener {
                val onDateSelectedListener = object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                        val calendar = Calendar.getInstance().apply {
                            set(Calendar.YEAR, year)
                            set(Calendar.MONTH, month)
                            set(Calendar.DAY_OF_MONTH, day)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        rootView.findViewById<EditText>(R.id.et_fragment_add_reminder_end_date)
                            .setText(dateSdf.format(calendar.time))
                        endDate = calendar.time
                    }
                }
                val cal = Calendar.getInstance().apply {
                    time = Date()
                }
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH)
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val datePickerDialog =
                    DatePickerDialog(context!!, R.style.FunctionDatePickerStyle, onDateSelectedListener, year, month, day)

                datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000

                datePickerDialog.show()
            }
        }

        rootView.findViewById<EditText>(R.id.et_fragment_add_reminder_time).also { editText ->
            editText.isFocusable = false
            editText.setOnClickListener {
                val cal = Calendar.getInstance().apply {
                    time = Date()
                }
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)

                // The 24-hour picker is used exactly when the 12-hour setting is off. onTimeSet
                // reads the same setting to choose the display format.
                val is24HourView = !SettingsItemPresenter.getInstance(LauncherApp.application).emailTimeFormateIs12

                // Passes this fragment as the OnTimeSetListener, so the chosen time arrives in
                // onTimeSet.
                TimePickerDialog(context!!, this, hour, minute, is24HourView).show()
            }
        }

        rootView.findViewById<CardView>(R.id.cv_fragment_add_reminder).setOnClickListener {
            // The non-null assertions below depend on this check. startDate and endDate are tested
            // directly. timeFormatted depends on the time field being non-empty, and here only
            // onTimeSet writes that field, in the same call that sets timeFormatted.
            if (hasValidInputs()) {
                Utils.trackEvent("recurrent_reminder_created")
                onAddReccurentRemindersListener?.onAddReminder(
                    Reminder(
                        0,
                        rootView.findViewById<EditText>(R.id.et_fragment_add_reminder_name).text.toString(),
                        startDate!!,
                        endDate!!,
                        time,
                        timeFormatted!!,
                        0,
                        true
                    ),
                    daysOfWeek
                )
                // Runs after the listener has received the reminder.
                dismiss()
            } else {
                // The message is anchored to the dialog's root view, and the Ok action only hides
                // it.
                val snack: Snackbar = Snackbar.make(rootView, "Please fill out all fields", Snackbar.LENGTH_LONG)
                snack.setAction("Ok") { snack.dismiss() }
                snack.show()
            }
        }
    }

    /**
     * All five conditions must hold. The name only needs to be non-empty, so a name made of spaces
     * passes. The time is checked through its field text, not through the time field.
     */
    fun hasValidInputs(): Boolean {
        return (
                startDate != null
                        && endDate != null
                        && rootView.findViewById<EditText>(R.id.et_fragment_add_reminder_name).text.isNotEmpty()
                        && rootView.findViewById<EditText>(R.id.et_fragment_add_reminder_time).text.isNotEmpty()
                        && daysOfWeek.isNotEmpty()
                )
    }

    /**
     * Each listener keeps its own isSelected flag, starting false, so the chip's selection state
     * lives in the listener rather than the view. Tapping Monday once adds 2, and tapping it again
     * removes 2 and restores the unselected look.
     */
    fun setDayOfWeekClickListener(view: TextView, day: Int) {
        view.setOnClickListener(object : View.OnClickListener {
            private var isSelected = false
            override fun onClick(v: View?) {
                if (isSelected) {
                    view.background =
                        ContextCompat.getDrawable(context!!, R.drawable.reminder_day_of_week_bg_unselected)
                    view.setTextColor(Color.parseColor("#333333"))
                    // On a MutableList<Int>, Kotlin resolves this to removing the value day, not
                    // the element at that index.
                    daysOfWeek.remove(day)
                } else {
                    view.background =
                        ContextCompat.getDrawable(context!!, R.drawable.reminder_day_of_week_bg_selected)
                    view.setTextColor(Color.parseColor("#FFFFFF"))
                    daysOfWeek.add(day)
                }
                isSelected = !isSelected
            }
        })
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Starts from the current moment and replaces only the hour and minute. Choosing 9:30 at
        // 14:05:42 gives today at 09:30:42, because seconds and milliseconds keep their current
        // values.
        val calendar = Calendar.getInstance().apply {
            time = Date()
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
        }

        // Chooses between the 12-hour and 24-hour formats for the text shown in the field.
        val usesEnglishTimeFormat = SettingsItemPresenter.getInstance(LauncherApp.application).emailTimeFormateIs12
        rootView.findViewById<EditText>(R.id.et_fragment_add_reminder_time)
            .setText((if (usesEnglishTimeFormat) timeSdf else timeMlf).format(calendar.time))

        time = calendar.time.time
        // Reads the setting again, so this stored string matches the text just shown in the field.
        timeFormatted = (if (SettingsItemPresenter.getInstance(LauncherApp.application).emailTimeFormateIs12) timeSdf else timeMlf).format(calendar.time)
    }

    /**
     * Called once per confirmed dialog, with the built Reminder and the fragment's live daysOfWeek
     * list.
     */
    interface OnAddRecurringReminderListener {
        fun onAddReminder(reminder: Reminder, daysOfWeek: List<Int>)
    }
}
