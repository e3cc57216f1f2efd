/*
 * Shows a full-screen walkthrough dialog that asks the user to grant notification listener access
 * to this app's package. Tapping the switch or the card opens the system listener settings through
 * ShieldNotificationUtils, unless access is already granted, and registers a ContentObserver on
 * the secure settings. When the enabled-listener list changes, the observer stores the new state
 * in ShieldPreferenceManager and brings MainLauncher back to the front. Once access is on, it
 * closes the dialog. Every way of closing the dialog goes through onDismiss, so the onDismiss
 * callback always runs before the fragment is removed, and the observer is unregistered when the
 * view is destroyed.
 */
package com.veldaren.rocketl.customcontent.shield.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.ads.Placement
import com.veldaren.rocketl.customcontent.shield.data.managers.ShieldPreferenceManager
import com.veldaren.rocketl.customcontent.shield.ui.utilities.ShieldNotificationUtils
import com.veldaren.rocketl.databinding.FragmentWalkthroughShieldNotifPermissionBinding
import com.veldaren.rocketl.util.Utils
import timber.log.Timber

class WalkthroughShieldNotificationPermissionDialog : DialogFragment() {
    /**
     * Inflated in onCreateView; the click listeners set in onViewCreated read it, so inflation
     * must come first.
     */
    lateinit var binding: FragmentWalkthroughShieldNotifPermissionBinding
    /**
     * Created on the first call to registerNotifSettingsObserver and reused on later calls, so
     * each dialog has one observer instance.
     */
    private var notifSettingsContentObserver: ContentObserver? = null
    /**
     * Callback that onDismiss invokes before the dialog is removed; when it is null, no caller is
     * notified.
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * Looked up in onCreateView; the observer writes the listener state through it and skips the
     * write while it is still null.
     */
    private var shieldPref: ShieldPreferenceManager? = null

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog

        // Stretches the dialog window over the whole screen and clears its default background, so
        // only the inflated layout draws anything visible.
        dialog?.run {
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window!!
        // This must run before the DialogFragment sets the content view, which happens after this
        // method returns; removing the title keeps it from taking space above the full-screen
        // layout.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView")

        shieldPref = ShieldPreferenceManager.getInstance(requireContext())

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_walkthrough_shield_notif_permission,
            container, false
        )
        // Lets LiveData-bound expressions in the layout update for as long as this fragment's
        // lifecycle is active.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Utils.trackEvent("notification_permission_view_shown", Placement.WALKTHROUGH.location)
        context?.let { FirebaseAnalytics.getInstance(it).logEvent("notification_permission_view_shown", null) }

        binding.walkthroughPermissionSwitch.setOnClickListener {
            Utils.trackEvent("notification_permission_clicked", Placement.WALKTHROUGH.location)
            // If access is already granted, a tap only closes the dialog; otherwise the user is
            // sent to settings and the observer waits for the change.
            if (!isNotificationPermissionEnabled()) {
                ShieldNotificationUtils.sendUserToNotificationSettings(context as Activity)
                registerNotifSettingsObserver()
            } else {
                dismiss()
            }
        }

        binding.walkthroughPermissionCv.setOnClickListener {
            Utils.trackEvent("notification_permission_clicked", Placement.WALKTHROUGH.location)
            if (!isNotificationPermissionEnabled()) {
                // A tap on the card also turns the switch on, so the switch matches the pending
                // request before the user leaves for settings.
                binding.walkthroughPermissionSwitch.isChecked = true
                ShieldNotificationUtils.sendUserToNotificationSettings(context as Activity)
                registerNotifSettingsObserver()
            } else {
                dismiss()
            }
        }

        binding.walkthroughPermissionCloseBtn.setOnClickListener {
            Utils.trackEvent(
                "walkthrough_notification_permission_closed",
                Placement.WALKTHROUGH.location
            )
            dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 7982 is the request code used when opening the notification listener settings
        if (requestCode == 7982) {
            // The dialog closes only when access is actually on; coming back from settings without
            // granting it leaves the dialog open.
            if (isNotificationPermissionEnabled()) {
                Utils.trackEvent(
                    "walkthrough_sms_permission_granted",
                    Placement.WALKTHROUGH.location
                )
                dismiss()
            }
        }
    }

    override fun dismiss() {
        // Sends the platform dismiss through onDismiss, so the callback runs whichever button or
        // event closed the dialog.
        onDismiss()
    }

    fun onDismiss() {
        onDismiss?.invoke()
        // Allowing state loss lets this run after the host has saved its state, for example when
        // the observer fires while the user is still on the settings screen.
        dismissAllowingStateLoss()
    }

    fun registerNotifSettingsObserver() {
        if (notifSettingsContentObserver == null) {
            // No Handler is given, so onChange runs on the thread that delivers the change instead
            // of being posted to a looper.
            notifSettingsContentObserver = object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    super.onChange(selfChange, uri)

                    uri?.let {
                        // Changes to every secure setting arrive here; only the enabled-listener
                        // key is acted on, and other keys fall through the match.
                        when (uri.toString()) {
                            "content://settings/secure/enabled_notification_listeners" -> {
                                Timber.d("Notif listener is enabled")

                                shieldPref?.setNotificationListenerEnabled(ShieldNotificationUtils.isNotificationListenerEnabled(context))
                                val intent =
                                    Intent(context, MainLauncher::class.java)
                                intent.action = "com.myhomescreen.weather.action.VIEW_NOTIF_PERM"
                                // The launcher comes back to the front after any change to the
                                // listener list, whether or not access was granted.
                                startActivity(intent)

                                // Only a grant ends the flow; a change that still leaves access
                                // off keeps the observer registered.
                                if (ShieldNotificationUtils.isNotificationListenerEnabled(context)) {
                                    Utils.trackEvent("notification_permission_enabled", Placement.WALKTHROUGH.location)
                                    context?.let { FirebaseAnalytics.getInstance(it).logEvent("notification_permission_enabled", null) }
                                    unregisterNotifSettingsObserver()
                                    dismiss()
                                }
                            }
                        }
                    }
                }
            }
        }

        // Registers on the whole secure table with notifyForDescendants set, so a change to any
        // single key is reported with that key's own URI.
        context?.contentResolver?.run {
            registerContentObserver(
                Settings.Secure.CONTENT_URI,
                true,
                notifSettingsContentObserver!!
            )
        }
    }

    fun unregisterNotifSettingsObserver() {
        // Does nothing if no observer was ever created; the field is kept, so a later register
        // call reuses the same instance.
        notifSettingsContentObserver?.let {
            context?.contentResolver?.run {
                unregisterContentObserver(it)
            }
        }
    }

    fun isNotificationPermissionEnabled(): Boolean {
        return ShieldNotificationUtils.isNotificationListenerEnabled(context)
    }

    override fun onDestroyView() {
        unregisterNotifSettingsObserver()
        super.onDestroyView()
    }
}
