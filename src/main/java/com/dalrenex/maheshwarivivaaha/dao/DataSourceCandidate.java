/*
 * Reads and writes rows of the CANDIDATE table through one SQLiteDatabase handle obtained from
 * DatabaseHelper. getInstance hands out a single shared instance. Callers must call open before
 * any query, insert or delete, because open is the only place the database field is set, and close
 * releases that handle again. insertRecord copies a Candidates bean into ContentValues column by
 * column, and getData turns each row back into a bean, so both sides must use the column names
 * listed in columns. deleteRecord and getRowCount act on the whole table.
 */
package com.dalrenex.maheshwarivivaaha.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrenex.maheshwarivivaaha.beans.Candidates;
import com.dalrenex.maheshwarivivaaha.helpers.DatabaseHelper;

import java.util.ArrayList;

public class DataSourceCandidate {

    /**
     * Created lazily by getInstance and then reused for the rest of the process; later calls
     * ignore their context argument.
     */
    private static DataSourceCandidate dataSourceCandidate;

    /**
     * Set only by open and null until then, so every method that touches the database needs open
     * to have run first.
     */
    private SQLiteDatabase sqLiteDatabase;

    private DatabaseHelper databaseHelper;

    /**
     * Rebuilt on every insertRecord call; no other method reads it, so nothing carries over
     * between inserts.
     */
    private ContentValues contentValues;

    /**
     * Replaced by each query method and closed before that method returns, so it never holds rows
     * from one call into the next.
     */
    private Cursor cursor;

    /**
     * Projection used by every query on CANDIDATE. Reads look columns up by name, so the order
     * here does not matter to getData. A column left out of this array would make getColumnIndex
     * return -1 for it.
     */
    private String[] columns = new String[]{
            "CANDIDATE_ID",
            "FIRST_NAME",
            "PATERNAL_SURNAME",
            "MATERNAL_SURNAME",
            "DOB",
            "AGE",
            "BIRTH_TIME",
            "BIRTH_PLACE",
            "HEIGHT",
            "WEIGHT",
            "GENDER",
            "FAMILY_INCOME",
            "FAMILY_DETAILS",
            "FAMILY_BUSINESS",
            "FAMILY_MEMBERS",
            "SPECIALIZATION",
            "TOTAL_EXPERIENCE",
            "FIRM_NAME",
            "FIRM_ADDRESS",
            "CANDIDATE_INCOME",
            "CURRENT_ADDRESS",
            "CONTACT_NUMBER",
            "PARENT_WHATSAPP_NUMBER",
            "CANDIDATE_WHATSAPP_NUMBER",
            "EMAIL_ID",
            "EXPECTATIONS",
            "HOROSCOPE_DETAILS",
            "OTHER_DETAILS",
            "NATIVE_DETAILS",
            "STATUS",
            "EDUCATION",
            "PROFESSION",
            "CANDIDATE_CITY"
    };

