/*
 * Integer codes for screens (0, 101–106) and navigation items (1001–1006); all values differ, so
 * one switch can cover both groups.
 */
package com.dalrenex.maheshwarivivaaha.constants;

public interface IDashboard
{

	int DASHBOARD = 0;
	int SPLASH = 101;
	int LOGIN=102;
	int REGISTRATION=103;
	int FORGOT_PASSWORD=104;
	int CANDIDATE_PROFILE=105;
    int REGISTER_SUCCESS = 106;

	//navigation items
	int ABOUT_US = 1001;
	int HELP = 1002;
	int PARICHAY_SAMELAN = 1003;
	int SPONSOR = 1004;
	int MARRIAGE_DATA = 1005;
	int CONTACT_US = 1006;

}
