package me.utils.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the outside library's SQLite helper, written from its callers in this app. Values
 * are bound as parameters of the given SQL.
 */
public abstract class DbHelperBase extends SQLiteOpenHelper {

    public DbHelperBase(Context context, String dbName, int version) {
        super(context, dbName, null, version);
    }

    /**
     * Runs a query; the caller reads the rows and closes the reader.
     */
    public DataReader query(String sql, Object... args) {
        String[] values = null;
        if (args.length > 0) {
            values = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = String.valueOf(args[i]);
            }
        }
        return new DataReader(getWritableDatabase().rawQuery(sql, values));
    }

    public void execute(String sql, Object... args) {
        getWritableDatabase().execSQL(sql, args);
    }

    public void exec(String sql, Object... args) {
        execute(sql, args);
    }

    public boolean exists(String sql, String[] args) {
        Cursor cursor = getWritableDatabase().rawQuery(sql, args);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
