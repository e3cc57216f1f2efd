package com.veldaren.rocketl.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The search history: one row per url with its title and the time of the last visit. */
public class HistoryDatabase extends SQLiteOpenHelper {
    private static HistoryDatabase instance;

    private HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) instance = new HistoryDatabase(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (url TEXT PRIMARY KEY, title TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Records a visit of url: a new row, or the old row with the new title and time. */
    public synchronized void visitHistoryItem(String url, String title) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The latest visits whose title or url contains query, newest first. */
    public synchronized List<HistoryItem> findItemsContaining(String query, int limit) {
        List<HistoryItem> items = new ArrayList<>();
        String like = "%" + query + "%";
        try (Cursor cursor = getReadableDatabase().query("history", new String[] {"url", "title"},
                "title LIKE ? OR url LIKE ?", new String[] {like, like}, null, null, "time DESC", String.valueOf(limit))) {
            while (cursor.moveToNext()) items.add(new HistoryItem(cursor.getString(0), cursor.getString(1)));
        }
        return items;
    }
}
