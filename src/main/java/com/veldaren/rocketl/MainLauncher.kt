package com.veldaren.rocketl

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.myhomescreen.weather.R
import com.veldaren.rocketl.base.RxActivity
import com.veldaren.rocketl.customcontent.RightSwipeContentView
import com.veldaren.rocketl.customcontent.access.removeBigKeyboardShortcut
import com.veldaren.rocketl.customcontent.access.addBigKeyboardShortcut
import com.veldaren.rocketl.views.NotificationPanel
import com.veldaren.rocketl.customcontent.access.showAccessNotifications
import com.veldaren.rocketl.customcontent.news.NewsView
import com.veldaren.rocketl.customcontent.social.SocialView
import com.veldaren.rocketl.customcontent.weather.WeatherView
import com.veldaren.rocketl.customcontent.productivity.personal_hub.ui.PersonalHubFragment
import com.veldaren.rocketl.customcontent.productivity.showEmailInbox
import com.veldaren.rocketl.customcontent.productivity.showEmailPersonalHub
import com.veldaren.rocketl.customcontent.sports.ui.showSportsFanCam
import com.veldaren.rocketl.customcontent.sports.ui.showSportsHub
import com.veldaren.rocketl.customcontent.shield.setShieldShortcut
import com.veldaren.rocketl.customcontent.shield.showShield
import com.veldaren.rocketl.customcontent.shield.showShieldNotificationPermission
import com.veldaren.rocketl.customcontent.shield.startAfterPin
import com.veldaren.rocketl.defaultlauncher.DefaultLauncher
import com.veldaren.rocketl.keyboard.KeyboardEnableDialog
import com.veldaren.rocketl.keyboard.KeyboardSwitchDialog
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.tutorials.launchertips.showTipsOnTutorialBroadcast
import com.veldaren.rocketl.walkthrough.RightSwipeDialog
import com.veldaren.rocketl.walkthrough.WalkthroughDialogFragment
import com.veldaren.rocketl.customcontent.finance.ui.views.FinanceMainView
import com.veldaren.rocketl.customcontent.coupons.ui.views.CouponsMainView
import com.veldaren.rocketl.util.LauncherUtils
import androidx.fragment.app.DialogFragment

/**
 * The home screen (HOME and LAUNCHER). It shows the hotseat and the notification panel, and
 * opens the screen that the intent's action names; a right-swipe content screen is shown over
 * the home layout and gets the back presses and activity results.
 */
class MainLauncher : RxActivity(), WalkthroughDialogFragment.OnWalkthroughListener, RightSwipeDialog.OnSwipeRightListener {

    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var appEventsLogger: AppEventsLogger

    /** The right-swipe content screen shown now, if any. */
    var contentView: RightSwipeContentView? = null
        private set

