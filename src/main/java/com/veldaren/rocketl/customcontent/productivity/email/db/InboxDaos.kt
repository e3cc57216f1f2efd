/*
 * Defines the Room DAOs for the inbox tables. Emails are grouped by a cache id from an EmailCache
 * row, which also holds that cache's next page token. Pages are stored with insertForCache and
 * read newest first as paged data. Read and deleted state live in email_info, which insertOrUpdate
 * changes without touching an existing row's other columns. The other DAOs hold reminders, blocked
 * senders, pixels and colour palettes.
 */
package com.veldaren.rocketl.customcontent.productivity.email.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.veldaren.rocketl.customcontent.productivity.email.vo.BlockedEmail
import com.veldaren.rocketl.customcontent.productivity.email.vo.ColorPalette
import com.veldaren.rocketl.customcontent.productivity.email.vo.Email
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailAttachment
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailCache
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailInfo
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailPixel
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailWithInfo
import com.veldaren.rocketl.customcontent.productivity.email.vo.ResponseReminder
import com.veldaren.rocketl.customcontent.productivity.email.vo.ScheduledResponseReminder
import kotlinx.coroutines.flow.Flow

@Dao
abstract class EmailDao {
    /**
     * On a key clash the old row is deleted and the new one is inserted, so a fetched email
     * overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(emails: List<Email>)

    /** A first page (clearCacheId set) replaces what the cache held; later pages add to it. */
    @Transaction
    open fun insertForCache(emails: List<Email>, clearCacheId: Long?) {
        // The clear and the insert run in one transaction, so readers never see the cache empty
        // between them.
        if (clearCacheId != null) clearCache(clearCacheId)
        insertAll(emails)
    }

    /**
     * Only the rows of this cache are removed.
     */
    @Query("DELETE FROM email WHERE cacheId = :cacheId")
    abstract fun clearCache(cacheId: Long)

    /**
     * Newest emails come first. The Int keys are list positions for paging.
     */
    @Transaction
    @Query("SELECT * FROM email WHERE cacheId = :cacheId ORDER BY timestamp DESC")
    abstract fun loadEmailsForCache(cacheId: Long): DataSource.Factory<Int, EmailWithInfo>

    /**
     * Returns null when no email has this id.
     */
    @Query("SELECT * FROM email WHERE emailId = :emailId LIMIT 1")
    abstract fun getEmailByEmailID(emailId: String): Email?

    @Query("DELETE FROM email")
    abstract fun delete()
}

@Dao
interface EmailAttachmentDao {
    /**
     * An attachment that is fetched again replaces its stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(attachments: List<EmailAttachment>)

    /**
     * Returns an empty list when the email has no attachments.
     */
    @Query("SELECT * FROM email_attachment WHERE emailId = :emailId")
    fun getAttachmentsForEmail(emailId: String): List<EmailAttachment>

    @Query("DELETE FROM email_attachment")
    fun delete()
}

/** Labels are read from the mail API each time; nothing is stored for them. */
@Dao
interface UserLabelDao

@Dao
abstract class ResponseReminderDao {
    /**
     * IGNORE returns -1 instead of throwing when the row already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(reminder: ResponseReminder): Long

    /** True when the reminder is new, false when one for that message was already there. */
    open suspend fun insertOrIgnore(reminder: ResponseReminder): Boolean = insert(reminder) != -1L

    /**
     * Returns null when the message has no reminder.
     */
    @Query("SELECT * FROM response_reminder WHERE emailId = :emailId")
    abstract suspend fun getResponseReminderById(emailId: String): ResponseReminder?
}

@Dao
interface BlockedEmailDao {
    /**
     * Blocking the same sender twice keeps a single row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(blockedEmail: BlockedEmail)

    /**
     * The row to delete is found by the entity's primary key.
     */
    @Delete
    fun delete(blockedEmail: BlockedEmail)

