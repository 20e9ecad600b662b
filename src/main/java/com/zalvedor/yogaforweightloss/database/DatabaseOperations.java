/*
 * Subclasses SQLiteOpenHelper to create and fill two tables the first time the database file is
 * opened. "days" holds plan days with a progress value. "inapp_days" holds programs, which have no
 * progress. The day and program lists come from DayActivity's resource arrays, so the rows match
 * the screens that read them. The read methods take a day key and return one column of that row,
 * with null or 0 when no row matches.
 */
package com.zalvedor.yogaforweightloss.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvedor.yogaforweightloss.activities.DayActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the cycle counts of every plan day and program, and each plan day's progress. The cycles
 * are a JSON object keyed by list position, such as {"0":3,"1":2}.
 */
public class DatabaseOperations extends SQLiteOpenHelper {

    public Context context;

    public DatabaseOperations(Context context) {
        // Version 1 and no older schema: onCreate runs only when the file does not exist yet, so
        // changes to the arrays do not reach an already-created database.
        super(context, "yoga_for_weight_loss.db", null, 1);
        this.context = context;
    }

    /**
     * Creates the tables filled: one row per plan day, "day1" to "day30", and one per program,
     * keyed by its array name, each with a count of 0 for every exercise on the list that
     * DayActivity shows for that key.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE days (day TEXT PRIMARY KEY, progress REAL DEFAULT 0, cycles TEXT)");
        db.execSQL("CREATE TABLE inapp_days (day TEXT PRIMARY KEY, cycles TEXT)");
        try {
            // Keys are 1-based. For example, allDays[0] becomes "day1" and allDays[29] becomes
            // "day30".
            for (int i = 0; i < DayActivity.allDays.length; i++)
                insertDay(db, "days", "day" + (i + 1), DayActivity.allDays[i]);
            for (int arrayId : DayActivity.inapp_allDays)
                insertDay(db, "inapp_days", context.getResources().getResourceEntryName(arrayId), arrayId);
        } catch (JSONException e) {
            // onCreate cannot throw a checked exception, so the JSON error is rethrown unchecked
            // and table creation fails with it.
            throw new IllegalStateException(e);
        }
    }

    private void insertDay(SQLiteDatabase db, String table, String day, int exerciseArrayId) throws JSONException {
        // One key per entry of the exercise name array. A four-name array gives
        // {"0":0,"1":0,"2":0,"3":0}.
        int exerciseCount = context.getResources().getStringArray(exerciseArrayId).length;
        JSONObject cycles = new JSONObject();
        for (int i = 0; i < exerciseCount; i++)
            cycles.put(String.valueOf(i), 0);
        ContentValues values = new ContentValues();
        values.put("day", day);
        values.put("cycles", cycles.toString());
        db.insert(table, null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String getDayExcCycles(String day) {
        return readCycles("SELECT cycles FROM days WHERE day = ?", day);
    }

    public String getDayExcCyclesInapp(String day) {
        return readCycles("SELECT cycles FROM inapp_days WHERE day = ?", day);
    }

    private String readCycles(String sql, String day) {
        // try-with-resources closes the cursor on every path. The database itself stays open
        // inside the helper.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{day})) {
            // Returns null when no row has that key, or when the cycles column holds SQL NULL.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public float getExcDayProgress(String day) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT progress FROM days WHERE day = ?", new String[]{day})) {
            // Returns 0 when the key has no row, the same value as the column's default.
            return cursor.moveToFirst() ? cursor.getFloat(0) : 0;
        }
    }
}
