/*
 * Keeps one process-wide SQLite helper for the local database named "wedding" and creates its
 * STATE, USER and CANDIDATE tables the first time the database file is opened. getInstance builds
 * that helper on first use and hands the same object to every later caller, so all callers share
 * one helper and its connection. onCreate runs only when no database file exists yet, so later
 * schema changes reach existing installs only through the version number.
 */
package com.dalrenex.maheshwarivivaaha.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wedding";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade instead of onCreate on devices
     * that already have the database, so the new tables below would not be created there.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Null until the first getInstance call, then kept for the life of the process.
     */
    private static DatabaseHelper databaseHelper;

    /**
     * Private, so every caller has to go through getInstance and share one helper.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a helper. Only the
     * context passed on the first call is kept; contexts passed on later calls are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (databaseHelper == null)
            databaseHelper = new DatabaseHelper(context);
        return databaseHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column in all three tables is TEXT NOT NULL, even number-like ones such as AGE or
        // WEIGHT, so an insert must give a string for each column or it fails. No primary key or
        // unique constraint is declared, so rows with duplicate ids are accepted.
        String tableState = "CREATE TABLE STATE ( " +
                "STATE_ID TEXT NOT NULL, " +
                "STATE_NAME TEXT NOT NULL " +
                ")";
        String tableUser = "CREATE TABLE USER ( " +
                "USER_ID TEXT NOT NULL, " +
                "USER_NAME TEXT NOT NULL, " +
                "USER_GENDER TEXT NOT NULL, " +
                "USER_IMAGE TEXT NOT NULL, " +
                "USER_PASSWORD TEXT NOT NULL " +
                ")";
        String tableCandidate = "CREATE TABLE CANDIDATE ( " +
                "CANDIDATE_ID TEXT NOT NULL, " +
                "FIRST_NAME TEXT NOT NULL, " +
                "MATERNAL_SURNAME TEXT NOT NULL, " +
                "PATERNAL_SURNAME TEXT NOT NULL, " +
                "DOB TEXT NOT NULL, " +
                "AGE TEXT NOT NULL, " +
                "WEIGHT TEXT NOT NULL, " +
                "HEIGHT TEXT NOT NULL, " +
                "BIRTH_TIME TEXT NOT NULL, " +
                "BIRTH_PLACE TEXT NOT NULL, " +
                "GENDER TEXT NOT NULL, " +
                "FAMILY_DETAILS TEXT NOT NULL, " +
                "FAMILY_INCOME TEXT NOT NULL, " +
                "FAMILY_BUSINESS TEXT NOT NULL, " +
                "FAMILY_MEMBERS TEXT NOT NULL, " +
                "SPECIALIZATION TEXT NOT NULL, " +
                "TOTAL_EXPERIENCE TEXT NOT NULL, " +
                "FIRM_NAME TEXT NOT NULL, " +
                "FIRM_ADDRESS TEXT NOT NULL, " +
                "CANDIDATE_INCOME TEXT NOT NULL, " +
                "CURRENT_ADDRESS TEXT NOT NULL, " +
                "CONTACT_NUMBER TEXT NOT NULL, " +
                "PARENT_WHATSAPP_NUMBER TEXT NOT NULL, " +
                "CANDIDATE_WHATSAPP_NUMBER TEXT NOT NULL, " +
                "EMAIL_ID TEXT NOT NULL, " +
                "EXPECTATIONS TEXT NOT NULL, " +
                "HOROSCOPE_DETAILS TEXT NOT NULL, " +
                "OTHER_DETAILS TEXT NOT NULL, " +
                "NATIVE_DETAILS TEXT NOT NULL, " +
                "STATUS TEXT NOT NULL, " +
                "EDUCATION TEXT NOT NULL, " +
                "PROFESSION TEXT NOT NULL, " +
                "CANDIDATE_CITY TEXT NOT NULL " +
                ")";
        sqLiteDatabase.execSQL(tableState);
        sqLiteDatabase.execSQL(tableUser);
        sqLiteDatabase.execSQL(tableCandidate);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


}