    /**
     * Senders are returned in sender order.
     */
    @Query("SELECT * FROM blocked_email ORDER BY emailSender")
    fun getBlockedEmail(): List<BlockedEmail>
}

@Dao
abstract class EmailInfoDao {
    /**
     * Each existing row yields -1 at its position in the list.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertIgnore(infos: List<EmailInfo>): List<Long>

    @Query("UPDATE email_info SET read = :read WHERE emailId = :emailId")
    abstract fun updateRead(emailId: String, read: Boolean)

    /**
     * New rows are inserted; a row already there keeps its local flags and takes the read state
     * the server reports. The row ids come back in order, -1 for the rows that were there.
     */
    @Transaction
    open fun insertOrUpdate(infos: List<EmailInfo>): List<Long> {
        // For example, [a new, b stored with read true] gives [17, -1]. Row b gets read = true,
        // and its other columns stay as they were.
        val ids = insertIgnore(infos)
        ids.forEachIndexed { i, id -> if (id == -1L) updateRead(infos[i].emailId, infos[i].read) }
        return ids
    }

    /**
     * Counts emails that are unread and not deleted and that belong to the account. The Flow emits
     * again whenever the queried tables change.
     */
    @Query("SELECT COUNT(*) FROM email_info WHERE read = 0 AND deleted = 0 AND emailId IN (SELECT emailId FROM email WHERE account = :account)")
    abstract fun getUnreadEmailCount(account: String): Flow<Int>

    /**
     * Returns null when the email has no info row.
     */
    @Query("SELECT * FROM email_info WHERE emailId = :emailId")
    abstract fun getEmailInfo(emailId: String): EmailInfo?

    @Update
    abstract fun update(info: EmailInfo)
}

@Dao
interface ScheduledResponseReminderDao {
    /**
     * The default conflict strategy aborts, so a duplicate id throws. The returned row id is the
     * id that getReminder and deleteById take.
     */
    @Insert
    fun insert(reminder: ScheduledResponseReminder): Long

    @Query("SELECT * FROM scheduled_response_reminder WHERE id = :id")
    fun getReminder(id: Long): ScheduledResponseReminder

    @Query("DELETE FROM scheduled_response_reminder WHERE id = :id")
    fun deleteById(id: Long)
}

@Dao
interface EmailCacheDao {
    /**
     * The returned id is the cacheId that email rows and page tokens are filed under.
     */
    @Insert
    fun insert(cache: EmailCache): Long

    @Delete
    fun delete(cache: EmailCache)

    @Query("UPDATE email_cache SET pageToken = :pageToken WHERE id = :cacheId")
    fun updatePageToken(cacheId: Long, pageToken: String?)

    /**
     * Returns null both for a missing cache row and for a stored null token.
     */
    @Query("SELECT pageToken FROM email_cache WHERE id = :cacheId")
    fun getPageToken(cacheId: Long): String?
}

@Dao
interface EmailPixelDao {
    @Query("SELECT * FROM email_pixel WHERE pixelId = :pixelId")
    fun getEmailPixelByPixelId(pixelId: String): EmailPixel

    @Insert
    fun insert(pixel: EmailPixel)

    @Update
    fun update(pixel: EmailPixel)

    /**
     * Emits the whole table each time it changes.
     */
    @Query("SELECT * FROM email_pixel")
    fun getAllEmailPixels(): Flow<List<EmailPixel>>
}

@Dao
interface ColorPaletteDao {
    @Query("SELECT * FROM color_palette")
    fun getAll(): List<ColorPalette>?

    @Query("SELECT * FROM color_palette WHERE type = :type")
    fun getAllForType(type: Int): List<ColorPalette>?

    @Query("DELETE FROM color_palette WHERE type = :type")
    fun deleteAllForType(type: Int)

    /**
     * The default conflict strategy aborts, so a clashing row throws.
     */
    @Insert
    fun insertAll(palettes: List<ColorPalette>)
}
