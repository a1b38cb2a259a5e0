/*
 * Stores a user profile in the USER table and reads it back onto the object that
 * User.getOurInstance returns. getRecord takes the last row the query yields, so with a single
 * stored row, that row is what comes back. As with the other data sources, open must run before
 * any method that touches the database, and close releases the handle.
 */
package com.dalrenex.maheshwarivivaaha.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrenex.maheshwarivivaaha.beans.User;
import com.dalrenex.maheshwarivivaaha.helpers.DatabaseHelper;

public class DataSourceUser {

    /**
     * Created on the first getInstance call and returned on every later one, whatever context is
     * passed then.
     */
    private static DataSourceUser dataSourceUser;

    /**
     * Null until open assigns it; every database method here depends on that.
     */
    private SQLiteDatabase sqLiteDatabase;
    private DatabaseHelper databaseHelper;
    private ContentValues contentValues;
    private Cursor cursor;
    private String[] columns = new String[]{
            "USER_ID",
            "USER_NAME",
            "USER_GENDER",
            "USER_IMAGE",
            "USER_PASSWORD"
    };

    private DataSourceUser(Context context) {
        this.databaseHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized DataSourceUser getInstance(Context context) {
        if (dataSourceUser == null)
            dataSourceUser = new DataSourceUser(context);
        return dataSourceUser;
    }

    public void close() {
        this.sqLiteDatabase.close();
    }

    /**
     * A null where clause deletes every USER row.
     */
    public void deleteRecord() {
        this.sqLiteDatabase.delete("USER", null, null);
    }

    /**
     * Reads the last row of the query and writes its ID, name, gender and image onto the object
     * from User.getOurInstance. USER_PASSWORD is in the projection but is not copied. The table
     * must hold at least one row, because values are read straight from the cursor's last
     * position.
     */
    public User getRecord() {
        this.cursor = this.sqLiteDatabase.query("USER",
                this.columns,
                null,
                null,
                null,
                null,
                null);
        this.cursor.moveToFirst();
        this.cursor.moveToLast();

        User user = User.getOurInstance();
        user.setId(this.cursor.getString(this.cursor.getColumnIndex("USER_ID")));
        user.setName(this.cursor.getString(this.cursor.getColumnIndex("USER_NAME")));
        user.setGender(this.cursor.getString(this.cursor.getColumnIndex("USER_GENDER")));
        user.setImage(this.cursor.getString(this.cursor.getColumnIndex("USER_IMAGE")));
        this.cursor.close();

        return user;
    }

    /**
     * Row count of USER, taken from the size of a full query. The cursor is stored in the shared
     * field and closed once counted.
     */
    public int getRowCount() {
        this.cursor = this.sqLiteDatabase.query("USER",
                this.columns,
                null,
                null,
                null,
                null,
                null);
        int count = this.cursor.getCount();
        this.cursor.close();
        return count;
    }

    /**
     * Writes all five columns, including the password, as one new row. A row ID of 0 or more gives
     * true, and the -1 that insert returns on error gives false.
     */
    public boolean insertRecord(User user) {
        this.contentValues = new ContentValues();
        this.contentValues.put("USER_ID", user.getId());
        this.contentValues.put("USER_NAME", user.getName());
        this.contentValues.put("USER_GENDER", user.getGender());
        this.contentValues.put("USER_IMAGE", user.getImage());
        this.contentValues.put("USER_PASSWORD", user.getPassword());

        long result = this.sqLiteDatabase.insert("USER", null, this.contentValues);

        return result > -1;
    }

    /**
     * Must run before getRecord, getRowCount, insertRecord, deleteRecord or close, since they all
     * use the handle assigned here.
     */
    public void open() {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
    }

}
