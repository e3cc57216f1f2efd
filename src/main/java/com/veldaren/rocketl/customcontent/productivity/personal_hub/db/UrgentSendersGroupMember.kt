/*
 * Room entity for one member row, tied by parentGroupId to a group's id. The foreign key deletes
 * members along with their group, and the index serves both lookups by group and that cascade.
 */
package com.veldaren.rocketl.customcontent.productivity.personal_hub.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** One sender address of a group; removed with its group. */
@Entity(
    tableName = "urgent_senders_group_member",
    foreignKeys = [ForeignKey(entity = UrgentSendersGroup::class, parentColumns = ["id"], childColumns = ["parentGroupId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("parentGroupId")]
)
data class UrgentSendersGroupMember(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var parentGroupId: Long,
    var email: String
)
