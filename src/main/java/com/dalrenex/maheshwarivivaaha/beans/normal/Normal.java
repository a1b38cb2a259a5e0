/*
 * Holds a server reply made of only a flag, a message and a status. Gson fills each field from its
 * @SerializedName key and leaves a field null when the JSON lacks that key.
 */
package com.dalrenex.maheshwarivivaaha.beans.normal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Normal {

	@SerializedName("flag")
	@Expose
	private String flag;
	/**
	 * The JSON keys are upper-case and must match the text here exactly, because the Java field
	 * names play no part in the mapping.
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

	public String getRESPONSEMESSAGE() {
		return rESPONSEMESSAGE;
	}

	public String getRESPONSESTATUS() {
		return rESPONSESTATUS;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setRESPONSEMESSAGE(String rESPONSEMESSAGE) {
		this.rESPONSEMESSAGE = rESPONSEMESSAGE;
	}

	public void setRESPONSESTATUS(String rESPONSESTATUS) {
		this.rESPONSESTATUS = rESPONSESTATUS;
	}

}
