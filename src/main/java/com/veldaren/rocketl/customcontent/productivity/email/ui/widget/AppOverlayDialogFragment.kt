/*
 * Shows a full-screen, transparent dialog that asks the user to turn on the overlay
 * ("Draw-on-Top") permission. The enable button asks WindowAlertManager whether permission is
 * held. If it is not, it shows a toast and requests the permission. If it is, it starts the window
 * alert service with a connection that only logs. Both buttons then tell the host, if it
 * implements OnAppOverlayListener, and close the dialog.
 */
package com.veldaren.rocketl.customcontent.productivity.email.ui.widget

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.util.trackEvent
import com.veldaren.rocketl.windowalert.WindowAlertManager
import timber.log.Timber

class AppOverlayDialogFragment : DialogFragment() {
    /**
     * Gates only the two service connection logs; the Timber calls in the click listeners always
     * run.
     */
    internal val LOGD = true

    private var listener: OnAppOverlayListener? = null

    /**
     * Window.requestFeature must come before any content is set on the window, and the fragment
     * sets its view after this method returns. Moving this call later would throw.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * The listener is taken only from a host that implements the interface. Otherwise it stays
     * null, and dismissals are simply not reported.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnAppOverlayListener) listener = context
    }

    /**
     * The layout and background are set here rather than in onCreateDialog so they apply once the
     * window is showing its content. MATCH_PARENT in both directions plus a transparent background
     * lets the inflated layout cover the whole screen with its own backdrop.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.layout_app_overlay_permission, container, false)
        val enableBtn = rootView.findViewById<View>(R.id.enable_app_overlay_btn) as Button
        val dismissBtn = rootView.findViewById<View>(R.id.dismiss_app_overlay_btn) as Button

        // Permission is checked or requested before the dialog closes, so the dialog is dismissed
        // whichever branch initWindowAlert takes.
        enableBtn.setOnClickListener {
            Timber.d("Enable AppOverlay button clicked")
            trackEvent("window_overlay_layout_enabled_clicked")
            initWindowAlert()
            dismissDialog()
        }
        dismissBtn.setOnClickListener {
            Timber.d("Dismiss button clicked for AppOverlay")
            trackEvent("window_overlay_layout_dismissed")
            dismissDialog()
        }
        return rootView
    }

    /**
     * The listener is notified before dismissal. dismissAllowingStateLoss lets the dismissal go
     * through even after the activity has saved its state, where plain dismiss would throw.
     */
    private fun dismissDialog() {
        listener?.onAppOverlayDialogDismissed()

        dismissAllowingStateLoss()
    }

    /**
     * The manager singleton decides the branch: no permission leads to a toast, a system request
     * and a recorded flag; granted permission starts the service.
     */
    private fun initWindowAlert() {
        val windowAlertManager = WindowAlertManager.getInstance()

        if (!windowAlertManager.hasPermissions()) {
            Toast.makeText(context, "Please turn on Draw-on-Top permission for ${getString(R.string.app_name)}", Toast.LENGTH_LONG).show()
            windowAlertManager.requestPermission(activity)
            windowAlertManager.setPermissionRequested(true)
        } else {
            //everything is good to start window manager service
            windowAlertManager.startWindowAlertService(windowAlertServiceConn)
        }
    }

    /**
     * The callbacks keep no reference to the binder, so the connection only logs connect and
     * disconnect events.
     */
    private val windowAlertServiceConn = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            if (LOGD) Timber.d("Window Alert Service Connected")
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            if (LOGD) Timber.d("Window Alert Service Disconnected")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the hosting activity to learn that the dialog closed, whichever button was
     * pressed.
     */
    interface OnAppOverlayListener {
        fun onAppOverlayDialogDismissed()
    }
}
