/*
 * Robolectric tests of the productivity right-swipe panel, which MainLauncher opens when it is
 * started with an action made of a fixed prefix plus a short name. open builds and sets up the
 * launcher for such an action and idles the main looper so the panel's startup work finishes. The
 * tests check which bottom-nav item and hub tab each action selects, and how account setup leads
 * to the email settings activity and to a repeating mail alarm. They also cover the offers and
 * prompts shown after the rating is completed, and the sponsored inbox row, which is served by a
 * ReplacementServer.
 */
package com.veldaren.rocketl.customcontent.productivity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.ads.AdsJobsTest
import com.veldaren.rocketl.customcontent.productivity.email.ui.setting.EmailSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class EmailPanelTest {
    /**
     * The name is appended to the fixed prefix, so intent("VIEW_INBOX") and
     * intent("VIEW_PERSONALHUB_NEWS") differ only in that suffix.
     */
    private fun intent(action: String) = Intent(LauncherApp.application, MainLauncher::class.java).setAction("com.myhomescreen.weather.action.$action")
    private fun open(action: String) = Robolectric.buildActivity(MainLauncher::class.java, intent(action)).setup()
            .also { ShadowLooper.idleMainLooper() }

    @Test
    fun inboxAndHubTabsFollowTheActionsAndBackReturnsToTheInbox() {
        // With no account, the inbox shows a set-up prompt, and tapping it starts
        // EmailSettingActivity for result.
        val controller = open("VIEW_INBOX")
        val launcher = controller.get()
        val panel = launcher.findViewById<android.widget.FrameLayout>(R.id.right_swipe_content_container).getChildAt(0) as ProductivityCustomContentView
        val nav = panel.findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)
        assertEquals(R.id.prod_bottom_nav_inbox, nav.selectedItemId)
        val setup = panel.findViewById<TextView>(R.id.tv_fragment_inbox_no_emails)
        assertEquals("Set up your email account", setup.text.toString())
        setup.performClick()
        assertEquals(EmailSettingActivity::class.java.name, shadowOf(launcher).nextStartedActivityForResult.intent.component!!.className)

        // newIntent sends the hub-news action to the running activity, which moves the main pager
        // to page 1 and the hub categories to tab 2. Back then returns the pager to page 0, the
        // inbox.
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
    fun coldStartsOpenTheAskedHubSectionAndTheAccountSetup() {
        // On a cold start, the reminder action selects tab 1 and the shopping-inbox action tab 3.
        // The reminders list is visible only when tab 1 is selected.
        for ((action, tab) in listOf("VIEW_PERSONALHUB_REMINDER" to 1, "VIEW_PERSONALHUB_SHOPPING_INBOX" to 3)) {
            val hub = open(action).get().findViewById<View>(R.id.right_swipe_content_container)
            assertEquals(tab, hub.findViewById<TabLayout>(R.id.tl_personal_hub_categories).selectedTabPosition)
            assertEquals(tab == 1, hub.findViewById<View>(R.id.rv_personal_hub_reminders).isShown)
        }
        // without the set-up extra no sign-in starts; with it the account settings open
        assertEquals(null, shadowOf(open("VIEW_INBOX").get()).nextStartedActivityForResult)
        // Only with SETUP_EMAIL_ACCOUNT_EXTRA set to true does a cold start on the inbox go
        // straight to the settings activity.
        val setup = Robolectric.buildActivity(MainLauncher::class.java, intent("VIEW_INBOX")
            .putExtra(com.veldaren.rocketl.customcontent.productivity.email.ui.widget.HomesScreenReminderUtils.SETUP_EMAIL_ACCOUNT_EXTRA, true)).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(EmailSettingActivity::class.java.name, shadowOf(setup).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aChosenAccountStartsTheMailServiceEveryQuarterHour() {
        val launcher = open("VIEW_INBOX").get()
        val alarms = shadowOf(launcher.getSystemService(android.app.AlarmManager::class.java))
        launcher.findViewById<View>(R.id.tv_fragment_inbox_no_emails).performClick()
        val settings = shadowOf(launcher).nextStartedActivityForResult.intent
        // A cancelled settings result schedules nothing. Result code 202 with a "new_account"
        // extra schedules exactly one repeating alarm, and single() throws if there are none or
        // several. Its interval is fifteen minutes, and its PendingIntent targets EmailService.
        shadowOf(launcher).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(0, alarms.scheduledAlarms.size)
        shadowOf(launcher).receiveResult(settings, 202, Intent().putExtra("new_account", "ann@mail.example"))
        val poll = alarms.scheduledAlarms.single()
        assertEquals(android.app.AlarmManager.INTERVAL_FIFTEEN_MINUTES, poll.interval)
        assertEquals(com.veldaren.rocketl.customcontent.productivity.email.utils.EmailService::class.java.name,
            shadowOf(poll.operation).savedIntent.component!!.className)
    }

    @Test
    fun afterTheEmailRatingTheDefaultLauncherOffersPremiumOnceADay() {
        // The failed-OAuth flag and a completed rating are both set before the launcher starts.
        // Opening the inbox then starts EmailIapActivity with event_source "RIGHTSWIPE", and the
        // first nav item is titled "Feed".
        PreferenceManager.getDefaultSharedPreferences(LauncherApp.application).edit().putBoolean("hasOAuthFailed", true).apply()
        com.veldaren.rocketl.settings.SettingsItemPresenter.getInstance(LauncherApp.application).setRatingCompleted()
        val controller = open("VIEW_INBOX")
        val offer = shadowOf(controller.get()).nextStartedActivity
        assertEquals(com.veldaren.rocketl.iap.walkthrough.EmailIapActivity::class.java.name, offer.component!!.className)
        assertEquals("RIGHTSWIPE", offer.getStringExtra("event_source"))
        val nav = controller.get().findViewById<BottomNavigationView>(R.id.bn_productivity_custom_content)
        assertEquals("Feed", nav.menu.getItem(0).title.toString())
        // Showing the panel again on the same activity, through newIntent and
        // onContentShown(false), starts no second offer.
        controller.newIntent(intent("VIEW_INBOX"))
        (controller.get().contentView as ProductivityCustomContentView).onContentShown(false)
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun anotherDefaultHomeGetsTheSetAsDefaultPageWhichOpensHomeSettings() {
        // Registering a HOME activity from another package makes another home app resolvable.
        // After a completed rating, opening the inbox adds the "default_dialog_fragment" prompt.
        val other = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.other.home"; name = "org.other.home.Home" } }
        shadowOf(LauncherApp.application.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other)
        com.veldaren.rocketl.settings.SettingsItemPresenter.getInstance(LauncherApp.application).setRatingCompleted()
        val controller = open("VIEW_INBOX")
        val launcher = controller.get()
        val prompt = launcher.supportFragmentManager.findFragmentByTag("default_dialog_fragment") as DialogFragment
        val page = prompt.requireView()
        assertEquals("Set ${launcher.getString(R.string.app_name)} as your home screen to see your mail here",
            page.findViewById<TextView>(R.id.no_email_permission_text).text.toString())
        // The prompt's view opens the system home settings screen.
        page.findViewById<View>(R.id.no_email_permission_view).performClick()
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).nextStartedActivity.action)
        // the user picks this launcher there and comes back: the prompt closes
        shadowOf(LauncherApp.application.packageManager).removeResolveInfosForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), "org.other.home")
        // After the other home is unregistered, pause and resume make the launcher check again,
        // and the prompt is removed.
        controller.pause().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(!prompt.isAdded)
    }

    @Test
    fun theInboxShowsTheSponsoredMessageWithALetterAvatarAndItsCtaOpensTheAd() {
        // The server answers the native-ad URL with one ad. Its EmailContent fields fill the
        // sponsored inbox row, and its ClickUrl is the target of the CTA.
        val server = ReplacementServer.start()
        server.putJson("https://adp-10060.ads.example/ad/native", """{"Ads":[{"AdId":"a1","ClickUrl":"https://shop.example/deal",
            "EmailContent":{"From":"shop deals","Subject":"Half price","Hotspot":"<b>today</b>","CTA":"Open"}}]}""")
        val launcher = open("VIEW_INBOX").get()
        val list = launcher.findViewById<RecyclerView>(R.id.rv_fragment_inbox)
        // The ad loads asynchronously, so the test waits until the CTA view appears in the inbox
        // list.
        AdsJobsTest.waitFor { list.findViewById<View>(R.id.spon_cta) != null }
        // The markup in Hotspot is rendered, so "<b>today</b>" shows as the plain text "today".
        assertEquals("shop deals|Half price|today", listOf(R.id.spon_sender, R.id.spon_subject, R.id.spon_hotspot).joinToString("|") { list.findViewById<TextView>(it).text })
        // The avatar is a TextDrawable built from the sender's first letter, so "shop deals" gives
        // "S".
        assertEquals("S", (list.findViewById<android.widget.ImageView>(R.id.spon_iv).drawable as TextDrawable).text)
        list.findViewById<TextView>(R.id.spon_cta).apply { assertEquals("Open", text.toString()) }.performClick()
        // The CTA tap starts an activity from the application context whose data is the ad's
        // ClickUrl.
        assertEquals("https://shop.example/deal", shadowOf(launcher.application).nextStartedActivity.dataString)
        server.stop()
    }
}