    /** The pull-down panel on the home layout (news feed and search). */
    lateinit var notificationPanel: NotificationPanel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        appEventsLogger = AppEventsLogger.newLogger(this)
        notificationPanel = NotificationPanel(this)
        showTipsOnTutorialBroadcast()
        DefaultLauncher.trackDefaultConversions(this)
        addBigKeyboardShortcut()
        if (savedInstanceState == null && !SettingsItemPresenter.getInstance(this).hasShownWalkthrough()) {
            WalkthroughDialogFragment.newInstance(false).showDialog(supportFragmentManager, "WalkthroughDialogFragment")
        }
        handleIntent(intent)
    }

    /** After the walkthrough, the swipe-right prompt shows when the remote config asks for it. */
    override fun onWalkthroughDismiss() {
        if (LauncherAppState.getInstance().experimentManager.shouldShowSwipeRightPrompt()) {
            RightSwipeDialog().show(supportFragmentManager, "RightSwipeDialog")
        }
    }

    /** The swipe the prompt asked for shows this launcher's right-swipe content. */
    override fun onSwipePromptFollowed() {
        (supportFragmentManager.findFragmentByTag("RightSwipeDialog") as? DialogFragment)?.dismiss()
        if (LauncherUtils.isFinanceLauncher()) return showContentView(FinanceMainView(this))
        if (LauncherUtils.isSportsLauncher()) return showSportsHub()
        if (LauncherUtils.isCouponLauncher()) return showContentView(CouponsMainView(this))
        handleIntent(Intent("com.myhomescreen.weather.action." + when {
            LauncherUtils.isEmailLauncher() -> "VIEW_INBOX"
            LauncherUtils.isNewsLauncher() -> "VIEW_NEWS"
            LauncherUtils.isShieldLauncher() -> "VIEW_SHIELD"
            LauncherUtils.isAccessLauncher() -> "VIEW_NOTIFICATIONS"
            else -> "VIEW_WEATHER"
        }))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /** Opens what the intent's action asks for; a plain launch shows the home layout. */
    private fun handleIntent(intent: Intent?) {
        // the coupon reminders (DealsService through CouponDummyIconActivity) name what to show
        intent?.getStringExtra("request_code")?.let { return showContentView(CouponsMainView(this, it)) }
        when (intent?.action) {
            "com.myhomescreen.weather.action.VIEW_NEWS" -> showContentView(NewsView(this, null))
            "com.myhomescreen.weather.action.VIEW_INBOX" -> showEmailInbox(intent)
            "com.myhomescreen.weather.action.VIEW_PERSONALHUB_REMINDER" -> showEmailPersonalHub(PersonalHubFragment.SOURCE_REMINDER)
            "com.myhomescreen.weather.action.VIEW_PERSONALHUB_NEWS" -> showEmailPersonalHub(PersonalHubFragment.SOURCE_NEWS)
            "com.myhomescreen.weather.action.VIEW_PERSONALHUB_SHOPPING_INBOX" -> showEmailPersonalHub(PersonalHubFragment.SOURCE_SHOPPING)
            "com.myhomescreen.weather.action.VIEW_SOCIAL" -> showContentView(SocialView(this, null))
            "com.myhomescreen.weather.action.VIEW_WEATHER",
            "com.myhomescreen.weather.action.CHANGE_WEATHER_ANIMATION" -> showContentView(WeatherView(this, null))
            "com.myhomescreen.weather.action.VIEW_FANCAM" -> showSportsFanCam()
            "com.myhomescreen.weather.action.VIEW_SHIELD", "com.myhomescreen.weather.action.VIEW_APP_LOCK_NOTIFICATION",
            "com.myhomescreen.weather.action.MASKED_NOTIFICATION" -> showShield(false)
            "com.myhomescreen.weather.action.VIEW_SHIELD_HIDE_APPS" -> showShield(true)
            "com.myhomescreen.weather.action.PERMISSION_NOTIFICATION" -> showShieldNotificationPermission()
            "com.myhomescreen.weather.action.ADD_APPLOCK_SHORTCUT" -> setShieldShortcut(true)
            "com.myhomescreen.weather.action.DELETE_APPLOCK_SHORTCUT" -> setShieldShortcut(false)
            "com.myhomescreen.weather.action.DELETE_KEYBOARD_SHORTCUT" -> removeBigKeyboardShortcut()
            "action_set_default_launcher" -> DefaultLauncher.showSystemDefaultDialog(this)
            "com.myhomescreen.weather.action.ENABLE_NEWS", "com.myhomescreen.weather.action.DISABLE_NEWS" ->
                intent.getStringExtra("extra_event")?.let { com.veldaren.rocketl.util.Utils.trackEvent(it) }
            "com.myhomescreen.weather.action.VIEW_NOTIFICATIONS" -> showAccessNotifications()
            // after a change of notification access: the feed, or its set-up row while access is off
            "com.myhomescreen.weather.action.VIEW_NOTIFICATION_CENTER",
            "com.myhomescreen.weather.action.VIEW_NOTIF_PERM" -> showAccessNotifications()
            "com.myhomescreen.weather.action.OPEN_LOCKED_APP" ->
                intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { startAfterPin(it) }
            "action_keyboard_enable_prompt" -> KeyboardEnableDialog.newInstance().show(supportFragmentManager, "KeyboardEnableDialog")
            "action_keyboard_default_prompt" -> KeyboardSwitchDialog().show(supportFragmentManager, "KeyboardSwitchDialog")
            "action_walkthrough_keyboard_enabled" -> KeyboardSwitchDialog().show(supportFragmentManager, "KeyboardSwitchDialog")
            else -> Unit
        }
    }

    fun showContentView(view: RightSwipeContentView) {
        hideContentView()
        findViewById<FrameLayout>(R.id.right_swipe_content_container).addView(view)
        contentView = view
        view.onContentShown(false)
    }

    fun hideContentView() {
        contentView?.let {
            it.onContentHidden()
            findViewById<FrameLayout>(R.id.right_swipe_content_container).removeView(it)
        }
        contentView = null
    }

    /** Ad impressions count only while the launcher is in front. */
    fun shouldRecordImpression(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (contentView?.onActivityResult_2(requestCode, resultCode, data) != true) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** A screen that asked for permissions (the weather screen's start button) checks them again. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        contentView?.invalidate()
    }

    override fun onBackPressed() {
        val shown = contentView ?: return super.onBackPressed()
        if (!shown.onBackPressed()) hideContentView()
    }
}
