/*
 * Shield settings screen with rows for the security question, password reset, home-icon visibility
 * and notification access. Labels are computed in onCreate from ShieldPreferenceManager and the
 * notification-listener state; only the security-question label is refreshed afterwards, through
 * onPasswordSaved from PasswordRecoveryFragment. Tapping notification access sends the user to
 * system settings and registers a ContentObserver on secure settings. When the enabled-listeners
 * entry changes, the observer stores the new state, reopens MainLauncher on the notification
 * center, logs enabled or disabled and unregisters itself. onDestroy unregisters it as well, for
 * the case where no change arrived.
 */
package com.veldaren.rocketl.customcontent.shield.ui.activities

import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager
import com.veldaren.rocketl.customcontent.shield.ui.fragments.CheckSecurityAnswerDialog
import com.veldaren.rocketl.customcontent.shield.ui.fragments.PasswordRecoveryFragment
import com.veldaren.rocketl.customcontent.shield.ui.utilities.ShieldNotificationUtils
import com.veldaren.rocketl.databinding.ActivityCustomizationSettingsBinding
import com.veldaren.rocketl.util.Utils

import timber.log.Timber

class SecuritySettingsActivity : AppCompatActivity(), PasswordRecoveryFragment.OnPasswordRecoveryListener {

    /**
     * Created on the first tap of the notification row and kept after unregistering, so later taps
     * register the same instance again.
     */
    private var notifSettingsContentObserver: ContentObserver? = null
    private lateinit var binding: ActivityCustomizationSettingsBinding
    /**
     * Holds the home-icon visibility flag, the stored security answer and the
     * notification-listener flag that this screen reads and writes.
     */
    private lateinit var shieldPref: ShieldPreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.trackEvent("security_settings_view_shown")

        shieldPref = ShieldPreferenceManager.getInstance(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_customization_settings)
        binding.lifecycleOwner = this

        // A true visibility flag means the icon is on the home screen, so the row offers to hide
        // it.
        binding.hideShowIconText.text = if (shieldPref.getHomescreenIconsVisibility()) "Hide My Apps icon from home" else "Show My Apps icon from home"

        binding.securityQuestionText.text = if (isSecurityQuestionSet()) "Modify security question" else "Assign security question"

        binding.disableEnableNotifPermText.text = if (ShieldNotificationUtils.isNotificationListenerEnabled(this)) "Disable private notifications" else "Enable private notifications"

        binding.securitySettingsToolbar.setNavigationOnClickListener { finish() }

        // With no stored answer there is nothing to check, so the user is first asked to assign
        // one through PasswordRecoveryFragment created with true; with an answer, it must be
        // confirmed in CheckSecurityAnswerDialog before a reset.
        binding.resetPassItem.setOnClickListener {
            if (isSecurityQuestionSet()) {
                Utils.trackEvent("security_settings_reset_password_clicked")
                CheckSecurityAnswerDialog.create().show(supportFragmentManager, "check_security_answer_dialog")
            }
            else {
                Utils.trackEvent("security_settings_assign_answer_clicked")
                PasswordRecoveryFragment.create(true).apply {
                    setListener(this@SecuritySettingsActivity)
                    show(supportFragmentManager, "shield_pass_recovery_fragment")
                }
            }
        }

        // Opens the recovery fragment in its default mode whether or not an answer exists;
        // onPasswordSaved then updates the label.
        binding.passRecoveryItem.setOnClickListener {
            Utils.trackEvent("security_settings_modify_answer_clicked")
            PasswordRecoveryFragment.create().apply {
                setListener(this@SecuritySettingsActivity)
                show(supportFragmentManager, "shield_pass_recovery_fragment")
            }
        }

