/*
 * Reminds the user about coupons through two notifications, one for new coupons and one for
 * favorites about to expire. It observes all coupons and favorite coupons from CouponsRepository,
 * keeping coupons that started within the last 24 hours in newCoupons and favorites ending within
 * the next 24 hours in expiringCoupons. A Timer runs ReminderTimerTask at once and then every 3
 * hours, posting or cancelling each notification from its list's current size. The lists are
 * written by the observers and read on the timer thread, and the observers follow the process
 * lifecycle, not the service's.
 */
package com.veldaren.rocketl.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.myhomescreen.weather.R
import com.veldaren.rocketl.base.BaseBoundService
import com.veldaren.rocketl.customcontent.coupons.data.database.CombinedDatabase
import com.veldaren.rocketl.customcontent.coupons.data.models.Coupon
import com.veldaren.rocketl.customcontent.coupons.data.repository.CouponsRepository
import com.veldaren.rocketl.customcontent.coupons.ui.activities.CouponDummyIconActivity
import com.veldaren.rocketl.notifications.NotificationChannels
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import timber.log.Timber

class DealsService : BaseBoundService(), LifecycleOwner {

    /**
     * Set at the start of onCreate before the observers and the timer need it; reading it earlier
     * throws.
     */
    private lateinit var couponsRepository: CouponsRepository
    private var reminderTask: TimerTask? = null
    private var timer: Timer? = null
    /**
     * Cleared and refilled by the LiveData observers on the main thread and read by
     * ReminderTimerTask on the timer thread.
     */
    private var newCoupons = mutableListOf<Coupon>()
    private var expiringCoupons = mutableListOf<Coupon>()

    companion object {
        private const val COUPON_EXPIRATION_REMINDER_NOTIF_ID = 12345
        private const val NEW_COUPON_NOTIF_ID = 54321
        // Repeat period of 3 hours in milliseconds, which is 10,800,000.
        private val DURATION = TimeUnit.MILLISECONDS.convert(3, TimeUnit.HOURS)
        // A zero delay makes the first check run as soon as the timer is scheduled, possibly
        // before the observers have filled the lists, in which case both notifications are
        // cancelled.
        private val DELAY = TimeUnit.MILLISECONDS.convert(0, TimeUnit.SECONDS)
        // Read afresh on every access, so each window check compares against the current time.
        val NOW: Long
            get() = Calendar.getInstance().timeInMillis
    }

    /**
     * Because the process lifecycle is returned, the observers registered in onCreate stay tied to
     * the app process and are not removed when this service is destroyed.
     */
    override fun getLifecycle(): Lifecycle {
        return ProcessLifecycleOwner.get().lifecycle
    }

    private fun getExpiringCouponReminderNotificationChannel(): NotificationChannel {
        return NotificationChannels.couponExpirationReminderChannel()
    }

    private fun getNewCouponReminderNotificationChannel(): NotificationChannel {
        return NotificationChannels.newCouponChannel()
    }

    override fun onCreate() {
        val couponsDao = CombinedDatabase.getInstance(application).couponsDao
        couponsRepository = CouponsRepository.getInstance(couponsDao)

        //populate new deals
        couponsRepository.getCoupons("ALL").observe(this, androidx.lifecycle.Observer {

            // Each emission rebuilds the list from scratch, so coupons that leave the database
            // also leave the list.
            if (newCoupons.isNotEmpty()) newCoupons.clear()

            for (coupon in it) {
                if (coupon != null) {
                    val startDate = convertToMilliseconds(coupon.startdate)
                    // Strict 24-hour window after the start: a start date parsed as midnight makes
                    // the coupon new throughout that day; an unparsable date gives 0, whose window
                    // lies long in the past.
                    if (NOW > startDate && NOW < startDate + 24 * 60 * 60 * 1000) {
                        newCoupons.add(coupon)
                    }
                }
            }

            Timber.d("[testing123] onCreate() NEW COUPONS: %s", newCoupons.size)
        })

        //populate expiring coupons
        couponsRepository.getFavoriteCoupons().observe(this, androidx.lifecycle.Observer {

            Timber.d("[testing123] onCreate() EXPIRING COUPONS: %s", it.size)

            if (expiringCoupons.isNotEmpty()) expiringCoupons.clear()

            for (coupon in it) {
                if (coupon != null) {
                    val endDate = convertToMilliseconds(coupon.enddate)
                    // Strict 24-hour window before the end: an end date parsed as midnight makes
                    // the coupon expiring throughout the preceding day.
                    if (NOW > endDate - 24 * 60 * 60 * 1000 && NOW < endDate) {
                        expiringCoupons.add(coupon)
                    }
                }
            }
        })

        // startChecking cancels any earlier timer first, so only one timer runs per service
        // instance.
        startChecking()

        super.onCreate()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int)
    : Int {
        super.onStartCommand(
            intent,
            flags,
            startId
        )
        // START_STICKY asks the system to recreate the service after its process is killed,
        // delivering a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        // Cancelling both the task and the timer ends the timer thread and schedules no further
        // reminders.
        reminderTask?.cancel()
        timer?.cancel()
        super.onDestroy()
    }

