/*
 * Picks a random message from one of three fixed five-item sets (morning, day, evening) and wraps
 * it in a HomeScreenContent. That content holds an id built from the set number and index, an
 * Intent aimed at MainLauncher with a chosen action, and an icon. Three prompt builders return
 * fixed texts whose Intent opens the inbox action with one boolean extra set to true. The
 * receiving screen reads that extra using the public keys. Each random builder creates a new
 * Random on every call, and the two interval helpers supply durations in milliseconds.
 */
package com.veldaren.rocketl.customcontent.productivity.email.ui.widget

import android.content.Intent
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.MainLauncher
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 *  Builds the reminder texts and intents shown on the home screen.
 */
object HomesScreenReminderUtils {

    //intent extra keys
    val SHOW_PROFILE_PICTURE_PROMPT_EXTRA = "show_profile_picture_prompt_extra"
    /**
     * Each key is put with value true by exactly one prompt builder below, so a reader can check
     * for a single flag to know which prompt to show.
     */
    val SHOW_COLOR_PALETTE_PROMPT_EXTRA = "show_color_palette_prompt_extra"
    val SETUP_EMAIL_ACCOUNT_EXTRA = "setup_email_account_extra"

    /**
     * Entry 1 holds "_" as a placeholder that getRandomMorningContent fills in; the other entries
     * are used unchanged.
     */
    private val morningMessages = arrayOf(
            "Good Morning! Let’s check the email you got overnight.",
            "Hello! Looks like _ messages came in while you slept. Let’s give them a look.",
            "It’s going to be a good one! Let’s kick it off by checking some emails.",
            "Good Day! Shall we grab a coffee and check some messages?",
            "Shower, shave, shine and scan. Let’s take a look at those new emails!"
    )


    /**
     * Index decides the target: entries 0–2 open reminders and entries 3–4 open news, matching the
     * branch in getRandomDayContent.
     */
    private val dayMessages = arrayOf(
            "Should we take a moment and check out the rest of your day?",
            "Looks like your day is filling up. Let’s schedule some reminders to keep you on task.",
            "Feeling stressed? How about we use the reminder function to plan the rest of your day?",
            "There is a lot going on today. Take a moment to catch up on the news.",
            "You aren’t going to believe some of the stories we’ve got for you. Take a peek at Your News Hub"
    )


    /**
     * Entries 0–2 open the shopping inbox and entries 3–4 open the mail inbox, matching the branch
     * in getRandomEveningContent.
     */
    private val eveningMessages = arrayOf(
            "You’ve had a day, huh? Maybe we should check out some of the deals your favorite retailers have sent your way.",
            "In the mood to shop a bit? You might have some great new deals in the Shopping Hub!",
            "Any packages coming tomorrow? Let’s take a look at your incoming purchases.",
            "Time to start shutting down. Let’s take one last look at your messages before you pack it in",
            "Let’s get a head start on tomorrow. Give your emails one last look before you call it a night."
    )

    /**
     * The index bound comes from dayMessages.size but indexes morningMessages. Both arrays hold
     * five entries, giving 0–4, so the two must keep equal length. Every morning message opens the
     * inbox with the bird icon.
     */
    fun getRandomMorningContent(inboxUnreadCount: Int): HomeScreenContent {
        val random = Random()
        var index = random.nextInt(dayMessages.size)
        // The id is the set prefix followed by the index, so index 3 gives "03".
        val id = 0.toString() + index
        val contentString = morningMessages[index]

        val mailIntent = Intent(LauncherApp.application, MainLauncher::class.java)
        mailIntent.action = "com.myhomescreen.weather.action.VIEW_INBOX"

        // With inboxUnreadCount 7, entry 1 becomes "Looks like 7 messages came in while you
        // slept…". With 0 or a negative count it reads "a few messages".
        val content = when (index) {
            // "_" in this message stands for the unread count
            1 -> {
                HomeScreenContent(id,
                        contentString.replace("_", (if (inboxUnreadCount > 0) inboxUnreadCount.toString() else "a few")),
                        mailIntent, R.drawable.ic_eh_moring_bird)
            }

            else -> {
                HomeScreenContent(id, contentString, mailIntent, R.drawable.ic_eh_moring_bird)
            }
        }

        return content
    }