        // Flips the visibility flag and asks MainLauncher to delete or add the shortcut to match:
        // a visible icon yields the delete action and the flag becomes false. The activity then
        // finishes, so the label set in onCreate is never shown out of date.
        binding.hideAppLockItem.setOnClickListener {
            if (shieldPref.getHomescreenIconsVisibility()) {
                Utils.trackEvent("security_settings_hide_homescreen_icon_clicked")
                startActivity(Intent(this, MainLauncher::class.java).apply {
                    action = "com.myhomescreen.weather.action.DELETE_APPLOCK_SHORTCUT"
                })
                shieldPref.setHomescreenIconsVisibility(false)
            }
            else {
                Utils.trackEvent("security_settings_show_homescreen_icon_clicked")
                startActivity(Intent(this, MainLauncher::class.java).apply {
                    action = "com.myhomescreen.weather.action.ADD_APPLOCK_SHORTCUT"
                })
                shieldPref.setHomescreenIconsVisibility(true)
            }

            finish()
        }

        binding.notificationPermissionItem.setOnClickListener {
            if (ShieldNotificationUtils.isNotificationListenerEnabled(this)) {
                Utils.trackEvent("security_settings_notification_disable_icon_clicked")
            }
            else {
                Utils.trackEvent("security_settings_notification_enable_icon_clicked")
            }
            // The observer is registered after leaving for system settings, so a change made there
            // is caught while this activity is in the background.
            ShieldNotificationUtils.sendUserToNotificationSettings(this)
            registerNotifSettingsObserver()
        }
    }

    /**
     * Covers a return from settings without any change to notification access, when the observer
     * is still registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterNotifSettingsObserver()
    }

    /**
     * A null, empty or whitespace-only stored answer counts as not set.
     */
    private fun isSecurityQuestionSet(): Boolean {
        return !shieldPref.getShieldSecurityAnswer().isNullOrBlank()
    }

    override fun onPasswordSaved() {
        binding.securityQuestionText.text = if (isSecurityQuestionSet()) "Modify security question" else "Assign security question"
    }

    override fun onPassRecoveryViewClosed() {
        //unused
    }

    // Watches secure settings for a change of the enabled notification listeners
    fun registerNotifSettingsObserver() {
        if (notifSettingsContentObserver == null) {
            notifSettingsContentObserver = object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    super.onChange(selfChange, uri)

                    uri?.let {
                        // Registration covers every secure setting and its descendants, so
                        // unrelated changes also arrive here and fall through this when without
                        // effect.
                        when (it.toString()) {
                            "content://settings/secure/enabled_notification_listeners" -> {
                                Timber.d("Notif listener is enabled")
                                // The listener state is read again rather than assumed, since the
                                // user may have turned access on or off.
                                shieldPref.setNotificationListenerEnabled(ShieldNotificationUtils.isNotificationListenerEnabled(this@SecuritySettingsActivity))
                                startActivity(Intent(this@SecuritySettingsActivity, MainLauncher::class.java).apply {
                                    action = "com.myhomescreen.weather.action.VIEW_NOTIFICATION_CENTER"
                                })


                                if (ShieldNotificationUtils.isNotificationListenerEnabled(this@SecuritySettingsActivity)) {
                                    Utils.trackEvent("notification_permission_enabled", Placement.SHIELD_SETTINGS.location)
                                    FirebaseAnalytics.getInstance(this@SecuritySettingsActivity).logEvent("notification_permission_enabled", null)
                                }
                                else {
                                    Utils.trackEvent("notification_permission_disabled", Placement.SHIELD_SETTINGS.location)
                                    FirebaseAnalytics.getInstance(this@SecuritySettingsActivity).logEvent("notification_permission_disabled", null)
                                }

                                // Unregistering after the first matching change means each tap
                                // handles one visit to settings.
                                unregisterNotifSettingsObserver()
                            }
                        }
                    }
                }
            }
        }
        // notifyForDescendants is true so that changes to single entries under
        // Settings.Secure.CONTENT_URI are reported with their own URI, which the when above
        // matches.
        contentResolver?.registerContentObserver(Settings.Secure.CONTENT_URI, true, notifSettingsContentObserver!!)
    }

    fun unregisterNotifSettingsObserver() {
        // Does nothing if the observer was never created; the field is not cleared, so
        // registerNotifSettingsObserver reuses it.
        notifSettingsContentObserver?.let { settingsContentObserver ->
            contentResolver?.unregisterContentObserver(settingsContentObserver)
        }
    }
}
