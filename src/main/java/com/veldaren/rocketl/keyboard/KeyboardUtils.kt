package com.veldaren.rocketl.keyboard

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import java.util.concurrent.TimeUnit

object KeyboardUtils {
    /** An intent for the app's in-app browser; the caller sets the address and extras. */
    @JvmStatic
    fun getBrowserActivityForBigKeyboard(context: Context): Intent =
        Intent().setClassName(context, "com.veldaren.rocketl.browser.BrowserActivity")

    /** The store package of the app's keyboard (KeyboardDownloadDialog sends the user there). */
    private const val KEYBOARD_PACKAGE = "com.myhomescreen.inputmethod.latin"

    private const val KEYBOARD_JOB_ID = 30602

    /** Whether an input method id (package/service) from the secure settings is the app's keyboard. */
    private fun isThisKeyboard(id: String?) = id?.substringBefore('/') == KEYBOARD_PACKAGE

    fun isThisKeyboardEnabled(context: Context): Boolean =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS)
            ?.split(':')?.any(::isThisKeyboard) ?: false

    /** Whether the app's keyboard is the input method in use. */
    fun isThisKeyboardSwitched(context: Context): Boolean =
        isThisKeyboard(Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD))

    fun isThisKeyboardEnabledAndSwitched(context: Context) =
        isThisKeyboardEnabled(context) && isThisKeyboardSwitched(context)

    fun launchInputMethodPickerScreen(activity: Activity) =
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()

    /** Whether the app's keyboard is the default input method (the keyboard reminder job asks). */
    fun isThisKeyboardSetAsDefaultIME(context: Context) = isThisKeyboardSwitched(context)

    /** Schedules the keyboard reminder (KeyboardJobService) once a day. */
    fun scheduleKeyboardService(context: Context) {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.schedule(JobInfo.Builder(KEYBOARD_JOB_ID, ComponentName(context, KeyboardJobService::class.java))
            .setPeriodic(TimeUnit.DAYS.toMillis(1)).build())
    }

    /** Cancels the scheduled keyboard reminders (KeyboardJobService). */
    fun cancelKeyboardService(context: Context) {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.allPendingJobs.filter { it.service.className == KeyboardJobService::class.java.name }
            .forEach { scheduler.cancel(it.id) }
    }
}
