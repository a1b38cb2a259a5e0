/*
 * Carries the text of the app's information pages plus a flag, a last-update value and the shared
 * RESPONSE_MESSAGE and RESPONSE_STATUS keys, all as plain strings. Gson maps each JSON key in
 * @SerializedName onto its field, and every field is marked @Expose, so a Gson built to require
 * that annotation still fills all ten. A key absent from the reply leaves its field null, so
 * callers must check before use.
 */
package com.dalrenex.maheshwarivivaaha.beans.pages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageData {

	@SerializedName("flag")
	@Expose
	private String flag;
	/**
	 * Kept as the raw string the server sends; nothing here parses it into a date, so any
	 * comparison is text comparison.
	 */
	@SerializedName("last_update")
	@Expose
	private String lastUpdate;
	@SerializedName("page_about")
	@Expose
	private String pageAbout;
	@SerializedName("page_contact")
	@Expose
	private String pageContact;
	/**
	 * The key is matched as written, "page_forgort_pwd", so changing its spelling here stops the
	 * field from filling.
	 */
	@SerializedName("page_forgort_pwd")
	@Expose
	private String pageForgortPwd;
	@SerializedName("page_help")
	@Expose
	private String pageHelp;
	@SerializedName("page_marriage_data")
	@Expose
	private String pageMarriageData;
	@SerializedName("page_sponsor")
	@Expose
	private String pageSponsor;
	/**
	 * These two keys share their names with the ones in Normal, so both types read the same status
	 * fields from a reply.
	 */
	@SerializedName("RESPONSE_MESSAGE")
	@Expose
	private String rESPONSEMESSAGE;
	@SerializedName("RESPONSE_STATUS")
	@Expose
	private String rESPONSESTATUS;

	public String getFlag() {
		return flag;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public String getPageAbout() {
		return pageAbout;
	}

	public String getPageContact() {
		return pageContact;
	}

	public String getPageForgortPwd() {
		return pageForgortPwd;
	}

	public String getPageHelp() {
		return pageHelp;
	}

	public String getPageMarriageData() {
		return pageMarriageData;
	}

	public String getPageSponsor() {
		return pageSponsor;
	}

	public String getRESPONSEMESSAGE() {
		return rESPONSEMESSAGE;
	}

	public String getRESPONSESTATUS() {
		return rESPONSESTATUS;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setPageAbout(String pageAbout) {
		this.pageAbout = pageAbout;
	}

	public void setPageContact(String pageContact) {
		this.pageContact = pageContact;
	}

	public void setPageForgortPwd(String pageForgortPwd) {
		this.pageForgortPwd = pageForgortPwd;
	}

	public void setPageHelp(String pageHelp) {
		this.pageHelp = pageHelp;
	}

	public void setPageMarriageData(String pageMarriageData) {
		this.pageMarriageData = pageMarriageData;
	}

	public void setPageSponsor(String pageSponsor) {
		this.pageSponsor = pageSponsor;
	}

	public void setRESPONSEMESSAGE(String rESPONSEMESSAGE) {
		this.rESPONSEMESSAGE = rESPONSEMESSAGE;
	}

	public void setRESPONSESTATUS(String rESPONSESTATUS) {
		this.rESPONSESTATUS = rESPONSESTATUS;
	}

}
