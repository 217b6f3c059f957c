package me.utils.db;

import android.database.Cursor;

/**
 * Stand-in for the outside library's row reader, written from its callers in this app: it walks
 * the rows of a Cursor and reads columns by name.
 */
public class DataReader {
    private final Cursor cursor;

    public DataReader(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Moves to the next row; false when there is none.
     */
    public boolean read() {
        return cursor.moveToNext();
    }

    public String getString(String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public int getInt(String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public long getLong(String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public void close() {
        cursor.close();
    }
}
