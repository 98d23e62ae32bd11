/*
 * Stores saved input texts in one SQLite table, each with an auto-increment id and a creation
 * time. getRecords filters and orders them for the list screens, and clearAll empties the table.
 */
package helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved translations. History and Favorites both read this table.
 */
public class FavoriteDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "translator.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "favorites";

    public FavoriteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // CURRENT_TIMESTAMP stores text in year-month-day hour:minute:second form, so ordering
        // created_date as text also orders by time.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "input_text TEXT NOT NULL, created_date DATETIME DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The input texts that contain filter, ordered by column and direction ("ASC" or "DESC").
     * Both come from the sort options, never from the user.
     */
    public ArrayList<String> getRecords(String filter, String column, String direction) {
        ArrayList<String> records = new ArrayList<>();
        // The filter is bound as a parameter inside % wildcards, so it matches anywhere in the
        // text, and an empty filter ("%%") matches every row. SQLite's LIKE ignores case for ASCII
        // letters. try-with-resources closes the cursor, even if reading fails.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"input_text"},
                "input_text LIKE ?", new String[]{"%" + filter + "%"},
                null, null, column + " " + direction)) {
            while (cursor.moveToNext()) {
                records.add(cursor.getString(0));
            }
        }
        return records;
    }

    public void clearAll() {
        // Deletes every row; with AUTOINCREMENT, new rows still get ids above the old ones.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
