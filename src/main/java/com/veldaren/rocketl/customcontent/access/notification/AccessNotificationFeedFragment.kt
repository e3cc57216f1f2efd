/*
 * Shows the launcher's notification feed: a list of captured notifications mixed with ad content,
 * a clear-all button and a search shortcut. Data comes from a view model scoped to the activity.
 * Its notification and ad live data both end in updateNotificationList, which picks all or only
 * important notifications by screen style and filter setting and gives the adapter a rebuilt item
 * list. A secure-settings observer lives from view creation to view destruction and opens
 * follow-up screens when this app's keyboard is enabled or chosen. The fragment's buttons and the
 * adapter's item views all report clicks to the one onClick.
 */
package com.veldaren.rocketl.customcontent.access.notification

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.ads.AdUnit
import com.veldaren.rocketl.customcontent.access.AccessNotificationPanelViewModel
import com.veldaren.rocketl.customcontent.access.AccessNotificationPanelViewModelFactory
import com.veldaren.rocketl.customcontent.access.AccessTestHelper
import com.veldaren.rocketl.customcontent.access.domain.AccessNotification
import com.veldaren.rocketl.customcontent.access.domain.AccessNotificationItem
import com.veldaren.rocketl.customcontent.access.domain.AccessNotificationItemData
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceHelper
import com.veldaren.rocketl.customcontent.access.persistence.sharedpreference.AccessPreferenceManager
import com.veldaren.rocketl.customcontent.access.utils.AccessNotificationUtils
import com.veldaren.rocketl.customcontent.access.utils.AccessOverlayUtils
import com.veldaren.rocketl.customcontent.access.utils.IntentLauncher
import com.veldaren.rocketl.defaultlauncher.DefaultLauncher
import com.veldaren.rocketl.keyboard.KeyboardUtils
import com.veldaren.rocketl.localsearch.LocalSearchActivity
import com.veldaren.rocketl.migrations.AccessNotificationMigration
import com.veldaren.rocketl.search.SearchActivity
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.LauncherUtils
import com.veldaren.rocketl.util.Utils
import com.veldaren.rocketl.util.setTextSizeInDp
import com.veldaren.rocketl.views.adfeed.adapters.AccessNotificationAdapter

/**
 * Implements View.OnClickListener so the adapter's item views and the fragment's own buttons share
 * one click dispatcher.
 */
class AccessNotificationFeedFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onViewCreated; methods that may run before that check isViewModelInitialized first.
     */
    private lateinit var panelViewModel: AccessNotificationPanelViewModel
    /**
     * Set in initRecyclerView, which needs panelViewModel already set because it passes the view
     * model's ad manager to the adapter.
     */
    private lateinit var notificationPanelAdapter: AccessNotificationAdapter

    /**
     * Kept across view recreation, so registerObserver reuses the same observer instead of
     * building a new one each time.
     */
    private var secureSettingsChanged: ContentObserver? = null

    /**
     * Lazy, so the style is read once per fragment instance; updateNotificationList and the badge
     * count keep that first value, while switchNotificationsList reads the helper again on each
     * call.
     */
    private val notificationScreenStyle: String by lazy {
        AccessTestHelper.getInstance(requireContext()).notificationScreenStyle
    }

    private val intentLauncher: IntentLauncher by lazy {
        IntentLauncher(requireContext())
    }

    /**
     * Built from the application context, so the manager does not hold on to this fragment's
     * activity.
     */
    private val accessPreferenceManager: AccessPreferenceManager by lazy {
        AccessPreferenceHelper.getAccessPreferenceManager(requireContext().applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so the observer is active only while
        // the view exists.
        registerObserver()
        return inflater.inflate(R.layout.fragment_access_notification_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val accessNotificationPanelViewModelFactory = AccessNotificationPanelViewModelFactory(requireContext())
        // Scoped to the hosting launcher activity rather than the fragment, so the same instance
        // and its ad manager outlive view recreation. The cast throws if the host is any other
        // activity type.
        panelViewModel = ViewModelProvider(context as MainLauncher, accessNotificationPanelViewModelFactory)
                .get(AccessNotificationPanelViewModel::class.java)
        // Must follow the view model assignment because initRecyclerView reads
        // panelViewModel.adManager.
        initRecyclerView()
        
        // Without notification access no ad is requested here; onContentShown requests one without
        // this check.
        if (AccessNotificationUtils.isNotificationListenersEnabled(requireContext())) {
            panelViewModel.getAd()
        }

        // Each emission toggles the clear-all button, updates the walkthrough badge and rebuilds
        // the list; observing with viewLifecycleOwner stops delivery once the view is destroyed.
        panelViewModel.activeNotificationLiveData.observe(viewLifecycleOwner, Observer { item: AccessNotificationItem ->
            if (item.totalNotificationList.isEmpty()) {
                requireView().findViewById<Button>(R.id.btn_clear_all).visibility = View.GONE
            } else {
                requireView().findViewById<Button>(R.id.btn_clear_all).visibility = View.VISIBLE
            }
            val launcher = activity as? MainLauncher
            if (launcher != null) {
                // The badge counts all notifications only in the fullscreen style; every other
                // style, shortcuts included, counts important ones, although
                // updateNotificationList shows all of them for the shortcuts style.
                val notificationsSize = when (notificationScreenStyle) {
                            "access_notification_screen_fullscreen_style" ->  panelViewModel.getAllNotifications().size
                            else ->  panelViewModel.getImportantNotifications().size
                }
                AccessNotificationMigration.updateNotificationWalkThroughBadge(launcher, notificationsSize)
            }
            updateNotificationList()
        }
        )


        // The emitted ad unit is not read; any new ad just triggers a list rebuild, which takes
        // the current unit from getAdUnit().
        panelViewModel.adLiveData.observe(viewLifecycleOwner, Observer { adUnit: AdUnit ->
            updateAdContent()
        })

        requireView().findViewById<Button>(R.id.notification_screen_search_shortcut_btn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_clear_all).setOnClickListener(this)

    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_notification).layoutManager = LinearLayoutManager(context)
        // A pool size of 0 for view type 4 means holders of that type are discarded instead of
        // reused.
        requireView().findViewById<RecyclerView>(R.id.rv_notification).recycledViewPool.setMaxRecycledViews(4, 0)
        notificationPanelAdapter = AccessNotificationAdapter(requireContext())
        notificationPanelAdapter.setAdManager(panelViewModel.adManager)
        notificationPanelAdapter.setOnItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_notification).adapter = notificationPanelAdapter
    }

    private fun updateNotificationList() {
        // Impression tracking is told whether the adapter held no items before this rebuild; the
        // count is read before buildNotificationsDataList clears the adapter.
        panelViewModel.updateImpression(notificationPanelAdapter.dataCount < 1)
        if (isAdapterInitialized) {
            // Example: with a style other than fullscreen or shortcuts and the notification filter
            // on, only getImportantNotifications() is shown; with the filter off,
            // getAllNotifications() is.
            val notificationsList = when (notificationScreenStyle) {
                "access_notification_screen_fullscreen_style",
                "access_notification_screen_shortcuts_style" -> panelViewModel.getAllNotifications()
                else -> {
                    if (SettingsItemPresenter.getInstance(context).notificationFilter) {
                        panelViewModel.getImportantNotifications()
                    } else {
                        panelViewModel.getAllNotifications()
                    }
                }
            }
            notificationPanelAdapter.updateDataSource(buildNotificationsDataList(notificationsList))
        }
    }

    private fun buildNotificationsDataList(allNotifications: List<AccessNotification>): List<AccessNotificationItemData> {
        // Clears the adapter and refreshes its ad unit before the view model builds the items, so
        // the rebuilt list pairs with the newest ad.
        notificationPanelAdapter.clear()
        notificationPanelAdapter.adUnit = panelViewModel.getAdUnit()
        return panelViewModel.buildNotificationsDataList(allNotifications);
    }

    override fun onResume() {
        super.onResume()
        // Notification access is checked on every resume because the user can grant or revoke it
        // in system settings while away. The action row is hidden while access is off; while it is
        // on, active notifications are fetched.
        context?.let {
            if (!AccessNotificationUtils.isNotificationListenersEnabled(it)) {
                requireView().findViewById<LinearLayout>(R.id.ll_action).visibility = View.GONE
            } else {
                panelViewModel.getActiveNotifications(requireContext())
                requireView().findViewById<LinearLayout>(R.id.ll_action).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any view id not listed below falls to the tag branch, where view.tag is cast to Int, so a
     * view without an Int tag makes that cast throw.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.notification_screen_search_shortcut_btn -> {
                val intent = Intent(activity, SearchActivity::class.java)
                intent.putExtra(getString(R.string.search_activity_open_source_extra_key), "home_quick_search_bar")
                startActivity(intent)
                requireActivity().overridePendingTransition(R.anim.fadein, R.anim.no_anim)
            }
            R.id.fl_search_container -> {
                val launcherAppState = LauncherAppState.getInstance()
                val hasLocalSearch = launcherAppState.experimentManager.shouldShowLocalSearch()
                // The local search screen opens only when the experiment allows it and
                // LauncherUtils.isMessengerLauncher() is true; otherwise the regular search screen
                // opens.
                val intent = Intent(context, if (hasLocalSearch && LauncherUtils.isMessengerLauncher()) LocalSearchActivity::class.java else SearchActivity::class.java)
                val bundle = Bundle()
                bundle.putString(
                        getString(R.string.notification_event_tag), "notification_search_bar")
                bundle.putString(getString(R.string.search_activity_open_source_extra_key),
                        "search_notif_bar")
                intent.putExtras(bundle)
                // A failure to start the search screen is not rethrown; if the adapter exists, it
                // shows its alert for the clicked view instead.
                try {
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {
                    if (isAdapterInitialized)
                        notificationPanelAdapter.showAlert(view, requireContext().packageName)
                }

            }
            R.id.btn_clear_all -> {
                showClearNotificationsPrompt()
            }
            R.id.btn_start -> {
                val context = requireContext()
                // Starts the overlay walkthrough only while notification access is still missing;
                // once access is granted this button does nothing.
                if (!AccessNotificationUtils.isNotificationListenersEnabled(context)) {
                    Utils.trackEvent("notifs_walkthrough_app_next_button_clicked")
                    AccessOverlayUtils.initOverlays(activity, 0)
                }
            }
            // Tag 100: set as default launcher, 101: enable the keyboard, otherwise: pick an input method
            else -> when (view.tag as Int) {
                100 -> {
                    DefaultLauncher.makePrefered(activity, "access notification feed")
                }
                101 -> {
                    val context = requireContext()
                    // If the keyboard is not enabled yet, the enable screen opens and the settings
                    // observer reacts once the setting changes; if it already is, only the list is
                    // refreshed.
                    if (!KeyboardUtils.isThisKeyboardEnabled(context)) {
                        intentLauncher.launchEnableKeyboardSettingsScreen()
                    } else {
                        updateSettingView()
                    }
                }
                else -> (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
            }
        }
    }

    private fun registerObserver() {
        if (secureSettingsChanged == null) {
            // Callbacks run on the main thread because the handler uses the main looper.
            secureSettingsChanged = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    super.onChange(selfChange, uri)
                    uri?.let {
                        // Only these two secure settings keys are acted on; changes to any other
                        // key under the secure settings URI are ignored.
                        when (it.toString()) {
                            "content://settings/secure/enabled_input_methods" -> {
                                // Acts only when this keyboard is enabled but not yet the current
                                // input method, and not while SetupWizardActivity is the current
                                // activity; in that case nothing is logged and no screen opens.
                                if (KeyboardUtils.isThisKeyboardEnabled(LauncherApp.application)) {
                                    val context = requireContext()
                                    if (!KeyboardUtils.isThisKeyboardSwitched(context)) {
                                        if (LauncherApp.get(getContext()).currentActivity != "SetupWizardActivity") {
                                            FirebaseAnalytics.getInstance(requireContext()).logEvent("keyboard_enabled", null)
                                            Utils.trackEvent("keyboard_enabled")
                                            // A stored preference decides whether the new
                                            // set-keyboard screen or the main launcher screen
                                            // opens next.
                                            if (accessPreferenceManager.isLaunchNewSetKeyboardScreen()) {
                                                intentLauncher.launchSetNewKeyboardScreen()
                                            } else {
                                                intentLauncher.launchMainLauncherScreen("action_walkthrough_keyboard_enabled")
                                            }
                                            updateSettingView()
                                        }
                                    }

                                }
                            }
                            "content://settings/secure/default_input_method" -> {
                                val context = requireContext()
                                // Fires once this keyboard is both enabled and the default input
                                // method; it then sends the main launcher screen an action that
                                // names the keyboard shortcut.
                                if (KeyboardUtils.isThisKeyboardEnabledAndSwitched(context)) {
                                    Utils.trackEvent("access_big_keyboard_set")
                                    intentLauncher.launchMainLauncherScreen("com.myhomescreen.weather.action.DELETE_KEYBOARD_SHORTCUT")
                                }
                            }
                        }
                    }
                }
            }
        }
        context?.apply {
            // With notifyForDescendants set to true, a change to any key below the secure settings
            // URI reaches onChange with that key's own URI.
            contentResolver?.registerContentObserver(Settings.Secure.CONTENT_URI, true, secureSettingsChanged!!)
        }
    }

    private fun unregisterObserver() {
        // Does nothing if the observer was never created or the fragment has no context. The field
        // is not cleared, so a later registerObserver registers the same instance again.
        secureSettingsChanged?.let {
            context?.apply {
                contentResolver?.unregisterContentObserver(it)
            }
        }
    }

    private fun updateAdContent() {
        if (isAdapterInitialized) {
            updateNotificationList()
        }
    }

    override fun onDestroyView() {
        // Removes the settings observer added in onCreateView; the ad manager is cleared only if
        // onViewCreated got as far as setting the view model.
        unregisterObserver()
        if (isViewModelInitialized) {
            panelViewModel.clearAdManager()
        }
        super.onDestroyView()
    }

    /**
     * Requests a fresh ad whenever the feed is shown. If the list is still empty while
     * notification access is on, it also rebuilds the list.
     */
    fun onContentShown() {
        if (isViewModelInitialized) {
            panelViewModel.getAd()
        }

        if (isAdapterInitialized) {
            if (notificationPanelAdapter.dataCount == 0
                    && AccessNotificationUtils.isNotificationListenersEnabled(requireContext())) {
                updateNotificationList()
            }
        }
    }

    /**
     * Property-reference checks let callbacks that fire before setup, or after setup failed, skip
     * their work instead of throwing on a lateinit field.
     */
    private val isAdapterInitialized: Boolean
        get() = ::notificationPanelAdapter.isInitialized

    private val isViewModelInitialized: Boolean
        get() = ::panelViewModel.isInitialized

    private fun updateSettingView() {
        if (isAdapterInitialized) {
            updateNotificationList()
        }
    }

    /**
     * The caller picks all or important notifications directly, without consulting the filter
     * setting; the shortcuts style always shows all. The style is read from the test helper on
     * each call, not from the lazy field.
     */
    fun switchNotificationsList(showAll: Boolean) {
        panelViewModel.updateImpression(notificationPanelAdapter.dataCount < 1)
        if (isAdapterInitialized) {
            if (AccessTestHelper.getInstance(requireContext()).notificationScreenStyle ==
                    "access_notification_screen_shortcuts_style") {
                notificationPanelAdapter.updateDataSource(buildNotificationsDataList(panelViewModel.getAllNotifications()))
            } else {
                if (!showAll) {
                    notificationPanelAdapter.updateDataSource(buildNotificationsDataList(panelViewModel.getImportantNotifications()))
                } else {
                    notificationPanelAdapter.updateDataSource(buildNotificationsDataList(panelViewModel.getAllNotifications()))
                }
            }
        }
    }

    private fun showClearNotificationsPrompt() {
        Utils.trackEvent("access_clear_all_notifications")
        // The clear request goes to the notification listener through a local broadcast, so only
        // receivers registered with LocalBroadcastManager inside this app get it. The toast shows
        // at once, without waiting for the listener to act.
        val clearIntent = Intent("com.veldaren.rocketl.action.ACCESS_LISTENER")
        clearIntent.putExtra("EXTRA_COMMAND", 1)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(clearIntent)
        val toast = Toast.makeText(context, R.string.access_notification_clear_message, Toast.LENGTH_SHORT)
        val v = toast.view
        // Toasts have no view from target SDK 30 on: the text keeps its size then.
        val toastText = v?.findViewById<TextView>(android.R.id.message)
        toastText?.setTextSizeInDp(20f)
        toast.show()
    }

    companion object {

        /**
         * The arguments bundle is empty, and nothing in the fragment reads from it.
         */
        fun newInstance(): AccessNotificationFeedFragment {
            val args = Bundle()
            val fragment = AccessNotificationFeedFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