    private fun startChecking() {
        if (timer != null) {
            timer!!.cancel()
            reminderTask?.cancel()
        }
        timer = Timer()
        reminderTask = ReminderTimerTask()

        timer!!.schedule(
            reminderTask!!, DELAY, DURATION
        )
    }

    inner class ReminderTimerTask : TimerTask() {
        override fun run() {

            // Counts are read when the task runs; each notification is posted while its count is
            // positive and cancelled at zero, so it disappears once no coupon is in its window.
            val newCouponsCount = newCoupons.count()
            val expiringCouponsCount = expiringCoupons.count()

            if (newCouponsCount > 0) {
                createNotifications(NEW_COUPON_NOTIF_ID, newCouponsCount)
            } else {
                removeNotifications(NEW_COUPON_NOTIF_ID)
            }

            if (expiringCouponsCount > 0) {
                createNotifications(COUPON_EXPIRATION_REMINDER_NOTIF_ID, expiringCouponsCount)
            } else {
                removeNotifications(COUPON_EXPIRATION_REMINDER_NOTIF_ID)
            }
        }
    }

    /**
     * The notification id chooses the extra, text, icons and channel; it is also the PendingIntent
     * request code, so the two notifications keep separate PendingIntents, and FLAG_UPDATE_CURRENT
     * refreshes the extras of an existing one with the same id.
     */
    private fun createNotifications(notificationId: Int, couponCount: Int) {

        //open dummy activity
        val intent = Intent(applicationContext, CouponDummyIconActivity::class.java)
        // NEW_TASK is required when starting an activity from a service context; CLEAR_TASK clears
        // any existing task of that activity first.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        when (notificationId) {
            COUPON_EXPIRATION_REMINDER_NOTIF_ID -> intent.putExtra("request_code", "expiring_code")
            NEW_COUPON_NOTIF_ID -> intent.putExtra("request_code", "new_code")
        }

        val contentIntent = PendingIntent.getActivity(
            applicationContext,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val contentView = RemoteViews(packageName, R.layout.notification_deals)
        when (notificationId) {
            COUPON_EXPIRATION_REMINDER_NOTIF_ID -> {
                contentView.setTextViewText(R.id.content_title, "Coupon Expiration Reminder")
                contentView.setTextViewText(R.id.content_text, "Hurry $couponCount coupons expire today!!!")
                contentView.setViewVisibility(R.id.sandclock_icon, View.VISIBLE)
                contentView.setViewVisibility(R.id.new_icon, View.GONE)
            }
            NEW_COUPON_NOTIF_ID -> {
                contentView.setTextViewText(R.id.content_title, "New Coupons Arrival")
                contentView.setTextViewText(R.id.content_text, "$couponCount new coupons just arrived!!!")
                contentView.setViewVisibility(R.id.sandclock_icon, View.GONE)
                contentView.setViewVisibility(R.id.new_icon, View.VISIBLE)
            }
        }
        //build notification
        val summaryBuilder = NotificationCompat
            .Builder(
                this,
                when (notificationId) {
                    COUPON_EXPIRATION_REMINDER_NOTIF_ID -> NotificationChannels.COUPON_EXPIRATION_REMINDER_ID
                    NEW_COUPON_NOTIF_ID -> NotificationChannels.NEW_COUPON_ID
                    else -> ""
                }
            )
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContent(contentView)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setDefaults(
                NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_VIBRATE
            )
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the notification channel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            when (notificationId) {
                COUPON_EXPIRATION_REMINDER_NOTIF_ID -> notificationManager?.createNotificationChannel(
                    getExpiringCouponReminderNotificationChannel()
                )
                NEW_COUPON_NOTIF_ID -> notificationManager?.createNotificationChannel(
                    getNewCouponReminderNotificationChannel()
                )
            }
        }
        // Notifying with the same id replaces the earlier notification, so each kind of reminder
        // shows as one notification with the latest count.
        notificationManager?.notify(notificationId, summaryBuilder.build())
    }


    /**
     * Cancelling an id that is not showing has no effect.
     */
    private fun removeNotifications(id: Int) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager?.cancel(id)
    }

    /**
     * Parses a yyyy-MM-dd date to midnight in the default time zone and returns 0 on a parse
     * failure or null result.
     */
    private fun convertToMilliseconds(date: String): Long {
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return try {
            val parsedDate = df.parse(date)
            parsedDate?.time ?: 0
        } catch (e: ParseException) {
            e.localizedMessage
            0
        }
    }
}
