/*
 * Room access to the urgent-senders tables, with groups kept per account and members kept per
 * group. Reads return Flows, which Room runs again and re-emits whenever their table changes.
 * Writes are blocking calls and must run off the main thread.
 */
package com.veldaren.rocketl.customcontent.productivity.personal_hub.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface UrgentSendersGroupDao {
    /**
     * Returns the generated row id of the new group.
     */
    @Insert
    fun insert(group: UrgentSendersGroup): Long

    @Update
    fun update(group: UrgentSendersGroup)

    @Delete
    fun delete(group: UrgentSendersGroup)

    /**
     * Ordered by id, so groups come in the order they were added.
     */
    @Query("SELECT * FROM urgent_senders_group WHERE email = :email ORDER BY id")
    fun getUrgentSendersGroupsForEmail(email: String): Flow<List<UrgentSendersGroup>>

    @Query("SELECT * FROM urgent_senders_group WHERE id = :id")
    fun getUrgentSendersGroup(id: Long): Flow<UrgentSendersGroup>
}

@Dao
interface UrgentSendersGroupMemberDao {
    @Insert
    fun insert(member: UrgentSendersGroupMember): Long

    @Delete
    fun delete(member: UrgentSendersGroupMember)

    /**
     * Members of one group, in order of id.
     */
    @Query("SELECT * FROM urgent_senders_group_member WHERE parentGroupId = :parentGroupId ORDER BY id")
    fun getUrgentSendersGroupMembers(parentGroupId: Long): Flow<List<UrgentSendersGroupMember>>
}
