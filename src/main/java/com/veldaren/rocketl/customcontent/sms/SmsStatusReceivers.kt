package com.veldaren.rocketl.customcontent.sms

import android.content.Context
import android.content.Intent
import com.klinker.android.send_message.DeliveredReceiver
import com.klinker.android.send_message.SentReceiver

/**
 * The SMS/MMS library's receivers for its SMS sent and delivered broadcasts (the library finds them
 * by their task affinity, <package>.SMS_SENT and <package>.SMS_DELIVERED): the library marks the
 * message in the SMS provider; nothing more is done here.
 */
class SmsSentReceiver : SentReceiver() {
    override fun onMessageStatusUpdated(context: Context, intent: Intent, resultCode: Int) {}
}

class SmsDeliveredReceiver : DeliveredReceiver() {
    override fun onMessageStatusUpdated(context: Context, intent: Intent, resultCode: Int) {}
}