    fun getRandomDayContent(): HomeScreenContent {
        val random = Random()
        val index = random.nextInt(dayMessages.size)
        // The prefix "1" marks the day set, so index 4 gives "14".
        val id = 1.toString() + index
        val contentString = dayMessages[index]

        // nextInt returns 0–4, so indices 3 and 4 take the news branch and 0–2 take the reminder
        // branch.
        val content = if (index < 0 || index > 2) {
            val newsIntent = Intent(LauncherApp.application, MainLauncher::class.java)
            newsIntent.action = "com.myhomescreen.weather.action.VIEW_PERSONALHUB_NEWS"
            HomeScreenContent(id, contentString, newsIntent, R.drawable.ic_eh_news)
        } else {
            val reminderIntent = Intent(LauncherApp.application, MainLauncher::class.java)
            reminderIntent.action = "com.myhomescreen.weather.action.VIEW_PERSONALHUB_REMINDER"
            HomeScreenContent(id, contentString, reminderIntent, R.drawable.ic_eh_alarm_clock)
        }

        return content
    }

    fun getRandomEveningContent(): HomeScreenContent {
        val random = Random()
        val index = random.nextInt(eveningMessages.size)
        // The prefix "2" marks the evening set, so index 0 gives "20".
        val id = 2.toString() + index
        val contentString = eveningMessages[index]

        // Indices 3 and 4 open the mail inbox with the owl icon; 0–2 open the shopping inbox.
        val content = if (index < 0 || index > 2) {
            val mailIntent = Intent(LauncherApp.application, MainLauncher::class.java)
            mailIntent.action = "com.myhomescreen.weather.action.VIEW_INBOX"
            HomeScreenContent(id, contentString, mailIntent, R.drawable.ic_eh_owl_email)
        } else {
            val shoppingIntent = Intent(LauncherApp.application, MainLauncher::class.java)
            shoppingIntent.action = "com.myhomescreen.weather.action.VIEW_PERSONALHUB_SHOPPING_INBOX"
            HomeScreenContent(id, contentString, shoppingIntent, R.drawable.ic_online_shopping)
        }

        return content
    }

    /**
     * Unlike the random builders, the three prompt builders return fixed text with an empty id.
     * They differ only in the extra flag and the icon.
     */
    fun getProfilePictureContent(): HomeScreenContent {
        val mailIntent = Intent(LauncherApp.application, MainLauncher::class.java)
        mailIntent.action = "com.myhomescreen.weather.action.VIEW_INBOX"
        mailIntent.putExtra(SHOW_PROFILE_PICTURE_PROMPT_EXTRA, true)

        return HomeScreenContent("",
                "Don't forget to set a profile picture", mailIntent, R.drawable.ic_eh_instagram)

    }

    fun getColorPaletteContent(): HomeScreenContent {

        val mailIntent = Intent(LauncherApp.application, MainLauncher::class.java)
        mailIntent.action = "com.myhomescreen.weather.action.VIEW_INBOX"
        mailIntent.putExtra(SHOW_COLOR_PALETTE_PROMPT_EXTRA, true)
        return HomeScreenContent("",
                "Select best color palette for your screen", mailIntent, R.drawable.ic_eh_brush)
    }

    fun getSetupAccountContent(): HomeScreenContent {

        val mailIntent = Intent(LauncherApp.application, MainLauncher::class.java)
        mailIntent.action = "com.myhomescreen.weather.action.VIEW_INBOX"
        mailIntent.putExtra(SETUP_EMAIL_ACCOUNT_EXTRA, true)

        return HomeScreenContent("",
                "Action needed: setup your email account", mailIntent, R.drawable.ic_warning_red)
    }

    /**
     * 2 × 3,600,000 = 7,200,000 ms.
     */
    fun get2HourLong(): Long {
        return TimeUnit.HOURS.toMillis(2)
    }

    /**
     * 24 × 3,600,000 = 86,400,000 ms.
     */
    fun get24HourLong(): Long {
        return TimeUnit.HOURS.toMillis(24)
    }

    /**
     * The id is private, so callers cannot read it, but as a constructor property it still takes
     * part in the data class equals, hashCode and toString. Intent does not override equals, so
     * two separately built contents compare unequal even when their texts match.
     */
    data class HomeScreenContent(
            private val id: String,
            val text: String,
            val intent: Intent,
            val resId: Int)
}
