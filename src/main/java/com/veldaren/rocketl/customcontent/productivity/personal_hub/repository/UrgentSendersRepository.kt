/*
 * Wraps the urgent-senders database's group and member DAOs behind one shared repository, turning
 * each DAO call into an UrgentSendersResult: Success carrying the DAO's return value, or Error
 * carrying any Exception the call threw. Callers get the single instance through getRepository,
 * which opens the database on first use, and every later call goes through that same database.
 * Read methods hand back Flows from the DAO rather than loaded lists or rows.
 */
package com.veldaren.rocketl.customcontent.productivity.personal_hub.repository

import android.app.Application
import com.veldaren.rocketl.customcontent.productivity.personal_hub.UrgentSendersResult
import com.veldaren.rocketl.customcontent.productivity.personal_hub.db.UrgentSendersDatabase
import com.veldaren.rocketl.customcontent.productivity.personal_hub.db.UrgentSendersGroup
import com.veldaren.rocketl.customcontent.productivity.personal_hub.db.UrgentSendersGroupMember
import kotlinx.coroutines.flow.Flow

class UrgentSendersRepository(private val app: Application) {

    /**
     * Opened once per repository; because getRepository keeps a single instance, the whole process
     * shares this one database handle.
     */
    private var database: UrgentSendersDatabase = UrgentSendersDatabase.getDatabase(app)

    companion object {
        // @Volatile lets a thread that skips the lock in getRepository still see an instance fully
        // published by another thread.
        @Volatile private var instance: UrgentSendersRepository? = null

        // Double-checked locking: the unlocked read is the fast path, and the second read inside
        // synchronized stops two threads that both saw null from each building a repository. The
        // app passed on any call after the first is ignored.
        fun getRepository(app: Application): UrgentSendersRepository =
            instance ?: synchronized(UrgentSendersRepository::class) {
                instance ?: UrgentSendersRepository(app).also { instance = it }
            }
    }

    /**
     * Returns Success holding the Long that the group DAO's insert yields; any Exception becomes
     * Error instead of propagating to the caller.
     */
    fun insertUrgentSendersGroup(urgentSendersGroup: UrgentSendersGroup): UrgentSendersResult<Long> {
        return try {
            UrgentSendersResult.Success(data = database.urgentSendersGroupDao().insert(urgentSendersGroup))
        } catch (e: Exception) {
            UrgentSendersResult.Error(exception = e)
        }
    }

    fun updateUrgentSendersGroup(urgentSendersGroup: UrgentSendersGroup): UrgentSendersResult<Any> {
        return try {
            UrgentSendersResult.Success(data = database.urgentSendersGroupDao().update(urgentSendersGroup))
        } catch (e: Exception) {
            UrgentSendersResult.Error(exception = e)
        }
    }

    /**
     * Only building the Flow sits inside the try; exceptions raised later while the Flow is
     * collected reach the collector, not this catch.
     */
    fun getUrgentSendersGroups(email: String): UrgentSendersResult<Flow<List<UrgentSendersGroup>>> {
        return try {
            UrgentSendersResult.Success(data = database.urgentSendersGroupDao()
                .getUrgentSendersGroupsForEmail(email = email))
        } catch (e: Exception) {
            UrgentSendersResult.Error(exception = e)
        }
    }

    fun getUrgentSendersGroup(id: Long): UrgentSendersResult<Flow<UrgentSendersGroup>> {
        return try {
            UrgentSendersResult.Success(data = database.urgentSendersGroupDao()
                .getUrgentSendersGroup(id = id))
        } catch (e: Exception) {
            UrgentSendersResult.Error(exception = e)
        }
    }

    fun deleteUrgentSendersGroup(urgentSendersGroup: UrgentSendersGroup): UrgentSendersResult<Any> {
        return try {
            UrgentSendersResult.Success(data = database.urgentSendersGroupDao().delete(urgentSendersGroup))
        } catch (e: Exception) {
            UrgentSendersResult.Error(exception = e)
        }
    }

    fun insertUrgentSendersGroupMember(urgentSendersGroupMember: UrgentSendersGroupMember): UrgentSendersResult<Any> {
        return try {
            UrgentSendersResult.Success(data = database.urgentSendersGroupMemberDao().insert(urgentSendersGroupMember))
        } catch (e: Exception) {
            UrgentSendersResult.Error(exception = e)
        }
    }

    /**
     * Same pattern as the group queries: the member DAO's Flow for parentGroupId is returned
     * without being collected here.
     */
    fun getUrgentSendersGroupMembers(parentGroupId: Long): UrgentSendersResult<Flow<List<UrgentSendersGroupMember>>> {
        return try {
            UrgentSendersResult.Success(data = database.urgentSendersGroupMemberDao()
                .getUrgentSendersGroupMembers(parentGroupId = parentGroupId))
        } catch (e: Exception) {
            UrgentSendersResult.Error(exception = e)
        }
    }

    fun deleteUrgentSendersGroupMember(urgentSendersGroupMember: UrgentSendersGroupMember): UrgentSendersResult<Any> {
        return try {
            UrgentSendersResult.Success(data = database.urgentSendersGroupMemberDao().delete(urgentSendersGroupMember))
        } catch (e: Exception) {
            UrgentSendersResult.Error(exception = e)
        }
    }

}
