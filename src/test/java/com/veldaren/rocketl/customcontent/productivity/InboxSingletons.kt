package com.veldaren.rocketl.customcontent.productivity

import com.veldaren.rocketl.customcontent.productivity.email.api.GmailService
import com.veldaren.rocketl.customcontent.productivity.email.db.InboxDatabase
import com.veldaren.rocketl.customcontent.productivity.email.repository.InboxRepository
import com.veldaren.rocketl.customcontent.productivity.personal_hub.db.UrgentSendersDatabase
import com.veldaren.rocketl.customcontent.productivity.personal_hub.repository.UrgentSendersRepository
import com.veldaren.rocketl.customcontent.productivity.reminders.data.db.RemindersDatabase

/** Each test gets a new Application: drop the mail singletons made for an earlier one. */
fun resetInboxSingletons() {
    GmailService::class.java.getDeclaredField("credential").apply { isAccessible = true }.set(GmailService, null)
    InboxRepository::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    InboxDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

/** The same for the reminders and urgent-senders stores the hub reads. */
fun resetHubSingletons() {
    for ((type, field) in listOf(RemindersDatabase::class.java to "INSTANCE", UrgentSendersDatabase::class.java to "INSTANCE", UrgentSendersRepository::class.java to "instance"))
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
}
