/*
 * Periodically checks, on a java.util.Timer thread, whether this app is the default home screen.
 * It then posts or removes an ongoing notification that prompts the user to make it the default.
 * onCreate reads an experiment flag and, if it is set, startChecking schedules DefaultTimerTask
 * with a delay and period chosen per launcher variant in the companion object. Each run checks the
 * flag again, asks DefaultLauncher for the current default, and compares the answer with
 * lastDefaultStatus from the previous run to decide whether to push, skip or hide notification
 * 223. onDestroy stops the schedule, and START_STICKY asks the system to recreate the service
 * after it is killed.
 */
package com.veldaren.rocketl.defaultlauncher

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.firebase.FirebaseApp
import com.myhomescreen.weather.R
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.LauncherAppState
import com.veldaren.rocketl.MainLauncher
import com.veldaren.rocketl.base.BaseBoundService
import com.veldaren.rocketl.notifications.NotificationChannels
import com.veldaren.rocketl.settings.SettingsItemPresenter
import com.veldaren.rocketl.util.LauncherUtils
import com.veldaren.rocketl.util.trackEvent
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import timber.log.Timber

class DefaultLauncherService : BaseBoundService() {

    /**
     * Replaced on each startChecking call, since a cancelled Timer cannot accept new tasks.
     */
    internal var timer: Timer? = null
        private set
    internal var defaultTask: TimerTask? = null
        private set
    /**
     * Holds the default status seen by the last tick that reached the end of run. It stays null
     * until such a tick happens, and within this class only the timer task writes it.
     */
    internal var lastDefaultStatus: Boolean? = null

    internal val notificationChannel: NotificationChannel
        get() = NotificationChannels.defaultLauncherChannel()

