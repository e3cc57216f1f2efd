package com.veldaren.rocketl.notifications

import com.veldaren.rocketl.base.BaseBoundService

/** The persistent search notification's service; BoundServicesManager checks whether it runs. */
class SearchNotificationService : BaseBoundService()
