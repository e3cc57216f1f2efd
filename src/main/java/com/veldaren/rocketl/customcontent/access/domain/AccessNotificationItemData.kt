package com.veldaren.rocketl.customcontent.access.domain

/** One row of the notification feed: its view type and, for a notification row, the notification. */
class AccessNotificationItemData(val viewType: Int, val notification: AccessNotification? = null) {
    companion object {
        const val SEARCH = 0
        /** Asks for notification access (button btn_start). */
        const val START = 1
        /** Asks to make this the default launcher (tag 100). */
        const val DEFAULT_LAUNCHER = 2
        /** Asks to enable the keyboard (tag 101) or to switch to it (tag 102). */
        const val KEYBOARD = 3
        const val AD = 4
        const val NOTIFICATION = 5
    }
}