    /**
     * Private so that instances come only from getInstance; the helper is fetched once here and
     * reused by every later open.
     */
    private DataSourceCandidate(Context context) {
        this.databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and each build an
     * instance.
     */
    public static synchronized DataSourceCandidate getInstance(Context context) {
        if (dataSourceCandidate == null)
            dataSourceCandidate = new DataSourceCandidate(context);
        return dataSourceCandidate;

    }

    /**
     * Closes the handle set by open; open must run again before this object touches the database
     * afterwards.
     */
    public void close() {
        this.sqLiteDatabase.close();
    }

    /**
     * A null where clause removes every row in CANDIDATE; the count of removed rows that delete
     * returns is discarded.
     */
    public void deleteRecord() {
        this.sqLiteDatabase.delete("CANDIDATE", null, null);
    }

    /**
     * Builds one Candidates object per row, in the order SQLite returns them. On an empty table,
     * moveToFirst leaves the cursor after the last row, so the loop is skipped and an empty list
     * comes back. The cursor is kept in a field and closed once its rows are read.
     */
    public ArrayList<Candidates> getData() {
        ArrayList<Candidates> candidatesArrayList = new ArrayList<>();
        this.cursor = this.sqLiteDatabase.query("CANDIDATE",
                this.columns, null, null, null, null, null);
        this.cursor.moveToFirst();
        while (!this.cursor.isAfterLast()) {
            Candidates candidates = new Candidates();
            // Some column names differ from their setters: DOB feeds setBdate, STATUS feeds
            // setMaritalStatus and EXPECTATIONS feeds setExpectation. Every value is read as a
            // string, whatever type the column holds.
            candidates.setId(this.cursor.getString(this.cursor.getColumnIndex("CANDIDATE_ID")));
            candidates.setFirstName(this.cursor.getString(this.cursor.getColumnIndex("FIRST_NAME")));
            candidates.setMaternalSurname(this.cursor.getString(this.cursor.getColumnIndex("MATERNAL_SURNAME")));
            candidates.setPaternalSurname(this.cursor.getString(this.cursor.getColumnIndex("PATERNAL_SURNAME")));
            candidates.setHeight(this.cursor.getString(this.cursor.getColumnIndex("HEIGHT")));
            candidates.setGender(this.cursor.getString(this.cursor.getColumnIndex("GENDER")));
            candidates.setBdate(this.cursor.getString(this.cursor.getColumnIndex("DOB")));
            candidates.setBirthTime(this.cursor.getString(this.cursor.getColumnIndex("BIRTH_TIME")));
            candidates.setBirthPlace(this.cursor.getString(this.cursor.getColumnIndex("BIRTH_PLACE")));
            candidates.setAge(this.cursor.getString(this.cursor.getColumnIndex("AGE")));
            candidates.setEducation(this.cursor.getString(this.cursor.getColumnIndex("EDUCATION")));
            candidates.setWeight(this.cursor.getString(this.cursor.getColumnIndex("WEIGHT")));
            candidates.setHeight(this.cursor.getString(this.cursor.getColumnIndex("HEIGHT")));
            candidates.setFamilyDetails(this.cursor.getString(this.cursor.getColumnIndex("FAMILY_DETAILS")));
            candidates.setFamilyIncome(this.cursor.getString(this.cursor.getColumnIndex("FAMILY_INCOME")));
            candidates.setFamilyBusiness(this.cursor.getString(this.cursor.getColumnIndex("FAMILY_BUSINESS")));
            candidates.setFamilyMembers(this.cursor.getString(this.cursor.getColumnIndex("FAMILY_MEMBERS")));
            candidates.setSpecialization(this.cursor.getString(this.cursor.getColumnIndex("SPECIALIZATION")));
            candidates.setTotalExperience(this.cursor.getString(this.cursor.getColumnIndex("TOTAL_EXPERIENCE")));
            candidates.setFirmName(this.cursor.getString(this.cursor.getColumnIndex("FIRM_NAME")));
            candidates.setFirmAddress(this.cursor.getString(this.cursor.getColumnIndex("FIRM_ADDRESS")));
            candidates.setCandidateIncome(this.cursor.getString(this.cursor.getColumnIndex("CANDIDATE_INCOME")));
            candidates.setCurrentAddress(this.cursor.getString(this.cursor.getColumnIndex("CURRENT_ADDRESS")));
            candidates.setContactNumber(this.cursor.getString(this.cursor.getColumnIndex("CONTACT_NUMBER")));
            candidates.setParentWhatsAppNumber(this.cursor.getString(this.cursor.getColumnIndex("PARENT_WHATSAPP_NUMBER")));
            candidates.setCandidateWhatsAppNumber(this.cursor.getString(this.cursor.getColumnIndex("CANDIDATE_WHATSAPP_NUMBER")));
            candidates.setEmailID(this.cursor.getString(this.cursor.getColumnIndex("EMAIL_ID")));
            candidates.setExpectation(this.cursor.getString(this.cursor.getColumnIndex("EXPECTATIONS")));
            candidates.setHoroscopeDetails(this.cursor.getString(this.cursor.getColumnIndex("HOROSCOPE_DETAILS")));
            candidates.setOtherDetails(this.cursor.getString(this.cursor.getColumnIndex("OTHER_DETAILS")));
            candidates.setNativeDetails(this.cursor.getString(this.cursor.getColumnIndex("NATIVE_DETAILS")));
            candidates.setMaritalStatus(this.cursor.getString(this.cursor.getColumnIndex("STATUS")));
            candidates.setEducation(this.cursor.getString(this.cursor.getColumnIndex("EDUCATION")));
            candidates.setProfession(this.cursor.getString(this.cursor.getColumnIndex("PROFESSION")));
            candidates.setCity(this.cursor.getString(this.cursor.getColumnIndex("CANDIDATE_CITY")));
            candidatesArrayList.add(candidates);
            // Stepping past the final row makes isAfterLast true, which ends the loop.
            this.cursor.moveToNext();
        }
        this.cursor.close();
        return candidatesArrayList;
    }

    /**
     * Counts rows by running the full projection query and reading the cursor size. The cursor
     * replaces the one held in the field and is closed once counted.
     */
    public int getRowCount() {
        this.cursor = this.sqLiteDatabase.query("CANDIDATE",
                this.columns, null, null, null, null, null);

        int count = this.cursor.getCount();
        this.cursor.close();
        return count;
    }

    /**
     * Puts every column listed in columns into fresh ContentValues and inserts one row.
     * SQLiteDatabase.insert returns the new row ID, or -1 on error, so any ID from 0 upward counts
     * as success: a returned 12 gives true, and -1 gives false.
     */
    public boolean insertRecord(Candidates candidates) {
        this.contentValues = new ContentValues();
        this.contentValues.put("CANDIDATE_ID", candidates.getId());
        this.contentValues.put("FIRST_NAME", candidates.getFirstName());
        this.contentValues.put("PATERNAL_SURNAME", candidates.getPaternalSurname());
        this.contentValues.put("MATERNAL_SURNAME", candidates.getMaternalSurname());
        this.contentValues.put("GENDER", candidates.getGender());
        // The birth date comes from getBdate, matching the DOB column that getData passes to
        // setBdate.
        this.contentValues.put("DOB", candidates.getBdate());
        this.contentValues.put("BIRTH_PLACE", candidates.getBirthPlace());
        this.contentValues.put("BIRTH_TIME", candidates.getBirthTime());
        this.contentValues.put("AGE", candidates.getAge());
        this.contentValues.put("WEIGHT", candidates.getWeight());
        this.contentValues.put("HEIGHT", candidates.getHeight());
        this.contentValues.put("FAMILY_DETAILS", candidates.getFamilyDetails());
        this.contentValues.put("FAMILY_INCOME", candidates.getFamilyIncome());
        this.contentValues.put("FAMILY_BUSINESS", candidates.getFamilyBusiness());
        this.contentValues.put("FAMILY_MEMBERS", candidates.getFamilyMembers());
        this.contentValues.put("SPECIALIZATION", candidates.getSpecialization());
        this.contentValues.put("TOTAL_EXPERIENCE", candidates.getTotalExperience());
        this.contentValues.put("FIRM_NAME", candidates.getFirmName());
        this.contentValues.put("FIRM_ADDRESS", candidates.getFirmAddress());
        this.contentValues.put("CANDIDATE_INCOME", candidates.getCandidateIncome());
        this.contentValues.put("CURRENT_ADDRESS", candidates.getCurrentAddress());
        this.contentValues.put("CONTACT_NUMBER", candidates.getContactNumber());
        this.contentValues.put("PARENT_WHATSAPP_NUMBER", candidates.getParentWhatsAppNumber());
        this.contentValues.put("CANDIDATE_WHATSAPP_NUMBER", candidates.getCandidateWhatsAppNumber());
        this.contentValues.put("EMAIL_ID", candidates.getEmailID());
        this.contentValues.put("EXPECTATIONS", candidates.getExpectation());
        this.contentValues.put("HOROSCOPE_DETAILS", candidates.getHoroscopeDetails());
        this.contentValues.put("OTHER_DETAILS", candidates.getOtherDetails());
        this.contentValues.put("NATIVE_DETAILS", candidates.getNativeDetails());
        // STATUS holds the marital status, the same pairing that getData reverses with
        // setMaritalStatus.
        this.contentValues.put("STATUS", candidates.getMaritalStatus());
        this.contentValues.put("EDUCATION", candidates.getEducation());
        this.contentValues.put("PROFESSION", candidates.getProfession());
        this.contentValues.put("CANDIDATE_CITY", candidates.getCity());
        long result = this.sqLiteDatabase.insert("CANDIDATE", null, this.contentValues);
        return result > -1;
    }

    /**
     * Must run before any other instance method that uses the database, since it assigns the
     * handle they all share. The handle is asked for in writable form because this class both
     * reads and inserts.
     */
    public void open() {
        this.sqLiteDatabase = this.databaseHelper.getWritableDatabase();
    }
}
