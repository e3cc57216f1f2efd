/*
 * Serves the sms, mms, mms-sms, media and com.android.contacts authorities from a single in-memory
 * SQLite database held in the companion object. Tests write rows straight into db, and the app
 * reads them back through its ContentResolver. install() has to run before any access, because it
 * creates the database and tables and registers a provider for each authority. query, insert,
 * update and delete map each URI to a table through table(), with special cases for phone lookup,
 * thread lookup by recipient and per-message addr and part paths.
 */
package com.veldaren.rocketl.customcontent.sms

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import org.robolectric.Robolectric

/** The SMS, MMS, media and contacts (phone lookup) providers of a phone, as tables the tests fill. */
class FakeTelephonyProvider : ContentProvider() {

    companion object {
        /**
         * Reading this before install() throws UninitializedPropertyAccessException.
         */
        lateinit var db: SQLiteDatabase

        fun install() {
            // create(null) opens a new in-memory database on every call, so each install() starts
            // from empty tables.
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE sms(_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, body TEXT, date INTEGER, type INTEGER)")
            db.execSQL("CREATE TABLE mms(_id INTEGER PRIMARY KEY, thread_id INTEGER, date INTEGER, msg_box INTEGER)")
            db.execSQL("CREATE TABLE part(_id INTEGER PRIMARY KEY, mid INTEGER, ct TEXT, text TEXT)")
            db.execSQL("CREATE TABLE images(_id INTEGER PRIMARY KEY, _data TEXT)")
            db.execSQL("CREATE TABLE addr(msg_id INTEGER, address TEXT, type INTEGER)")
            db.execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY, display_name TEXT, number TEXT, photo_uri TEXT)")
            // Registers one provider instance per authority, and every instance reads and writes
            // the same companion db.
            listOf("sms", "mms", "mms-sms", "media", "com.android.contacts").forEach { Robolectric.setupContentProvider(FakeTelephonyProvider::class.java, it) }
        }

        /**
         * Values go in column order: _id, thread_id, address, body, date, type.
         */
        fun sms(id: Long, thread: Long, address: String, body: String, date: Long, type: Int) =
            db.execSQL("INSERT INTO sms VALUES(?,?,?,?,?,?)", arrayOf(id, thread, address, body, date, type))
    }

    private fun table(uri: Uri) = when {
        uri.authority == "sms" -> "sms"
        uri.authority == "media" -> "images"
        uri.path.orEmpty().startsWith("/part") -> "part"
        else -> "mms"
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor = when {
        uri.authority == "com.android.contacts" -> if (uri.pathSegments[0] != "phone_lookup") MatrixCursor(projection)
            else db.query("contacts", projection, "number = ?", arrayOf(uri.lastPathSegment), null, null, null)
        uri.authority == "mms-sms" -> db.rawQuery("SELECT thread_id FROM sms WHERE address = ? LIMIT 1", arrayOf(uri.getQueryParameter("recipient")))
        uri.lastPathSegment == "addr" -> db.query("addr", projection, "$selection AND msg_id = ?", arrayOf(uri.pathSegments[0]), null, null, null)
        else -> db.query(table(uri), projection, selection, args, null, null, sortOrder)
    }

    /**
     * Deletes only the row whose _id is the last path segment. The caller's selection and
     * arguments are not used.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) =
        db.delete(table(uri), "_id = ?", arrayOf(uri.lastPathSegment))

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null

    /** Keeps the columns the table has; a part or address of MMS n (content://mms/n/part) is tied to n. */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val owner = uri.pathSegments.takeIf { it.size == 2 }?.get(0)
        val table = if (owner != null) uri.lastPathSegment!! else table(uri)
        // LIMIT 0 reads the column names without any rows. Keys the table lacks are then dropped,
        // so extra values from the caller cannot make the insert fail.
        val columns = db.rawQuery("SELECT * FROM $table LIMIT 0", null).use { it.columnNames.toSet() }
        // Values are stored as strings, and SQLite's column affinity turns numeric text back into
        // numbers in INTEGER columns.
        val row = ContentValues().apply { values?.keySet()?.filter { it in columns }?.forEach { put(it, values.getAsString(it)) } }
        // Links a part row to its message through mid, or an addr row through msg_id.
        owner?.let { row.put(if (table == "addr") "msg_id" else "mid", it) }
        if (table == "mms") row.put("msg_box", listOf("", "inbox", "sent", "drafts", "outbox").indexOf(uri.lastPathSegment)) // its box
        return Uri.parse("content://${uri.authority}/${if (table == "part") "part/" else ""}${db.insert(table, null, row)}")
    }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        uri.takeIf { it.lastPathSegment == "part" }?.let { db.update("part", values, "mid = ?", arrayOf(it.pathSegments[0])) } // parts moved to an MMS
            ?: db.update(table(uri), values, "_id = ?", arrayOf(uri.lastPathSegment))
}