    /**
     * Calls FirebaseApp.initializeApp on every read and swallows its failures, then asks the
     * experiment manager. Any other exception, such as application not being a LauncherApp, yields
     * false.
     */
    private val isServiceEnabled: Boolean
        get() {
            try {
                val app = application as LauncherApp
                try {
                    FirebaseApp.initializeApp(app)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val launcherAppState = LauncherAppState.getInstance()
                return launcherAppState.experimentManager.isDefaultServiceEnabled()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

        }

    /**
     * The flag is read once here. If it is false, no timer starts and this service instance never
     * checks. startChecking runs before the base class's onCreate.
     */
    override fun onCreate() {
        //load from firebase instance
        val enabled = isServiceEnabled
        if (LOGD) {
            Timber.d("is Enabled: $enabled")
        }
        if (enabled) {
            startChecking()
        }
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        return Service.START_STICKY
    }

    /**
     * Cancelling the timer stops any further ticks from being scheduled after the service is gone.
     */
    override fun onDestroy() {
        defaultTask?.cancel()
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Any existing timer and task are cancelled first, so repeated calls leave a single schedule.
     * A TimerTask can be scheduled only once, which is why a fresh task is created here. The first
     * run waits DELAY and later runs follow every DURATION: 0 ms then every 5000 ms for the coupon
     * variant, otherwise 120000 ms then every 30000 ms. The shown event is logged at scheduling
     * time, before any notification is posted.
     */
    internal fun startChecking() {
        Timber.d("Scheduling Default Checks every " + DURATION + " ms")
        trackEvent("default_notification_shown")

        if (timer != null) {
            timer!!.cancel()
            if (defaultTask != null) {
                defaultTask!!.cancel()
            }
        }
        timer = Timer()
        val task = DefaultTimerTask()
        defaultTask = task
        timer?.schedule(task, DELAY, DURATION)
    }

    inner class DefaultTimerTask : TimerTask() {

        /**
         * Runs on the Timer's own thread. If the flag is off, the whole schedule is cancelled, and
         * only a new startChecking call can resume the checks.
         */
        override fun run() {
            if (!isServiceEnabled) {
                timer?.cancel()
                defaultTask?.cancel()
                return
            }

            val isDefault = com.veldaren.rocketl.defaultlauncher.DefaultLauncher.isDefaultLauncher(
                application
            )

            if (!isDefault) {
                Timber.d("Checking Launcher Is Not Default")
                val defaultLauncher =
                    com.veldaren.rocketl.defaultlauncher.DefaultLauncher.getDefaultLauncherPackageName(
                        application
                    )
                // When the default is an accepted launcher, the tick returns before
                // lastDefaultStatus is updated, so the stored status stays as it was.
                if (com.veldaren.rocketl.defaultlauncher.DefaultLauncher.isAcceptedDefaultLauncher(
                        defaultLauncher
                    )
                ) {
                    return
                }
                // A push happens only when the previous status was null or false. Example: if the
                // last tick saw this app as default and this one does not, this tick only logs and
                // stores false. If the next tick still finds the app not default, it takes the
                // push path.
                if ((lastDefaultStatus != null) && (lastDefaultStatus != java.lang.Boolean.FALSE)) {
                    Timber.d("Notification has already been pushed")
                } else {
                    Timber.d("We are not the default launcher")
                    val hasShownWalkthrough = SettingsItemPresenter.getInstance(applicationContext)
                        .hasShownWalkthrough()
                    SettingsItemPresenter.getInstance(applicationContext)
                        .hasRightSwipePromptBeenShown()
                    // Access and coupon variants wait until the walkthrough has been shown, and
                    // coupon also calls setDefault(application, false) after pushing. The email
                    // variant waits for the walkthrough default prompt only when its delay
                    // experiment is on. Every other variant pushes at once.
                    if (LauncherUtils.isAccessLauncher()) {
                        if (hasShownWalkthrough) {
                            pushNotification()
                        }
                    } else if (LauncherUtils.isCouponLauncher()) {
                        if (hasShownWalkthrough) {
                            pushNotification()
                            com.veldaren.rocketl.defaultlauncher.DefaultLauncher.setDefault(
                                application, false
                            )
                        }
                    } else if (LauncherUtils.isEmailLauncher()) {
                        if (LauncherAppState.getInstance().experimentManager.isEmailDefaultNotificationDelay()) {
                            if (SettingsItemPresenter.getInstance(applicationContext).hasShownWalkthroughDefaultPrompt()) {
                                pushNotification()
                            }
                        } else {
                            pushNotification()
                        }
                    }
                    else {
                        pushNotification()
                    }
                }
            } else if (lastDefaultStatus != null) {
                // This runs on each default tick after the first recorded one. Cancelling a
                // notification that is not showing has no effect.
                hideNotification()
            }
            lastDefaultStatus = isDefault
        }
    }

    internal fun pushNotification() {
        val title = getString(R.string.default_notification_title)
        val appName = getString(R.string.app_name)
        val message = String.format(getString(R.string.default_notification_text), appName)
        // The button label comes from a fixed English pattern, while the title and text come from
        // resources.
        val buttonString = String.format("Make %s Default", appName)
        val mBuilder = NotificationCompat.Builder(this, NotificationChannels.DEFAULT_LAUNCHER_ID)
                .setSmallIcon(R.drawable.ic_stat_rocket_default)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title))
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
                .setColor(applicationContext.resources.getColor(R.color.primary))

        // A tap opens MainLauncher with this action in a new task. FLAG_ACTIVITY_CLEAR_TASK first
        // clears the task that activity would join.
        val intent = Intent(applicationContext, MainLauncher::class.java)
        intent.action = "action_set_default_launcher"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK


        val notificID = 223

        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 228 and updates it
        // with this intent. The notification body and the custom button share it.
        val resultPendingIntent = PendingIntent.getActivity(
                applicationContext,
                228,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        mBuilder.setContentIntent(resultPendingIntent)

        val expandedNotification = RemoteViews(packageName, R.layout.notification_default_button)
        expandedNotification.setTextViewText(R.id.textView_notification_default_btn, buttonString)
        expandedNotification.setTextViewText(R.id.notification_default_body_tv, message)
        expandedNotification.setOnClickPendingIntent(R.id.textView_notification_default_btn, resultPendingIntent)
        mBuilder.setCustomBigContentView(expandedNotification)

        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels are required from Android O. Creating an existing channel again
        // does not duplicate it, so this runs on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = notificationChannel
            mNotificationManager?.createNotificationChannel(notificationChannel)
        }
        try {
            // For the access variant on M and later, active notifications are scanned for id 223,
            // and nothing is posted if it is already showing. The other branch calls notify on
            // every push, which replaces notification 223 in place.
            if (LauncherUtils.isAccessLauncher() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var notificationExists = false
                if (mNotificationManager == null) {
                    return
                }
                val statusBarNotifications = mNotificationManager.activeNotifications
                if (statusBarNotifications == null) {
                    return
                }
                for (sbn in statusBarNotifications) {
                    if (sbn.id == notificID) {
                        notificationExists = true
                        break
                    }
                }

                if (!notificationExists) {
                    val notification = mBuilder.build()
                    configNotificationFlags(notification)
                    mNotificationManager.notify(notificID, notification)
                }
            } else {
                if (mNotificationManager != null) {
                    val notification = mBuilder.build()
                    configNotificationFlags(notification)
                    mNotificationManager.notify(notificID, notification)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Uses the same id 223 that pushNotification posts with, so the two must stay in step.
     */
    internal fun hideNotification() {
        val mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager?.cancel(223)
    }

    /**
     * The ongoing and no-clear flags stop the user from swiping or clearing the notification, so
     * it stays until hideNotification cancels it. The only-alert-once flag keeps replacements of a
     * shown notification from sounding or vibrating again.
     */
    private fun configNotificationFlags(notification: Notification): Notification {
        notification.flags = notification.flags or (Notification.FLAG_SHOW_LIGHTS or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_ONLY_ALERT_ONCE or Notification.FLAG_NO_CLEAR)
        return notification
    }

    companion object {
        private val LOGD = false
        private val DURATION: Long
        private val DELAY: Long

        /**
         * These values are fixed once, when the companion object is first initialised, using the
         * launcher variant at that moment. The messenger-home branch yields the same 120000 ms
         * delay as the final branch.
         */
        init {
            val duration: Long
            val delay: Long
            if (LauncherUtils.isCouponLauncher()) {
                duration = TimeUnit.MILLISECONDS.convert(5, TimeUnit.SECONDS)
            } else {
                duration = TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS)
            }
            //120 = 2 minutes
            //on start, we wait 2 minutes before pushing a notification
            if (LauncherUtils.isCouponLauncher()) {
                delay = TimeUnit.MILLISECONDS.convert(0, TimeUnit.SECONDS)
            } else if(LauncherUtils.isMessengerHomeLauncher()) {
                delay = TimeUnit.MILLISECONDS.convert(120, TimeUnit.SECONDS)
            } else {
                delay = TimeUnit.MILLISECONDS.convert(120, TimeUnit.SECONDS)
            }
            DURATION = duration
            DELAY = delay
        }
    }
}
