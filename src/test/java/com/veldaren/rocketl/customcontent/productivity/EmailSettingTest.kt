/*
 * Runs the email settings screen end to end under Robolectric. The test seeds two blocked senders
 * through the repository and opens the blocked-sender list, then deletes the first row and waits
 * for the list to shrink. It then feeds a cancelled result for request 9001 and checks the retry
 * snackbar. Last, it sends a picked account back through request 1000 and checks that the activity
 * finishes with code 202 and the name. resetInboxSingletons must run first so the repository and
 * database belong to this test's Application.
 */
package com.veldaren.rocketl.customcontent.productivity

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.customcontent.productivity.email.repository.InboxRepository
import com.veldaren.rocketl.customcontent.productivity.email.ui.setting.EmailSettingActivity
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EmailSettingTest {

    /**
     * Polls up to 300 times, draining the main looper and then sleeping 10 ms, so a condition gets
     * roughly 3 s before the test fails; repository and list updates arrive asynchronously, so a
     * single idle is not enough.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) { ShadowLooper.idleMainLooper(); if (condition()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    @Test
    fun unblocksASenderAndReturnsThePickedAccount() {
        resetInboxSingletons()
        val repo = InboxRepository.getRepository(LauncherApp.application)
        // The inserts run on a worker thread, and get() blocks until both are stored, so the
        // activity's first load already sees two senders.
        Executors.newSingleThreadExecutor().submit { repo.blockSender("ads@shop.example"); repo.blockSender("spam@x.example") }.get()
        val activity = Robolectric.buildActivity(EmailSettingActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.tv_edit_block_email_account).performClick()
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<RecyclerView>(R.id.rv_blocked_email_detail)
        // Reads only the rows that currently have child views, so the list must have been laid out
        // before this is called.
        fun senders() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_blocked_sender).text.toString() }
        // Lays the list out at 1080x1920 on every poll so that newly delivered items get child
        // views; without a layout pass childCount would not grow.
        waitFor { list.layout(0, 0, 1080, 1920); senders().size == 2 }
        // Row 0 is the ads sender, since deleting it leaves only the spam sender.
        list.getChildAt(0).findViewById<View>(R.id.ic_delete).performClick()
        waitFor { list.layout(0, 0, 1080, 1920); senders() == listOf("spam@x.example") }

        // A failed Google sign-in (no result data) offers a retry and keeps the screen open.
        shadowOf(activity).callOnActivityResult(9001, Activity.RESULT_CANCELED, null)
        // Checked before idling, so a finish call made while handling the result would already
        // show here.
        assertTrue(!activity.isFinishing); ShadowLooper.idleMainLooper()
        assertEquals("Sign In Failed, Please Retry", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

        // Back leaves the blocked-sender detail so the account-setting row can be clicked on the
        // main settings view.
        activity.findViewById<View>(R.id.iv_back_btn).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.tv_account_setting).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1000, picker.requestCode)
        // Hands the picker's answer back to the activity as if the chooser returned the account
        // name under KEY_ACCOUNT_NAME.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@mail.example"))
        assertTrue(activity.isFinishing)
        assertEquals(202, shadowOf(activity).resultCode)
        assertEquals("ann@mail.example", shadowOf(activity).resultIntent.getStringExtra("new_account"))
    }
}
