/*
 * Stores drawing records in one SQLite table through a helper that is built lazily. Every public
 * call goes through db(), which returns the writable database. insert writes a row or replaces an
 * existing one. getPdRecordsCount counts the rows, and getAllPdRecords reads them back as PdRecord
 * objects, highest id first.
 */
package com.valtaza.pixeldraw.lib.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved drawings, in an SQLite database in the app's storage.
 */
public class PdDbUtil {
    private static final String TABLE = "pd_record";
    /**
     * The helper is shared by all calls and is tied to the application it was built with, which is
     * kept in sApp.
     */
    private static SQLiteOpenHelper sHelper;
    private static Application sApp;

    private static synchronized SQLiteDatabase db() {
        // Rebuilds the helper when Utils.getApp() returns a different application from the one the
        // helper was built with. synchronized keeps two threads from building it at once.
        if (sHelper == null || sApp != Utils.getApp()) {
            sApp = Utils.getApp();
            sHelper = new SQLiteOpenHelper(sApp, "pixel_draw.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // id is AUTOINCREMENT, so new rows get increasing ids that getAllPdRecords
                    // uses for its newest-first order.
                    db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, imgPath TEXT, dataJson TEXT)");
                }

                // The database is at version 1, so no upgrade step exists.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * Adds the record, or replaces the row with its id when it has one. Returns the row's id.
     */
    public static long insert(PdRecord record) {
        ContentValues values = new ContentValues();
        // The id is written only when positive. A new record (id 0) therefore gets a fresh id,
        // while a saved one replaces its old row through CONFLICT_REPLACE.
        if (record.getId() > 0) values.put("id", record.getId());
        values.put("name", record.getName());
        values.put("imgPath", record.getImgPath());
        values.put("dataJson", record.getDataJson());
        // Returns the new or replaced row's id, or -1 if the insert fails.
        return db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static int getPdRecordsCount() {
        // queryNumEntries gives a long, which is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(db(), TABLE);
    }

    /**
     * Every record, newest first.
     */
    public static List<PdRecord> getAllPdRecords() {
        List<PdRecord> list = new ArrayList<>();
        // Sorting by id DESC puts later inserts first. A replaced row keeps its id, so editing a
        // record does not move it.
        try (Cursor cursor = db().query(TABLE, null, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                PdRecord record = new PdRecord();
                // getColumnIndexOrThrow throws if a column is missing rather than reading a wrong
                // index.
                record.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                record.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                record.setImgPath(cursor.getString(cursor.getColumnIndexOrThrow("imgPath")));
                record.setDataJson(cursor.getString(cursor.getColumnIndexOrThrow("dataJson")));
                list.add(record);
            }
        }
        return list;
    }
}
