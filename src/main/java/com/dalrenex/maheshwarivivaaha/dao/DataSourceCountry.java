/*
 * Keeps a STATE table of ID and name pairs, used to fill a selection list and to map a chosen name
 * back to its ID. As with the other data sources, getInstance returns one shared instance, open
 * must run before any call that touches the database, and close releases the handle. getList and
 * getId work as a pair: getList offers the names behind a prompt entry, and getId turns a picked
 * name into its STATE_ID.
 */
package com.dalrenex.maheshwarivivaaha.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrenex.maheshwarivivaaha.beans.State;
import com.dalrenex.maheshwarivivaaha.helpers.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceCountry {

    /**
     * Built on the first getInstance call; later calls return it and ignore their context.
     */
    private static DataSourceCountry dataSourceCountry;

    /**
     * Assigned only in open; every query, insert and delete reads it.
     */
    private SQLiteDatabase sqLiteDatabase;
    private DatabaseHelper databaseHelper;
    private ContentValues contentValues;
    private Cursor cursor;
    /**
     * Projection for every query here; values are read by column name, not by position.
     */
    private String[] columns = new String[]{
            "STATE_ID",
            "STATE_NAME"
    };

    private DataSourceCountry(Context context) {
        this.databaseHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized DataSourceCountry getInstance(Context context) {

        if (dataSourceCountry == null)
            dataSourceCountry = new DataSourceCountry(context);
        return dataSourceCountry;
    }

    public void close() {
        this.sqLiteDatabase.close();
    }

    /**
     * Counts rows from the size of an unfiltered query; the cursor is closed before the count is
     * returned.
     */
    public int count() {

        this.cursor = this.sqLiteDatabase.query("STATE",
                this.columns,
                null,
                null,
                null,
                null,
                null
        );
        int count = this.cursor.getCount();
        this.cursor.close();
        return count;
    }

    /**
     * A null where clause clears the whole STATE table.
     */
    public void deleteRecord() {
        this.sqLiteDatabase.delete("STATE", null, null);
    }

    /**
     * Builds one State per row, in the order the query returns them; an empty table gives an empty
     * list.
     */
    public ArrayList<State> getData() {
        ArrayList<State> stateArrayList = new ArrayList<>();

        this.cursor = this.sqLiteDatabase.query("STATE",
                this.columns,
                null,
                null,
                null,
                null,
                null
        );
        this.cursor.moveToFirst();
        while (!this.cursor.isAfterLast()) {
            State state = new State();
            state.setStateID(this.cursor.getString(this.cursor.getColumnIndex("STATE_ID")));
            state.setStateName(this.cursor.getString(this.cursor.getColumnIndex("STATE_NAME")));
            stateArrayList.add(state);
            this.cursor.moveToNext();
        }
        this.cursor.close();
        return stateArrayList;
    }

    /**
     * Looks up rows whose STATE_NAME equals the argument, passed as a bound parameter. Because of
     * moveToLast, when several rows share a name the ID of the last one returned is used. The name
     * must match at least one row, since the value is read straight from the cursor's last
     * position.
     */
    public String getId(String state_name) {
        String id = null;
        this.cursor = this.sqLiteDatabase.query("STATE",
                this.columns,
                "STATE_NAME = ?",
                new String[]{state_name},
                null,
                null,
                null
        );
        this.cursor.moveToFirst();
        this.cursor.moveToLast();
        id = this.cursor.getString(this.cursor.getColumnIndex("STATE_ID"));
        this.cursor.close();
        return id;
    }

    public ArrayList<String> getList() {
        ArrayList<String> arrayList = new ArrayList<>();
        // Index 0 always holds this prompt, so the list has one more entry than STATE has rows.
        // With two states there are three items, and the name at list index i comes from cursor
        // row i - 1.
        arrayList.add("---Select State---");
        this.cursor = this.sqLiteDatabase.query("STATE",
                this.columns,
                null,
                null,
                null,
                null,
                null
        );
        this.cursor.moveToFirst();
        while (!this.cursor.isAfterLast()) {

            arrayList.add(this.cursor.getString(this.cursor.getColumnIndex("STATE_NAME")));
            this.cursor.moveToNext();
        }
        this.cursor.close();
        return arrayList;
    }

    /**
     * Inserts one ID and name pair. A non-negative row ID from insert gives true; -1, which
     * SQLiteDatabase returns on error, gives false.
     */
    public boolean insertRecord(State state) {
        this.contentValues = new ContentValues();
        this.contentValues.put("STATE_ID", state.getStateID());
        this.contentValues.put("STATE_NAME", state.getStateName());

        long result = this.sqLiteDatabase.insert("STATE", null, this.contentValues);
        return result > -1;
    }

    public void open() {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
    }
}
