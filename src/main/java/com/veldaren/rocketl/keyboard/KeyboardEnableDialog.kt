/*
 * Shows the prompt that asks the user to enable the keyboard, with three actions: never show, skip
 * and enable. Enable registers a secure-settings observer, attaches a lifecycle watcher to the
 * host activity and opens the system input-method settings. If the keyboard becomes enabled, the
 * observer unregisters itself and relaunches MainLauncher with the walkthrough action. Otherwise
 * the watcher drops the observer once the user comes back to the activity or the activity is
 * destroyed. A caller can pass a listener through registerDialogOnClickListener, which is told
 * about each action and is cleared in onDestroyView.
 */
package com.veldaren.rocketl.keyboard

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.access.utils.AccessOverlayUtils
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.Utils

class KeyboardEnableDialog : DialogFragment(), View.OnClickListener {
    /**
     * This is set by registerDialogOnClickListener and cleared in onDestroyView. Every use goes
     * through a safe call, so having no listener is allowed.
     */
    private var clickListener: View.OnClickListener? = null

    companion object {
        fun newInstance() = KeyboardEnableDialog()
    }

    override fun onStart() {
        super.onStart()
        val dlg: Dialog? = dialog
        val window = dlg?.window
        val params = window?.attributes
        // Writing the attributes back applies the 0.3 dim behind the dialog.
        params?.let { lp ->
            lp.dimAmount = 0.3f
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = params
        activity?.let {
            val metrics = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(metrics)
            // This overrides the MATCH_PARENT width with 90% of the screen width. For example,
            // 1080 px becomes 972 px.
            window?.setLayout((metrics.widthPixels * .9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_keyboard_enable, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.button_keyboard_enable).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textView_keyboard_enable_skip)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_keyboard_never_show).setOnClickListener(this)
    }

    fun registerDialogOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    /**
     * The left flag ignores any ON_RESUME that comes before a pause. Only a resume after the
     * activity has paused (the user went to settings and came back) unregisters the observer, for
     * example on the sequence ON_PAUSE, ON_STOP, ON_START, ON_RESUME. ON_DESTROY unregisters at
     * once.
     */
    private fun unregisterOnReturn(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            private var left = false
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_PAUSE) left = true
                if ((left && event == Lifecycle.Event.ON_RESUME) || event == Lifecycle.Event.ON_DESTROY) {
                    LauncherApp.application.contentResolver.unregisterContentObserver(secureSettingsChanged)
                    // The watcher removes itself, so it acts once for each enable click.
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clickListener = null
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_keyboard_never_show -> {
                // The listener is told first, before the keyboard service is cancelled and the
                // setting is turned off.
                clickListener?.onClick(v)
                KeyboardUtils.cancelKeyboardService(requireActivity())
                SettingsItemPresenter.getInstance(context).setKeyboardServiceEnable(false)
                Utils.trackEvent("keyboard_enableprompt_never_show")
                dismiss()
            }

            R.id.textView_keyboard_enable_skip -> {
                clickListener?.onClick(v)
                activity?.contentResolver?.unregisterContentObserver(secureSettingsChanged)
                Utils.trackEvent("keyboard_enableprompt_skipped")
                dismiss()
            }

            R.id.button_keyboard_enable -> {
                activity?.contentResolver?.registerContentObserver(
                    Settings.Secure.CONTENT_URI, true, secureSettingsChanged
                )
                // The lifecycle watcher is attached only when the dialog still has an activity.
                activity?.let { unregisterOnReturn(it) }
                val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }

                try {
                    Utils.trackEvent("keyboard_enableprompt_button")
                    activity?.startActivity(intent)
                    // This runs only if startActivity returned without throwing.
                    AccessOverlayUtils.initOverlays(activity, 2)
                    clickListener?.onClick(v)
                } catch (e: ActivityNotFoundException) {
                    // The listener is given a plain view with the skip id, so the caller treats
                    // the failure the same way as a skip.
                    val emptyView = View(context)
                    emptyView.id = R.id.textView_keyboard_enable_skip
                    clickListener?.onClick(emptyView)
                    Toast.makeText(
                        LauncherApp.application,
                        R.string.msg_walkthrough_keyboard_error,
                        Toast.LENGTH_LONG
                    )
                        .show()
                    // Settings never opened, so the observer just registered is removed here.
                    activity?.contentResolver?.unregisterContentObserver(secureSettingsChanged)
                }
                // The dialog is dismissed on both the success path and the failure path.
                dismiss()
            }
        }
    }

    private val secureSettingsChanged = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            // Every secure-setting change reaches this method, but only the enabled case acts. The
            // observer stays registered until then or until the lifecycle watcher removes it.
            if (KeyboardUtils.isThisKeyboardEnabled(LauncherApp.application)) {
                // now back to launcher
                Utils.trackEvent("keyboard_enabled")
                FirebaseAnalytics.getInstance(LauncherApp.application).logEvent("keyboard_enabled", null)
                // Unregistering before the launcher starts keeps a later settings change from
                // launching it again.
                LauncherApp.application.contentResolver.unregisterContentObserver(this)
                val intent = Intent(LauncherApp.application, MainLauncher::class.java).apply {
                    action = "action_walkthrough_keyboard_enabled"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                LauncherApp.application.startActivity(intent)
                dismiss()
            }
        }
        override fun deliverSelfNotifications() = false
    }
}
