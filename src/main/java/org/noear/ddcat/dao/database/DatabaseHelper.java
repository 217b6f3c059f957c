/*
 * Creates and upgrades the SQLite schema for the historys, likes, keys and books tables. A new
 * database gets the current layout straight from onCreate. An older database goes through
 * onUpgrade, which applies steps 7 to 11 in order, each guarded by the version reached so far.
 * Step 9 rebuilds historys and likes without copying bkey and sets the DB_UPDATE9 flag that
 * BookDao.migrateBookKeys later reads to refill the keys.
 */
package org.noear.ddcat.dao.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import me.utils.db.DbHelperBase;

import org.noear.ddcat.dao.ThemeManager;

final class DatabaseHelper extends DbHelperBase {

    public DatabaseHelper(Context context) {
        // Schema version 11, matching the last upgrade step below.
        super(context, "comicsdb", 11);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table historys (id integer primary key autoincrement,dtype integer default 0, bkey varchar(40), url varchar(100), name varchar(40),logo varchar(100), author varchar(40),source varchar(40),logTime varchar(40));");
        db.execSQL("create table likes (id integer primary key autoincrement,dtype integer default 0, bkey varchar(40), url varchar(100), name varchar(40),logo varchar(100), author varchar(40),source varchar(40),isPrivate integer default 0, isnew integer default 0, logTime varchar(40));");
        db.execSQL("create table keys (id integer primary key autoincrement,name varchar(40),logTime long);");

        db.execSQL("CREATE INDEX IX_history_bkey ON historys (bkey);");
        db.execSQL("CREATE INDEX IX_like_bkey ON likes (bkey);");
        db.execSQL("CREATE INDEX IX_key_name ON keys (name);");

        // View settings default to -1 and section_count and last_pidx default to 0.
        // loadViewSettings on a new row therefore reads -1 for all four view fields.
        db.execSQL("create table books (id integer primary key autoincrement,bkey varchar(40),name varchar(40),url varchar(100),section_count integer DEFAULT 0 ,"
                + "view_orientation integer DEFAULT -1,view_model integer DEFAULT -1,view_scale integer DEFAULT -1,view_direction integer DEFAULT -1,"
                + "last_surl varchar(100),last_pidx integer DEFAULT 0 ,source varchar(40));");

        db.execSQL("CREATE INDEX IX_books_bKey ON books (bkey);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tracks the version reached during this call, so each later step runs only if every
        // earlier step is done or was not needed.
        int workV = oldVersion;

        // SQLite cannot drop columns here, so books is copied to a temporary table, dropped,
        // recreated with the view settings columns and refilled with the same ids. The ids must be
        // kept because other code looks books up by id. section_count is not in this layout and is
        // added in step 10.
        if (workV < 7) {
            //数据库升级7
            db.execSQL("create table booksOld (id integer primary key autoincrement,bkey varchar(40),name varchar(40),url varchar(100),last_surl varchar(100),last_pidx integer DEFAULT 0 ,source varchar(40));");

            db.execSQL("INSERT INTO booksOld(id,bkey,name,url,last_surl,last_pidx,source) "
                    + " SELECT id,bkey,name,url,last_surl,last_pidx,source FROM books;");

            db.execSQL("DROP TABLE books");

            db.execSQL("create table books (id integer primary key autoincrement,bkey varchar(40),name varchar(40),url varchar(100),"
                    + "view_orientation integer DEFAULT -1,view_model integer DEFAULT -1,view_scale integer DEFAULT -1,view_direction integer DEFAULT -1,"
                    + "last_surl varchar(100),last_pidx integer DEFAULT 0 ,source varchar(40));");

            db.execSQL("CREATE INDEX IX_books_bKey ON books (bkey);");

            db.execSQL("INSERT INTO books(id,bkey,name,url,last_surl,last_pidx,source) "
                    + " SELECT id,bkey,name,url,last_surl,last_pidx,source FROM booksOld;");

            db.execSQL("DROP TABLE booksOld");

            //数据库升级7
            workV = 7;
            // Stores the reached version now, so if a later step throws, this step is not repeated
            // on the next open.
            db.setVersion(7);
        }



        // A failing ALTER is caught and only printed, and workV stays at 7. Step 9 still runs,
        // because its own check is workV < 9.
        if (workV < 8) {
            try {
                //数据库升级8
                db.execSQL("ALTER TABLE historys ADD bkey varchar(40);");
                db.execSQL("ALTER TABLE likes ADD bkey varchar(40);");

                //数据库升级8
                workV = 8;
                db.setVersion(8);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        // Rebuilds historys and likes with a bkey column but copies only the other columns, so
        // every bkey is empty afterwards. The rebuilt likes has no isnew or isPrivate columns;
        // steps 10 and 11 add them. The flag set at the end tells BookDao.migrateBookKeys to
        // recompute the keys from the URLs.
        if (workV < 9) {
            try {
                //数据库升级9
                db.execSQL("create table historysOld (id integer primary key autoincrement,dtype integer default 0, url varchar(100), name varchar(40),logo varchar(100), author varchar(40),source varchar(40),logTime varchar(40));");
                db.execSQL("create table likesOld (id integer primary key autoincrement,dtype integer default 0, url varchar(100), name varchar(40),logo varchar(100), author varchar(40),source varchar(40),logTime varchar(40));");

                db.execSQL("INSERT INTO historysOld(id,dtype,name,url,logo,author,source,logTime) "
                        + " SELECT id,dtype,name,url,logo,author,source,logTime FROM historys;");
                db.execSQL("INSERT INTO likesOld(id,dtype,name,url,logo,author,source,logTime) "
                        + " SELECT id,dtype,name,url,logo,author,source,logTime FROM likes;");

                db.execSQL("DROP TABLE historys");
                db.execSQL("DROP TABLE likes");

                db.execSQL("create table historys (id integer primary key autoincrement,dtype integer default 0, bkey varchar(40), url varchar(100), name varchar(40),logo varchar(100), author varchar(40),source varchar(40),logTime varchar(40));");
                db.execSQL("create table likes (id integer primary key autoincrement,dtype integer default 0, bkey varchar(40), url varchar(100), name varchar(40),logo varchar(100), author varchar(40),source varchar(40),logTime varchar(40));");

                db.execSQL("INSERT INTO historys(id,dtype,name,url,logo,author,source,logTime) "
                        + " SELECT id,dtype,name,url,logo,author,source,logTime FROM historysOld;");
                db.execSQL("INSERT INTO likes(id,dtype,name,url,logo,author,source,logTime) "
                        + " SELECT id,dtype,name,url,logo,author,source,logTime FROM likesOld;");

                db.execSQL("DROP TABLE historysOld");
                db.execSQL("DROP TABLE likesOld");

                //数据库升级9
                workV = 9;
                db.setVersion(9);

                //激活升级历史、我的收藏的key
                ThemeManager.setInt("DB_UPDATE9", 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Adds books.section_count and likes.isnew. Existing rows get the default 0, so loadLikes
        // treats them as not new.
        if (workV < 10) {
            try {
                //数据库升级10
                db.execSQL("ALTER TABLE books ADD section_count integer DEFAULT 0;");
                db.execSQL("ALTER TABLE likes ADD isnew integer default 0;");

                //数据库升级10
                workV = 10;
                db.setVersion(10);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        //数据库升级11
        if (workV < 11) {
            try {
                db.execSQL("ALTER TABLE likes ADD isPrivate integer default 0;");
                db.setVersion(11);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
