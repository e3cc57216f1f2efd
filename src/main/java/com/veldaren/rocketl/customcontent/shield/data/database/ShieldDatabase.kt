/*
 * Room database over the apps table, built once and shared, so every getInstance caller reads and
 * writes the same database file.
 */
package com.veldaren.rocketl.customcontent.shield.data.database

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.veldaren.rocketl.customcontent.shield.data.models.App

@Database(entities = [App::class], version = 1, exportSchema = false)
abstract class ShieldDatabase : RoomDatabase() {
    abstract val appsDao: AppsDao

    companion object {
        @Volatile
        private var instance: ShieldDatabase? = null

        fun getInstance(application: Application) = instance ?: synchronized(this) {
            // Checked again inside the lock, so two threads that both saw null still build only
            // one database.
            instance ?: Room.databaseBuilder(application, ShieldDatabase::class.java, "shield_database").build()
                .also { instance = it }
        }
    }
}
