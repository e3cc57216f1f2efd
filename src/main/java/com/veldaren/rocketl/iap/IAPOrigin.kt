package com.veldaren.rocketl.iap

/** Where a purchase screen was opened from; its name goes out as the "event_source" extra. */
enum class IAPOrigin {
    CHAT_CUSTOMIZATION, EMAILTUTORIAL, RIGHTSWIPE
}
