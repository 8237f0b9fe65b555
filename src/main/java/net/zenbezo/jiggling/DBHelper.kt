package net.zenbezo.jiggling

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's memo database: one table, memos, whose id is the row key that MemoActivity opens. */
class DBHelper(context: Context) : SQLiteOpenHelper(context, "jiggling.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT keeps ids of deleted rows from being reused, so an id names one memo only.
        db.execSQL("CREATE TABLE memos (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
