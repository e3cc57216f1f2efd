/*
 * Singleton repository over the ShieldDatabase apps DAO that keeps a table of installed launcher
 * apps with lock and hide flags. Reads pass straight to the DAO. Writes switch to the IO
 * dispatcher inside suspend functions. Both refreshApps and the seeding flow build rows from the
 * launcher's appInfoList, skip the launcher's own package and mark apps in RECOMMENDED_LOCK_APPS
 * for locking.
 */
package com.veldaren.rocketl.customcontent.shield.data.repository

import android.app.Application
import com.veldaren.rocketl.LauncherApp
import com.veldaren.rocketl.customcontent.shield.data.database.ShieldDatabase
import com.veldaren.rocketl.customcontent.shield.data.models.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The constructor is private, so callers obtain the shared instance through getInstance.
 */
class AppsRepository private constructor(application: Application) {
    private var database = ShieldDatabase.getInstance(application)
    val appsDao = database.appsDao

    fun getAppsSortByLocked() = appsDao.getAppsSortByLocked()
    fun getAppsSortByHidden() = appsDao.getAppsSortByHidden()

    fun searchAppsSortByLocked(query: String) = appsDao.getAppsByNameSortByLocked(query)
    fun searchAppsSortByHidden(query: String) = appsDao.getAppsByNameSortHidden(query)

    /** The stored apps, for a caller that waits for them (a search filter); read off its thread. */
    fun getAllAppsWaiting() = runBlocking(Dispatchers.IO) { appsDao.getAllAppsFromAppTable() }

    /**
     * Runs the DAO write on the IO dispatcher, so it can be called from the main thread.
     */
    suspend fun setLastTimeUnlockedApp(time: Long, pkgName: String) {
        return withContext(Dispatchers.IO) {
            appsDao.updateLastUnlockedTime(time, pkgName)
        }
    }

    suspend fun update(app: App) {
        return withContext(Dispatchers.IO) { appsDao.update(app) }
    }

    /**
     * Upserts one row per launcher app, resetting the row's other fields to defaults. Any
     * exception ends the loop without being reported, and rows already written stay in the table.
     */
    suspend fun refreshApps() {
        val launcherApplication = LauncherApp.application as LauncherApp
        val appList = launcherApplication.appInfoList

        return withContext(Dispatchers.IO) {
            try {
                for (app in appList) {

                    // The launcher's own package never gets a row.
                    if (app.componentName.packageName == "com.applock.launcher") continue

                    // The same value goes into both flag positions, so com.whatsapp is written
                    // with both true and an unlisted package with both false.
                    val recommendedToLock = RECOMMENDED_LOCK_APPS.contains(app.componentName.packageName)
                    appsDao.updateOrInsert(
                        App(
                            app.componentName.packageName,
                            app.title.toString(),
                            "",
                            recommendedToLock,
                            false,
                            0,
                            0,
                            recommendedToLock,
                            false
                        )
                    )

                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Cold flow: each collection reruns the seed check and the query, on the IO dispatcher, and
     * emits one list.
     */
    fun insertAndGetAppsSortedByLock(query: String) = flow {

        Timber.d("inserting apps during walkthrough")
        val appList = arrayListOf<App>()

        // Seed the table with the installed apps when it is still empty
        val count = appsDao.getCountOfItemsInDB()
        // Seeding happens only while the table is empty, so a later collection does not insert
        // duplicates.
        if(count <= 0) {
            Timber.e("NO ITEMS IN DB ... INSERTING ITEMS")
            for (app in (LauncherApp.application as LauncherApp).appInfoList) {
                if (app.componentName.packageName != "com.applock.launcher") {
                    appList.add(
                        App(
                            app.componentName.packageName,
                            app.title.toString(),
                            "",
                            false,
                            false,
                            0,
                            0,
                            false,
                            false
                        ).apply {
                            // Both flags come from the same membership check, matching the flags
                            // refreshApps writes.
                            run {
                                this.isLocked = RECOMMENDED_LOCK_APPS.contains(app.componentName.packageName)
                                this.isLockRecommended = RECOMMENDED_LOCK_APPS.contains(app.componentName.packageName)
                            }
                        }
                    )
                }
            }
            // The seed rows go in as one batch after the list is built.
            appsDao.insertApps(appList)
        }

        // A blank query such as "  " counts as no filter and returns the whole table.
        val newResult = if(query.isNotBlank()) appsDao.getAllAppsFromTableByName(query) else appsDao.getAllAppsFromAppTable()
        Timber.e("apps newResult DB -> $newResult")

        emit(newResult)
    }.flowOn(Dispatchers.IO)

    companion object {
        @Volatile
        private var repository: AppsRepository? = null

        // Matching is by exact package name through a linear contains over these 11 entries.
        val RECOMMENDED_LOCK_APPS = arrayOf(
            "com.android.chrome",
            "com.facebook.katana",
            "com.samsung.android.messaging",
            "com.google.android.apps.messaging",
            "com.sec.android.gallery3d",
            "com.google.android.apps.photos",
            "com.google.android.gm",
            "com.snapchat.android",
            "com.squareup.cash",
            "com.whatsapp",
            "com.google.android.youtube"
        )

        // Double-checked locking means only the first caller's Application builds the instance,
        // and arguments from later calls are ignored.
        fun getInstance(application: Application) = repository ?: synchronized(this) {
            repository ?: AppsRepository(application).also {
                repository = it
            }
        }
    }
}
