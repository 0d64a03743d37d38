/*
 * Opens the translation history database and writes rows to it. SQLiteOpenHelper calls onCreate
 * the first time the file is opened, and onUpgrade when DATABASE_VERSION is above the stored
 * version. addTranslatation maps each field of a Translation onto a column and inserts one row.
 */
package com.almefen.quick.translation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.almefen.quick.translation.models.Translation;

/**
 * The translation history database: one table, a row per translation.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "translation.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops the table together with
     * every stored row before creating it again.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_HISTORY = "history";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_WORD_SOURCE = "word_source";
    public static final String COLUMN_WORD_DES = "word_des";
    public static final String COLUMN_LANG_SOURCE = "lang_source";
    public static final String COLUMN_LANG_DES = "lang_des";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_MARK = "mark";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns the id. The languages are stored as integers and the date as text,
        // matching the field types of Translation.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_WORD_SOURCE + " TEXT, "
                + COLUMN_WORD_DES + " TEXT, "
                + COLUMN_LANG_SOURCE + " INTEGER, "
                + COLUMN_LANG_DES + " INTEGER, "
                + COLUMN_DATE + " TEXT, "
                + COLUMN_MARK + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        onCreate(db);
    }

    public long addTranslatation(Translation translation) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_WORD_SOURCE, translation.getWordSource());
        values.put(COLUMN_WORD_DES, translation.getWordDes());
        values.put(COLUMN_LANG_SOURCE, translation.getLangSource());
        values.put(COLUMN_LANG_DES, translation.getLangDes());
        values.put(COLUMN_DATE, translation.getDate());
        // SQLite has no boolean type, so the mark is stored as 1 or 0.
        values.put(COLUMN_MARK, translation.isMark() ? 1 : 0);
        // insert returns the new row's id, or -1 when the row could not be written.
        return getWritableDatabase().insert(TABLE_HISTORY, null, values);
    }
}
