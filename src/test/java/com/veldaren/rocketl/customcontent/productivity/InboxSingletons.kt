package com.veldaren.rocketl.customcontent.productivity

import com.veldaren.rocketl.customcontent.productivity.email.api.GmailService
import com.veldaren.rocketl.customcontent.productivity.email.db.InboxDatabase
import com.veldaren.rocketl.customcontent.productivity.email.repository.InboxRepository

/** Each test gets a new Application: drop the mail singletons made for an earlier one. */
fun resetInboxSingletons() {
    GmailService::class.java.getDeclaredField("credential").apply { isAccessible = true }.set(GmailService, null)
    InboxRepository::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    InboxDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}
