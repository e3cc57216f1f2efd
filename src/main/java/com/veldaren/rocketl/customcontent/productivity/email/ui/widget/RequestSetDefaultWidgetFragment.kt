/*
 * Shows a tappable prompt, inflated from request_setdefault_widget, that asks the user to make
 * this launcher the default. Whether the prompt is visible follows
 * DefaultLauncher.shouldPromptDefaultDialog. That check runs once the view exists and again on
 * every resume, so the state is refreshed when the user comes back. Tapping the prompt runs
 * requestDefault.
 */
package com.veldaren.rocketl.customcontent.productivity.email.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.myhomescreen.weather.R
import com.veldaren.rocketl.R.id
import com.veldaren.rocketl.defaultlauncher.DefaultLauncher
import timber.log.Timber

class RequestSetDefaultWidgetFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.v("onCreateView(): Request Set Default Widget created.")
        val rootView = inflater.inflate(R.layout.request_setdefault_widget, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (DefaultLauncher.shouldPromptDefaultDialog(activity)) {
          val noPermissionView =  requireView().findViewById<LinearLayout>(R.id.no_email_permission_view)
          noPermissionView.visibility = View.VISIBLE
        } else {
          val noPermissionView =  requireView().findViewById<LinearLayout>(R.id.no_email_permission_view)
          noPermissionView.visibility = View.GONE
        }

        val noPermissionText = requireView().findViewById<TextView>(R.id.no_email_permission_text)
        // The layout's text is used as a format pattern, and the app name fills its placeholder.
        noPermissionText.text = String.format(requireView().findViewById<TextView>(R.id.no_email_permission_text).text.toString(), getString(R.string.app_name))
        // The listener is set on the whole prompt row, and a GONE view gets no clicks, so it only
        // responds while the prompt is shown.
        requireView().findViewById<LinearLayout>(R.id.no_email_permission_view).setOnClickListener {
          requestDefault()
        }
    }

  override fun onResume() {
    super.onResume()
    // Repeats the onViewCreated check because the default launcher can change while the fragment
    // is paused.
    if (DefaultLauncher.shouldPromptDefaultDialog(activity)) {
      val noPermissionView =  requireView().findViewById<LinearLayout>(R.id.no_email_permission_view)
      noPermissionView.visibility = View.VISIBLE
    } else {
      val noPermissionView =  requireView().findViewById<LinearLayout>(R.id.no_email_permission_view)
      noPermissionView.visibility = View.GONE
    }
  }

  /**
   * Shows the default-launcher steps using the application context, then asks DefaultLauncher to
   * make this launcher preferred, passing a string that names this screen.
   */
  private fun requestDefault() {
    DefaultLauncher.showDefaultSteps(activity?.applicationContext)
    DefaultLauncher.makePrefered(activity, "RequestSetDefaultWidget")
  }
}
