package com.veldaren.rocketl.customcontent.sms

/** Where emojis or purchases are offered from; [location] names it in the emoji store and events. */
enum class SmsPlacement(val location: String) {
    SMS_CHAT("sms_chat"),
    PUSH_NOTIFICATION("push_notification")
}
