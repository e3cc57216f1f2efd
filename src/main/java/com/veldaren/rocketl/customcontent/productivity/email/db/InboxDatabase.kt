/*
 * Declares the Room database behind the inbox, with nine entity tables and ten DAO getters.
 * getDatabase builds one process-wide instance on first use and returns that same object on every
 * later call. Callers take their DAOs from that instance.
 */
package com.veldaren.rocketl.customcontent.productivity.email.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.veldaren.rocketl.customcontent.productivity.email.vo.BlockedEmail
import com.veldaren.rocketl.customcontent.productivity.email.vo.ColorPalette
import com.veldaren.rocketl.customcontent.productivity.email.vo.Email
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailAttachment
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailCache
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailInfo
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailPixel
import com.veldaren.rocketl.customcontent.productivity.email.vo.ResponseReminder
import com.veldaren.rocketl.customcontent.productivity.email.vo.ScheduledResponseReminder

/**
 * The schema is version 1 and no migrations are added on the builder below. Changing any entity's
 * columns therefore needs a version bump and a migration, or Room cannot open an existing database
 * file.
 */
@Database(
    entities = [Email::class, EmailInfo::class, EmailAttachment::class, EmailCache::class, EmailPixel::class,
        BlockedEmail::class, ResponseReminder::class, ScheduledResponseReminder::class, ColorPalette::class],
    version = 1, exportSchema = false
)
abstract class InboxDatabase : RoomDatabase() {
    abstract fun emailDao(): EmailDao
    abstract fun emailAttachmentDao(): EmailAttachmentDao
    abstract fun userLabelDao(): UserLabelDao
    abstract fun responseReminderDao(): ResponseReminderDao
    abstract fun blockedEmailDao(): BlockedEmailDao
    abstract fun emailInfoDao(): EmailInfoDao
    abstract fun scheduledResponseReminderDao(): ScheduledResponseReminderDao
    abstract fun emailCacheDao(): EmailCacheDao
    abstract fun emailPixelDao(): EmailPixelDao
    abstract fun colorPaletteDao(): ColorPaletteDao

    companion object {
        @Volatile
        private var INSTANCE: InboxDatabase? = null

        fun getDatabase(app: Application): InboxDatabase =
            INSTANCE ?: synchronized(this) {
                // This is the second check, made under the companion's lock. When two threads both
                // pass the unlocked check, only the first builds the database file
                // "inbox_database" and the second reuses it.
                INSTANCE ?: Room.databaseBuilder(app, InboxDatabase::class.java, "inbox_database")
                    .build().also { INSTANCE = it }
            }
    }
}
