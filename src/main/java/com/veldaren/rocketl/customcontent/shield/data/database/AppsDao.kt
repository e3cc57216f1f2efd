/*
 * Room access to the apps table behind the shield's app lists. The LiveData queries sort locked or
 * hidden apps first, then by name ignoring case, with an optional filter on part of the name. The
 * List queries are blocking versions for one-off reads. Inserts ignore conflicts, so existing rows
 * keep their flags.
 */
package com.veldaren.rocketl.customcontent.shield.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.veldaren.rocketl.customcontent.shield.data.models.App

@Dao
interface AppsDao {
    /**
     * isLocked DESC puts locked apps first, and within each group names sort without regard to
     * case.
     */
    @Query("SELECT * FROM apps ORDER BY isLocked DESC, name COLLATE NOCASE")
    fun getAppsSortByLocked(): LiveData<List<App>>

    @Query("SELECT * FROM apps ORDER BY isHidden DESC, name COLLATE NOCASE")
    fun getAppsSortByHidden(): LiveData<List<App>>

    /**
     * Matches the query anywhere in the name. SQLite's LIKE ignores ASCII case, and a % or _ in
     * the query acts as a wildcard.
     */
    @Query("SELECT * FROM apps WHERE name LIKE '%' || :query || '%' ORDER BY isLocked DESC, name COLLATE NOCASE")
    fun getAppsByNameSortByLocked(query: String): LiveData<List<App>>

    @Query("SELECT * FROM apps WHERE name LIKE '%' || :query || '%' ORDER BY isHidden DESC, name COLLATE NOCASE")
    fun getAppsByNameSortHidden(query: String): LiveData<List<App>>

    @Query("UPDATE apps SET lastUnlockedTime = :time WHERE packageName = :packageName")
    fun updateLastUnlockedTime(time: Long, packageName: String)

    @Update
    fun update(app: App)

    /**
     * Returns -1 instead of a row id when the row clashes with an existing key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(app: App): Long

    @Query("UPDATE apps SET name = :name WHERE packageName = :packageName")
    fun updateName(packageName: String, name: String)

    /** A new app is inserted as given; a known one only gets its name refreshed, its flags stay. */
    @Transaction
    fun updateOrInsert(app: App) {
        // Example: a known package with a new label inserts nothing (-1), so only its name is
        // updated. @Transaction runs both steps as one unit.
        if (insert(app) == -1L) updateName(app.packageName, app.name)
    }

    @Query("SELECT COUNT(*) FROM apps")
    fun getCountOfItemsInDB(): Int

    /**
     * Rows already present are skipped, so their flags stay as they are.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertApps(apps: List<App>)

    @Query("SELECT * FROM apps WHERE name LIKE '%' || :query || '%' ORDER BY isLocked DESC, name COLLATE NOCASE")
    fun getAllAppsFromTableByName(query: String): List<App>

    @Query("SELECT * FROM apps ORDER BY isLocked DESC, name COLLATE NOCASE")
    fun getAllAppsFromAppTable(): List<App>
}
