/*
 * Opens the SQLite database downdb at schema version 2, creating the downed and down_queue tables
 * that DownloadDao reads and writes, each indexed on bid because every per-book query filters on
 * it.
 */
package org.noear.ddcat.dao.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import me.utils.db.DbHelperBase;

final class DownloadDbHelper extends DbHelperBase {
    public DownloadDbHelper(Context context) {
        // Raising this version number needs a matching branch in onUpgrade.
        super(context, "downdb", 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table downed (" +
                "id integer primary key autoincrement," +
                "bid integer," +
                "url varchar(100)," +
                "isDowned integer DEFAULT 1," +// 0=未下载; 1=已下载
                "logTime long" +
                ");");
        db.execSQL("CREATE INDEX IX_downed_bid ON downed (bid);");

        db.execSQL("create table down_queue (" +
                "id integer primary key autoincrement," +
                "bid integer," +
                "source varchar(20)," +
                "logo varchar(100)," +
                "bookName varchar(50)," +
                "bookUrl varchar(100)," +
                "note varchar(50)," +
                "url varchar(100)," +
                "isBook integer," +        //1=book; 0=content
                "total integer DEFAULT 0," +
                "progress integer DEFAULT 0," +
                "state integer DEFAULT 0," + // 0=pending; 9=done(downed)
                "logTime long" +
                ");");
        db.execSQL("CREATE INDEX IX_down_queue_bid ON down_queue (bid);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases from version 1 lack isDowned, and it is added with default 1, so their
        // existing rows all count as downloaded.
        if (oldVersion < 2) {

            // If the ALTER fails, for example because the column already exists, the error is
            // printed and the upgrade still proceeds to version 2.
            try {
                db.execSQL("ALTER TABLE downed ADD `isDowned` integer  DEFAULT 1 NOT NULL;");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            db.setVersion(2);
        }
    }
}
