/*
 * Gathers user-facing validation and connection texts as string constants, each shown as written.
 * What the user reads comes from the string value, not the constant name.
 */
package com.dalrenex.maheshwarivivaaha.constants;

public interface IErrorMessages
{
	String MOTHER_NAME_BLANK = "Mother Name cannot be blank";
	String FATHER_NAME_BLANK = "Father Name cannot be blank";
	/**
	 * This text matches MATERNAL_SURNAME_BLANK word for word, so the two constants compare equal
	 * and a message alone cannot tell which check produced it.
	 */
	String MATERNAL_BLANK = "Nanihal Surname cannot be blank";
	String LAST_NAME_BLANK = "Surname cannot be blank";
	String DOB_BLANK = "Date of Birth cannot be blank";
	String PLEASE_SELECT_EDUCATION = "Please Select your Education";
	String PASSWORD_BLANK = "Hey, We need Password for this App!";
	String CHECK_INTERNET_CONNECTION = "Sorry we are unable to connect, please check internet connection";
	String CURRENT_ADDRESS_BLANK = "Current Address cannot be blank";
	String PARENT_WHATSAPP_BLANK = "Parent Whatsapp No. cannot be blank";
	String PLEASE_SELECT_PROFESSION = "Please Select your Profession";
	/**
	 * The shown text asks for a state, whatever the constant's name suggests.
	 */
	String PLEASE_SELECT_DISTRICT = "Please Select your State";
	String PLEASE_SELECT_PROFILE = "Please Select your Profile Pic";
	String FIRST_NAME_BLANK = "First Name cannot be blank";
	String MATERNAL_SURNAME_BLANK = "Nanihal Surname cannot be blank";
	String BIRTHDAY_DATE_BLANK = "Birthdate cannot be blank";
	String PLEASE_SELECT_HEIGHT = "Please Select your Height";
	String PLEASE_SELECT_RASHI = "Please Select your Rashi";
	String PLEASE_SELECT_BLOOD = "Please Select your Blood Group";
	String PLEASE_SELECT_MARITAL_STATUS = "Please Select your Marital Status";
	String PLEASE_SELECT_BROTHER = "Please Select No. of Brothers";
	String PLEASE_SELECT_SISTER = "Please Select No. of Sisters";
	String PLEASE_SELECT_FAMILY = "Please Select No. of Family Members";
	String PLEASE_SELECT_CHARAN = "Please Select your Charan";
}
