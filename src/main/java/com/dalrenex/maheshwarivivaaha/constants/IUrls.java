package com.dalrenex.maheshwarivivaaha.constants;

/**
 * This interface holds all information about web constants.
 */
public interface IUrls
{
	/**
	 * This is the single endpoint; a run may point it elsewhere with the maheshwari.base_url system
	 * property. The strings below are sent as written, including spellings such
	 * as "shortlist_candiate", so changing one changes what the server receives.
	 */
	String BASE_URL = System.getProperty("maheshwari.base_url", "https://app-server.example/maheshwariapp/ws/index.php");

	String WS = "ws";
	// get masters
	String GET_MASTERS = "get_masters";

	String IMEI = "imei_no";

	String M_PIN = "mpin";

    String GET_PAGE_DATA = "get_page_data";

    String GET_SAMMELANS = "get_sammelans";

    String CANDIDATE_MODIFY = "candidate_modify";

    String PAGE = "page";
    String CHECK_IMEI = "check_imei";
    String CANDIDATE_REGISTER = "candidate_register";
    String SHORTLIST_REMOVE = "shortlist_remove";
    String CANDIDATE_FK = "candidate_fk";
    String CANDIDATE_PK = "candidate_pk";
    String CANDIDATE_FILTER = "filter_candidates";
    String SHORTLIST_CANDIATE = "shortlist_candiate";
    String LOGIN_VALIDATION = "login_validation";
    String SHORTLIST_CANDIATE_FK = "shortlist_candiate_fk";
    String SHORTLIST_CANDIDATES_LIST = "shortlist_candidates_list";
    String RECENT_CANDIDATES = "recent_candidates";
    String GET_CANDIDATE_PROFILE = "get_candidate_profile";
}
