/*
 * Hosts the email right-swipe screen as a two-page pager, with the inbox at page 0 and the
 * personal hub at page 1, driven by a bottom navigation bar; page changes and nav clicks keep each
 * other in sync. init inflates the layout, sets margins once the views are attached, and wires the
 * adapter. The adapter creates fragments lazily and publishes them into inboxFragment and
 * personalHubFragment. Calls made before a fragment exists are parked in the pending fields and
 * run in finishUpdate. When shown, the screen picks, in order, a default-launcher prompt, a timed
 * IAP offer, or forwarding to the inbox, with the prefs key email_iap_periodic_time pacing the
 * offer.
 */
package com.veldaren.rocketl.customcontent.productivity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.Utilities
import com.veldaren.rocketl.customcontent.RightSwipeContentView
import com.veldaren.rocketl.customcontent.productivity.email.ui.inbox.InboxFragment
import com.veldaren.rocketl.customcontent.productivity.email.ui.widget.HomesScreenReminderUtils
import com.veldaren.rocketl.customcontent.productivity.email.utils.BlockableViewPager
import com.veldaren.rocketl.customcontent.productivity.fallback.OauthFallbackFragment
import com.veldaren.rocketl.customcontent.productivity.personal_hub.ui.PersonalHubFragment
import com.veldaren.rocketl.customcontent.productivity.walkthrough.EmailDefaultPromptDialogFragment
import com.veldaren.rocketl.defaultlauncher.DefaultLauncher
import com.veldaren.rocketl.iap.IAPOrigin
import com.veldaren.rocketl.iap.walkthrough.EmailIapActivity
import com.veldaren.rocketl.iap.walkthrough.EmailIapPremiumFragment
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.Utils

import java.util.Date

open class ProductivityCustomContentView : RightSwipeContentView, PersonalHubFragment.OnShowInboxFromPersonalHubListener, InboxFragment.OnOAuthFailedListener {
    /**
     * Holds what inflate returns. Since init inflates with attachToRoot true, that is this view
     * itself, and it is null only until init runs.
     */
    private var customRootView: View? = null
    private val settingsItemPresenter = SettingsItemPresenter.getInstance(context)
    /**
     * Default preferences of the view's context, used for the email_iap_periodic_time pacing key.
     */
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Tracks the tab last navigated to, so navToInbox and navToPersonHub notify their fragment
     * only on a real change. It starts on INBOX, matching page 0.
     */
    private var selectedTab = SelectedTab.INBOX
    private var personalHubFragment: PersonalHubFragment? = null
    private var inboxFragment: InboxFragment? = null
    private var oauthFallbackFragment: OauthFallbackFragment? = null
    // Calls asked for before the pager made their fragment; finishUpdate applies them once it exists.
    private var pendingHubCall: ((PersonalHubFragment) -> Unit)? = null
    private var pendingInboxCall: ((InboxFragment) -> Unit)? = null

    /**
     * Returns true only when this app is the default launcher, email rating is done, nothing was
     * purchased, no fragment tagged EmailPremiumIapFragment is showing, and the pacing time has
     * passed. The launcher test is the reverse of the one in shouldShowDefaultPromt, so the two
     * offers never qualify together. The cast requires the context to be an AppCompatActivity.
     */
    private fun shouldShowIapOffer(): Boolean {
        if (!DefaultLauncher.isDefaultLauncher(LauncherApp.application)) {
            return false
        }
        if (!settingsItemPresenter.isEmailRatingCompleted()) {
            return false
        }

        if (settingsItemPresenter.isIapPurchased()) return false

        val emailIapPremiumFragment = (context as AppCompatActivity).supportFragmentManager.findFragmentByTag("EmailPremiumIapFragment") as? EmailIapPremiumFragment
        if (emailIapPremiumFragment != null) return false

        return shouldShowByTime(false)
    }

    override fun invalidate() {
    }

    /**
     * Pager adapter for the two pages. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the
     * visible fragment resumed, while the other stays started.
     */
    inner class ProductivityFragmentsStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * One slot per page. Its size is also the page count, so adding a page means growing this
         * array and adding a case to getItem.
         */
        private val registeredFragments = arrayOfNulls<Fragment>(2)

