/*
 * Room database that holds the urgent-senders groups and members. It is built once per process and
 * shared through getDatabase.
 */
package com.veldaren.rocketl.customcontent.productivity.personal_hub.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [UrgentSendersGroup::class, UrgentSendersGroupMember::class], version = 1, exportSchema = false)
abstract class UrgentSendersDatabase : RoomDatabase() {
    abstract fun urgentSendersGroupDao(): UrgentSendersGroupDao
    abstract fun urgentSendersGroupMemberDao(): UrgentSendersGroupMemberDao

    companion object {
        /**
         * Volatile, so a database built under the lock is seen by threads that read INSTANCE
         * without taking it.
         */
        @Volatile
        private var INSTANCE: UrgentSendersDatabase? = null

        fun getDatabase(app: Application): UrgentSendersDatabase =
            INSTANCE ?: synchronized(this) {
                // Checked again inside the lock, so two threads that both missed the fast check
                // don't each build a database.
                INSTANCE ?: Room.databaseBuilder(app, UrgentSendersDatabase::class.java, "urgent_senders_database")
                    .build().also { INSTANCE = it }
            }
    }
}
