/*
 * Names the local database, its version and three tables, with each column name defined once and
 * built into a CREATE TABLE string through concatenation. Because the column constants are the
 * very text inside the SQL, renaming a constant's value changes both the schema and every query
 * that uses that constant. Every column in the three tables is declared TEXT NOT NULL.
 */
package com.dalrenex.maheshwarivivaaha.constants;

/**
 * This interface holds all information about database constants.
 */
public interface IDatabase
{
    String DATABASE_NAME = "wedding";
    /**
     * A plain int constant; nothing in this interface compares or raises it, so any schema change
     * here must be matched by whoever reads this value.
     */
    int DATABASE_VERSION = 1;

    /**
     * The table name and column constants are spliced into CREATE_USER_TABLE below, giving "CREATE
     * TABLE USER ( USER_ID TEXT NOT NULL, … USER_PASSWORD TEXT NOT NULL )" with five columns.
     */
    String TABLE_USER = "USER";
    String USER_ID = "USER_ID";
    String USER_NAME = "USER_NAME";
    String USER_GENDER = "USER_GENDER";
    String USER_IMAGE = "USER_IMAGE";
    String USER_PASSWORD = "USER_PASSWORD";

    /**
     * No primary key or unique constraint is declared, so the table itself accepts two rows with
     * the same USER_ID, and every insert must supply all five columns as non-null values.
     */
    String CREATE_USER_TABLE =
            "CREATE TABLE " + TABLE_USER + " ( "
                    + USER_ID + " TEXT NOT NULL, "
                    + USER_NAME + " TEXT NOT NULL, "
                    + USER_GENDER + " TEXT NOT NULL, "
                    + USER_IMAGE + " TEXT NOT NULL, "
                    + USER_PASSWORD + " TEXT NOT NULL )";

    /**
     * These 33 column names each appear once in CREATE_CANDIDATE_TABLE below; a new column needs
     * both a constant here and an entry in that string.
     */
    String TABLE_CANDIDATE = "CANDIDATE";
    String CANDIDATE_ID = "CANDIDATE_ID";
    String FIRST_NAME = "FIRST_NAME";
    String MATERNAL_SURNAME = "MATERNAL_SURNAME";
    String PATERNAL_SURNAME = "PATERNAL_SURNAME";
    String DOB = "DOB";
    String AGE = "AGE";
    String WEIGHT = "WEIGHT";
    String HEIGHT = "HEIGHT";
    String BIRTH_TIME = "BIRTH_TIME";
    String BIRTH_PLACE = "BIRTH_PLACE";
    String GENDER = "GENDER";
    String FAMILY_DETAILS = "FAMILY_DETAILS";
    String FAMILY_INCOME = "FAMILY_INCOME";
    String FAMILY_BUSINESS = "FAMILY_BUSINESS";
    String FAMILY_MEMBERS = "FAMILY_MEMBERS";
    String SPECIALIZATION = "SPECIALIZATION";
    String TOTAL_EXPERIENCE = "TOTAL_EXPERIENCE";
    String FIRM_NAME = "FIRM_NAME";
    String FIRM_ADDRESS = "FIRM_ADDRESS";
    String CANDIDATE_INCOME = "CANDIDATE_INCOME";
    String CURRENT_ADDRESS = "CURRENT_ADDRESS";
    String CONTACT_NUMBER = "CONTACT_NUMBER";
    String PARENT_WHATSAPP_NUMBER = "PARENT_WHATSAPP_NUMBER";
    String CANDIDATE_WHATSAPP_NUMBER = "CANDIDATE_WHATSAPP_NUMBER";
    String EMAIL_ID = "EMAIL_ID";
    String EXPECTATIONS = "EXPECTATIONS";
    String HOROSCOPE_DETAILS = "HOROSCOPE_DETAILS";
    String OTHER_DETAILS = "OTHER_DETAILS";
    String NATIVE_DETAILS = "NATIVE_DETAILS";
    String STATUS = "STATUS";
    String EDUCATION = "EDUCATION";
    String PROFESSION = "PROFESSION";
    String CANDIDATE_CITY = "CANDIDATE_CITY";

    /**
     * Each entry ends with ", " except CANDIDATE_CITY, which closes the statement with " )", so
     * appending a column means moving that closing text to the new last entry. Numeric-looking
     * fields such as AGE, WEIGHT and HEIGHT are stored as TEXT, so SQL ordering on them is by
     * text.
     */
    String CREATE_CANDIDATE_TABLE =
            "CREATE TABLE " + TABLE_CANDIDATE + " ( "
                    + CANDIDATE_ID + " TEXT NOT NULL, "
                    + FIRST_NAME + " TEXT NOT NULL, "
                    + MATERNAL_SURNAME + " TEXT NOT NULL, "
                    + PATERNAL_SURNAME + " TEXT NOT NULL, "
                    + DOB + " TEXT NOT NULL, "
                    + AGE + " TEXT NOT NULL, "
                    + WEIGHT + " TEXT NOT NULL, "
                    + HEIGHT + " TEXT NOT NULL, "
                    + BIRTH_TIME + " TEXT NOT NULL, "
                    + BIRTH_PLACE + " TEXT NOT NULL, "
                    + GENDER + " TEXT NOT NULL, "
                    + FAMILY_DETAILS + " TEXT NOT NULL, "
                    + FAMILY_INCOME + " TEXT NOT NULL, "
                    + FAMILY_BUSINESS + " TEXT NOT NULL, "
                    + FAMILY_MEMBERS + " TEXT NOT NULL, "
                    + SPECIALIZATION + " TEXT NOT NULL, "
                    + TOTAL_EXPERIENCE + " TEXT NOT NULL, "
                    + FIRM_NAME + " TEXT NOT NULL, "
                    + FIRM_ADDRESS + " TEXT NOT NULL, "
                    + CANDIDATE_INCOME + " TEXT NOT NULL, "
                    + CURRENT_ADDRESS + " TEXT NOT NULL, "
                    + CONTACT_NUMBER + " TEXT NOT NULL, "
                    + PARENT_WHATSAPP_NUMBER + " TEXT NOT NULL, "
                    + CANDIDATE_WHATSAPP_NUMBER + " TEXT NOT NULL, "
                    + EMAIL_ID + " TEXT NOT NULL, "
                    + EXPECTATIONS + " TEXT NOT NULL, "
                    + HOROSCOPE_DETAILS + " TEXT NOT NULL, "
                    + OTHER_DETAILS + " TEXT NOT NULL, "
                    + NATIVE_DETAILS + " TEXT NOT NULL, "
                    + STATUS + " TEXT NOT NULL, "
                    + EDUCATION + " TEXT NOT NULL, "
                    + PROFESSION + " TEXT NOT NULL, "
                    + CANDIDATE_CITY + " TEXT NOT NULL )";

    String TABLE_STATE = "STATE";
    String STATE_ID = "STATE_ID";
    String STATE_NAME = "STATE_NAME";

    /**
     * Builds "CREATE TABLE STATE ( STATE_ID TEXT NOT NULL, STATE_NAME TEXT NOT NULL )"; again no
     * key constraint, so duplicate STATE_ID rows are not refused.
     */
    String CREATE_STATE_TABLE =
            "CREATE TABLE " + TABLE_STATE + " ( "
                    + STATE_ID + " TEXT NOT NULL, "
                    + STATE_NAME + " TEXT NOT NULL )";
}