        override fun getItem(position: Int): Fragment {
            // Fragments are created lazily and cached per slot. inboxFragment and
            // personalHubFragment stay null until the pager asks for their page, so every use
            // below is null-safe, and a call asked for before then waits for finishUpdate.
            if (registeredFragments[position] == null) {
                when (position) {
                    0 -> {
                        registeredFragments[position] = InboxFragment()
                        inboxFragment = registeredFragments[position] as InboxFragment
                    }
                    1 -> {
                        // The hub gets this view as its listener, so its request to show the inbox
                        // comes back through onShowInboxFromPersonalHub.
                        registeredFragments[position] = PersonalHubFragment.create().apply { setListener(this@ProductivityCustomContentView) }.also { personalHubFragment = it }
                    }
                }
            }

            // A position other than 0 or 1 would leave the slot null and make the !! throw;
            // getCount keeps the pager within 0 and 1.
            return registeredFragments[position]!!
        }

        fun setEnableOauthFallback(enableOAuthFallback: Boolean) {
        }

        /**
         * Runs after the pager commits its fragment transaction, the first point where a lazily
         * created fragment is known. Each pending call is cleared before it runs, so it runs at
         * most once. If its fragment is still null, the call stays parked until a later update.
         */
        override fun finishUpdate(container: ViewGroup) {
            super.finishUpdate(container)
            personalHubFragment?.let { hub -> pendingHubCall?.also { pendingHubCall = null }?.invoke(hub) }
            inboxFragment?.let { inbox -> pendingInboxCall?.also { pendingInboxCall = null }?.invoke(inbox) }
        }

