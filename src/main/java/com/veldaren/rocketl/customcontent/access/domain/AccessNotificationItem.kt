package com.veldaren.rocketl.customcontent.access.domain

/** The notifications active now, newest first. */
class AccessNotificationItem(val totalNotificationList: List<AccessNotification>)
