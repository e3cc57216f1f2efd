/*
 * Fills the mail settings screen and hands each row's tap to the host EmailSettingActivity. The
 * account text, the time-format label and the listeners are all set once in onViewCreated. The
 * only state kept here is the 12/24-hour flag, which is read from and written to
 * SettingsItemPresenter.
 */
package com.veldaren.rocketl.customcontent.productivity.email.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.productivity.base.BaseFragment
import com.veldaren.rocketl.customcontent.productivity.email.api.GmailService
import com.veldaren.rocketl.settings.SettingsItemPresenter

/**
 * The mail settings list: the account (tap: sign in with another Google account), choosing an
 * account of the device, the blocked senders, and the 12/24-hour time format.
 */
class EmailSettingFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_email_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast means this fragment works only inside EmailSettingActivity; any other host
        // throws ClassCastException.
        val activity = requireActivity() as EmailSettingActivity
        val settings = SettingsItemPresenter.getInstance(activity)
        view.findViewById<TextView>(R.id.tv_email_setting_account_name).apply {
            // The name is read once, when the view is created, so an account change shows only
            // after the view is rebuilt.
            text = GmailService.getGmailCredentials().selectedAccountName ?: getString(R.string.email_setting_no_account)
            setOnClickListener { activity.signout() }
        }
        view.findViewById<View>(R.id.tv_account_setting).setOnClickListener { activity.showAccountChooser() }
        view.findViewById<View>(R.id.tv_edit_block_email_account).setOnClickListener {
            // replace swaps this screen out of the activity container under the tag
            // "EmailUnblockFragment", without adding a back-stack entry. commitAllowingStateLoss
            // lets the commit run even after state was saved.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.email_setting_activity_layout, EmailUnblockFragment.create(), "EmailUnblockFragment")
                .commitAllowingStateLoss()
        }
        val timeFormat = view.findViewById<TextView>(R.id.tv_12or24_setting)
        // A local helper serves both the initial label and the label after each toggle.
        fun showTimeFormat() {
            timeFormat.setText(if (settings.emailTimeFormateIs12) R.string.email_setting_time_12 else R.string.email_setting_time_24)
        }
        showTimeFormat()
        timeFormat.setOnClickListener {
            // The inverted flag is written first, so the helper then shows the new format.
            settings.setEmailTimeFormateIs12(!settings.emailTimeFormateIs12)
            showTimeFormat()
        }
    }

    companion object {
        fun create(): EmailSettingFragment = EmailSettingFragment()
    }
}