        /**
         * Clearing the slot makes the next getItem for this position build and publish a fresh
         * fragment.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            registeredFragments[position] = null
            super.destroyItem(container, position, obj)
        }

        override fun getCount(): Int {
            return registeredFragments.size
        }
    }

    /**
     * Both constructors end in init, so the layout, nav bar and pager are wired as soon as the
     * view is built.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * On the inbox tab, back goes to the base class. On any other tab, or when the nav bar is not
     * found, it switches to the inbox and reports the press as consumed.
     */
    override fun onBackPressed(): Boolean {
        val navView = customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)
        return if (navView != null && navView.selectedItemId == R.id.prod_bottom_nav_inbox) {
            super.onBackPressed()
        } else {
            showInbox();
            true
        }
    }

    /**
     * The hasOAuthFailed flag is read only here, so a value written later by onOAuthFailed affects
     * the next view built, not this one.
     */
    internal fun init(context: Context) {

        val oAuthFailedPreference = PreferenceManager.getDefaultSharedPreferences(LauncherApp.application).getBoolean("hasOAuthFailed", false)

        customRootView = LayoutInflater.from(context).inflate(R.layout.layout_productivity_custom_content, this, true)

        // Margins are set in a posted block so they apply after the bar is attached. The casts
        // assume these views have CoordinatorLayout layout params.
        customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.post {
            // With software keys, the pager is lifted by the nav bar height plus 48dp, the bar
            // itself by 48dp, and the two background views are shown. Without software keys, only
            // the nav bar height is kept clear under the pager.
            if (hasSoftwareKeys(context)) {


                val params: CoordinatorLayout.LayoutParams = customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content)?.layoutParams as CoordinatorLayout.LayoutParams

                params.bottomMargin = Utilities.getBottomNavBarHeight(context) + Utils.convertDpToPixels(48)
                customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content)?.layoutParams = params


                val params2: CoordinatorLayout.LayoutParams = customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.layoutParams as CoordinatorLayout.LayoutParams

                params2.bottomMargin = Utils.convertDpToPixels(48)
                customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.layoutParams = params2

                customRootView?.findViewById<View>(R.id.v_productivity_custom_content_nav_bg_lower)?.visibility = View.VISIBLE
                customRootView?.findViewById<View>(R.id.v_productivity_custom_content_nav_bg_higher)?.visibility = View.VISIBLE

            } else {
                val params: CoordinatorLayout.LayoutParams = customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content)?.layoutParams as CoordinatorLayout.LayoutParams

                params.bottomMargin = Utilities.getBottomNavBarHeight(context)
                customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content)?.layoutParams = params
            }
        }

        // Sizes the status bar background to the status bar height, also in a posted block.
        customRootView?.findViewById<View>(R.id.v_productivity_custom_statusbar_bg)?.post {
            val topParams: CoordinatorLayout.LayoutParams = customRootView?.findViewById<View>(R.id.v_productivity_custom_statusbar_bg)?.layoutParams as CoordinatorLayout.LayoutParams

            topParams.height = Utilities.getStatusBarHeight(context)
            customRootView?.findViewById<View>(R.id.v_productivity_custom_statusbar_bg)?.layoutParams = topParams
        }

        // Gives the bar and both background views one shared 4dp elevation.
        val elevationPx = Utils.convertDpToPixels(4).toFloat()
        customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.elevation = elevationPx
        customRootView?.findViewById<View>(R.id.v_productivity_custom_content_nav_bg_lower)?.elevation = elevationPx
        customRootView?.findViewById<View>(R.id.v_productivity_custom_content_nav_bg_higher)?.elevation = elevationPx

        // Nav clicks move the pager, and the page listener below moves the nav selection back, so
        // the two stay in step from either side. Returning true marks the clicked item as
        // selected.
        customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.prod_bottom_nav_inbox -> {
                    Utils.trackEvent("inbox_bttm_nav_inbox_clicked")
                    navToInbox(false)
                }
                R.id.prod_bottom_nav_personal_hub -> {
                    Utils.trackEvent("inbox_bottm_nav_personal_hub_clicked")
                    navToPersonHub(null)
                }
            }
            return@setOnNavigationItemSelectedListener true
        }

        // The !! requires the context to be an AppCompatActivity; fragmentManager is null
        // otherwise.
        val adapter = ProductivityFragmentsStatePagerAdapter(fragmentManager!!)
        // After a stored OAuth failure, the first tab is relabeled Feed.
        if (oAuthFailedPreference) {
            customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.menu?.getItem(0)?.title = "Feed"
            adapter.setEnableOauthFallback(true)
        }
        customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content)?.adapter = adapter

        // With only two pages, a limit of 3 keeps both fragments attached once built, so switching
        // tabs does not rebuild them.
        customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content)?.offscreenPageLimit = 3
        customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content)?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Swipes between pages update the nav selection, and landing on the inbox also
            // refreshes its ads.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.selectedItemId = R.id.prod_bottom_nav_inbox
                        inboxFragment?.refreshAds()
                    }
                    1 -> {
                        customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.selectedItemId = R.id.prod_bottom_nav_personal_hub
                    }
                }
            }
        })
    }

    /**
     * Notifies the inbox only when the tab actually changes, then smooth-scrolls to page 0.
     * showColorPalette wins over signIn when both are set, and either one goes through
     * onInboxFragment so it waits for the fragment if needed.
     */
    private fun navToInbox(animate: Boolean, fromSwipe: Boolean = false, keepPosition: Boolean = false, showColorPalette: Boolean = false, signIn: Boolean = false) {
        if (selectedTab != SelectedTab.INBOX) {
            selectedTab = SelectedTab.INBOX

            inboxFragment?.onContentShown(animate, fromSwipe)
        }
        customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content)?.setCurrentItem(0, true)
        if (showColorPalette) {
            onInboxFragment { it.showColorPalettePrompt() }
        } else if (signIn) {
            onInboxFragment { it.signInViaGoogle() }
        }
    }

    /**
     * Like navToInbox, but jumps to page 1 without animation. If the hub fragment does not exist
     * yet, the shown callback is parked in pendingHubCall for finishUpdate.
     */
    private fun navToPersonHub(source: String?) {
        if (selectedTab != SelectedTab.MYHUB) {
            selectedTab = SelectedTab.MYHUB

            personalHubFragment?.onPersonalHubShown(source) ?: run { pendingHubCall = { it.onPersonalHubShown(source) } }
        }

        customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content)?.setCurrentItem(1, false)
    }

    /**
     * Runs the call now if the inbox exists. Otherwise it stores the call, replacing any earlier
     * parked one, so only the latest waiting request survives.
     */
    private fun onInboxFragment(call: (InboxFragment) -> Unit) {
        inboxFragment?.let(call) ?: run { pendingInboxCall = call }
    }

    /**
     * Public entry that also moves the nav selection. If that change fires the item listener, it
     * reaches navToInbox(false) again, where the selectedTab check stops a second onContentShown.
     */
    fun showInbox(animate: Boolean = false, reserved: Boolean = false, fromSwipe: Boolean = false, keepPosition: Boolean = false, showColorPalette: Boolean = false, signIn: Boolean = false) {
        navToInbox(animate, fromSwipe, keepPosition, showColorPalette, signIn)
        customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.selectedItemId = R.id.prod_bottom_nav_inbox
    }

    /**
     * Public entry for the hub. Setting the nav selection after navigating works as in showInbox,
     * with the selectedTab check absorbing a repeat call.
     */
    fun showPersonalHub(source: String?) {
        navToPersonHub(source)
        customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.selectedItemId = R.id.prod_bottom_nav_personal_hub
    }

    override fun getCustomScreenId(): Long {
        return -301L
    }

    /**
     * Picks one action per showing, in order: the default-launcher prompt, then the timed IAP
     * offer. Otherwise, on the inbox tab, it forwards to the inbox, or to the fallback fragment
     * while the inbox has not been created. The base class is told in every case.
     */
    override fun onContentShown(animate: Boolean): Boolean {
        if (shouldShowDefaultPromt()) {
            showSwipeRightDefaultDialog()
        } else if (shouldShowIapOffer()) {
            showIapOffer()
        } else {
            if (customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.selectedItemId == R.id.prod_bottom_nav_inbox) {
                if (inboxFragment == null) {
                    oauthFallbackFragment?.onProductivityCustomContentViewShown()
                } else {
                    inboxFragment?.onContentShown()
                }
            }

        }

        return super.onContentShown(animate)
    }

    /**
     * Shows the prompt and stamps email_iap_periodic_time with the current time, which also
     * restarts the wait before the IAP offer.
     */
    private fun showSwipeRightDefaultDialog() {
        val dialog: DialogFragment = EmailDefaultPromptDialogFragment.create()
        dialog.show((context as AppCompatActivity).supportFragmentManager, "default_dialog_fragment")

        prefs.edit().putLong("email_iap_periodic_time", Date().time).apply()
    }

    /**
     * Launches the purchase screen with the right-swipe origin as its event source.
     */
    private fun showIapOffer() {
        val intent = Intent(context, EmailIapActivity::class.java)
        intent.putExtra("event_source", IAPOrigin.RIGHTSWIPE.name)

        // Store the show time so the offer waits for the next period.
        prefs.edit().putLong("email_iap_periodic_time", Date().time).apply()

        context?.startActivity(intent)
        Utils.trackEvent("iap_reminder_shown")
    }

    /**
     * Reads the last stamp from email_iap_periodic_time. With no stamp yet, it compares against
     * now when a prompt was already shown and ignorePrompt is false, and against 0 otherwise;
     * either way it stores now for later calls. It returns true once now minus the stamp exceeds
     * the value from get24HourLong. For example, stamp 1000 and value 500 at now 1600 gives 1000 <
     * 1100, true; at now 1400 it gives 1000 < 900, false.
     */
    private fun shouldShowByTime(ignorePrompt: Boolean): Boolean {
        val appStartTime = HomesScreenReminderUtils.get24HourLong()
        val promptShown = settingsItemPresenter.hasShownIapPrompt()
        var periodicTime = prefs.getLong("email_iap_periodic_time", -1)

        if (periodicTime == -1L) {
            periodicTime = when {
                (promptShown && !ignorePrompt) -> {
                    Date().time
                }
                else -> 0
            }

            prefs.edit().putLong("email_iap_periodic_time", Date().time).apply()
        }

        return periodicTime < Date().time - appStartTime
    }

    /**
     * True only when this app is not the default launcher, email rating is done, and the inbox tab
     * is selected.
     */
    private fun shouldShowDefaultPromt(): Boolean {
        if (DefaultLauncher.isDefaultLauncher(LauncherApp.application)) {
            return false
        }

        if (!settingsItemPresenter.isEmailRatingCompleted()) {
            return false
        }

        return selectedTab == SelectedTab.INBOX
    }

    /**
     * Resets the screen to the inbox tab so the next showing starts there, then lets the inbox
     * react to being hidden.
     */
    override fun onContentHidden(): Boolean {

        customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content)?.clearFocus()
        val navView = customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)
        if (navView != null && navView.selectedItemId != R.id.prod_bottom_nav_inbox) {
            showInbox()
        }
        inboxFragment?.onContentHidden()
        return super.onContentHidden()
    }

    /**
     * Results go to the inbox first, and the base class's return value is what the caller
     * receives.
     */
    override fun onActivityResult_2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        inboxFragment?.onActivityResult(requestCode, resultCode, data)
        return super.onActivityResult_2(requestCode, resultCode, data)
    }

    fun onPermissionsGranted(requestCode: Int) {
        inboxFragment?.onPermissionsGranted(requestCode)
    }

    /**
     * Null when the context is not an AppCompatActivity.
     */
    private val fragmentManager: FragmentManager?
        get() {
            val activity: FragmentActivity? = context as? AppCompatActivity
            return activity?.supportFragmentManager
        }

    override fun onShowInboxFromPersonalHub() {
        showInbox()
    }

    /**
     * Never takes the gesture itself: every path returns false, and the method only steers others.
     * On ACTION_DOWN, the outer fifth on each side counts as an edge; on a 1080px screen that is
     * rawX below 216 or above 864. An edge touch unblocks the pager on the hub tab and blocks it
     * on the inbox tab, and both fragments are told to page. A central touch blocks the pager and
     * the inbox, while the hub swipes only when it is showing messages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val displayMetrics = resources.displayMetrics
        val gestureStarted = ev.action == MotionEvent.ACTION_DOWN
        if (gestureStarted) {
            if ((ev.rawX < displayMetrics.widthPixels / 5 || ev.rawX > displayMetrics.widthPixels * 4 / 5)) {
                if (customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.selectedItemId == R.id.prod_bottom_nav_personal_hub) {
                    onPaging()
                } else {
                    onSwiping()
                }
                // Touch started near an edge: let the fragments page.
                personalHubFragment?.onPaging()
                inboxFragment?.onPaging()
            } else {
                if (customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.selectedItemId == R.id.prod_bottom_nav_personal_hub) {
                    if (personalHubFragment?.isShowingMessages() == true) {
                        personalHubFragment?.onSwiping()
                    } else {
                        personalHubFragment?.onPaging()
                    }
                }
                // Touch started away from the edges: block paging while swiping.
                inboxFragment?.onSwiping()
                onSwiping()
            }
        }

        //handle interrupting the child events, if they've started.
        if (inboxFragment?.drawerOpen() == true) {
            // This check runs on every event, not only ACTION_DOWN. An open inbox drawer stops
            // this view and its ancestors from intercepting. In the centre, an active fragment
            // swipe does the same; with no swipe, the parent is held off and the method returns
            // early.
            requestDisallowInterceptTouchEvent(true)
        } else if (!(ev.rawX < displayMetrics.widthPixels / 5 || ev.rawX > displayMetrics.widthPixels * 4 / 5)) {
            if (inboxFragment?.swipeExists == true || personalHubFragment?.swipeExists() == true) {
                requestDisallowInterceptTouchEvent(true)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
                return false
            }
        } else {
            // At an edge on the hub tab, the parent may take the gesture only from the right edge
            // while reminders are showing; otherwise it is held off. On the inbox tab, the parent
            // may intercept edge drags.
            if (customRootView?.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)?.selectedItemId == R.id.prod_bottom_nav_personal_hub) {
                if (ev.rawX > displayMetrics.widthPixels * 4 / 5) {
                    if (personalHubFragment?.isShowingReminders() == true) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        return false
                    }
                }

                parent.requestDisallowInterceptTouchEvent(true)
                return false
            } else {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return false
    }


    /**
     * Calls setBlock(true) on the pager; the touch code uses this when a drag should stay with the
     * content, and onPaging lifts it with setBlock(false).
     */
    open fun onSwiping() {
        (customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content))?.setBlock(true)

    }

    open fun onPaging() {
        (customRootView?.findViewById<BlockableViewPager>(R.id.vp_productivity_custom_content))?.setBlock(false)
    }

    override fun getType(): String {
        return "email"
    }

    /**
     * Only stores hasOAuthFailed. init reads it, so the Feed label and fallback setting take
     * effect on the next view built.
     */
    override fun onOAuthFailed() {
        PreferenceManager.getDefaultSharedPreferences(LauncherApp.application).edit().putBoolean("hasOAuthFailed", true).apply()
    }

    enum class SelectedTab {
        INBOX, MYHUB
    }
}
