package com.veldaren.rocketl.customcontent.productivity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.customcontent.productivity.email.ui.setting.EmailSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EmailPanelTest {
    private fun intent(action: String) = Intent(LauncherApp.application, MainLauncher::class.java).setAction("com.myhomescreen.weather.action.$action")
    private fun open(action: String) = Robolectric.buildActivity(MainLauncher::class.java, intent(action)).setup()
            .also { ShadowLooper.idleMainLooper() }

    @Test
    fun inboxAndHubTabsFollowTheActionsAndBackReturnsToTheInbox() {
        val controller = open("VIEW_INBOX")
        val launcher = controller.get()
        val panel = launcher.findViewById<android.widget.FrameLayout>(R.id.right_swipe_content_container).getChildAt(0) as ProductivityCustomContentView
        val nav = panel.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)
        val pager = panel.findViewById<ViewPager>(R.id.vp_productivity_custom_content)
        assertEquals(R.id.prod_bottom_nav_inbox, nav.selectedItemId)
        val setup = panel.findViewById<TextView>(R.id.tv_fragment_inbox_no_emails)
        assertEquals("Set up your email account", setup.text.toString())
        setup.performClick()
        assertEquals(EmailSettingActivity::class.java.name, shadowOf(launcher).nextStartedActivityForResult.intent.component!!.className)

        controller.newIntent(intent("VIEW_PERSONALHUB_NEWS"))
        ShadowLooper.idleMainLooper()
        val hub = launcher.findViewById<View>(R.id.right_swipe_content_container)
        assertEquals(1, (hub.findViewById<ViewPager>(R.id.vp_productivity_custom_content)).currentItem)
        assertEquals(2, hub.findViewById<TabLayout>(R.id.tl_personal_hub_categories).selectedTabPosition)
        launcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(0, hub.findViewById<ViewPager>(R.id.vp_productivity_custom_content).currentItem)
    }

    @Test
    fun afterTheEmailRatingTheDefaultLauncherOffersPremiumOnceADay() {
        PreferenceManager.getDefaultSharedPreferences(LauncherApp.application).edit().putBoolean("hasOAuthFailed", true).apply()
        com.veldaren.rocketl.settings.SettingsItemPresenter.getInstance(LauncherApp.application).setRatingCompleted()
        val controller = open("VIEW_INBOX")
        val offer = shadowOf(controller.get()).nextStartedActivity
        assertEquals(com.veldaren.rocketl.iap.walkthrough.EmailIapActivity::class.java.name, offer.component!!.className)
        assertEquals("RIGHTSWIPE", offer.getStringExtra("event_source"))
        val nav = controller.get().findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)
        assertEquals("Feed", nav.menu.getItem(0).title.toString())
        controller.newIntent(intent("VIEW_INBOX"))
        (controller.get().contentView as ProductivityCustomContentView).onContentShown(false)
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }
}
