/*
 * Top-level response that Gson builds from a JSON object: a cdata array turned into a list of
 * Cdatum entries, plus RESPONSE_MESSAGE and RESPONSE_STATUS kept as plain strings.
 */
package com.dalrenex.maheshwarivivaaha.beans.candidate.recent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentCandidate {

    /**
     * Remains null, not empty, when the response has no cdata key, so callers must null-check
     * before iterating.
     */
    @SerializedName("cdata")
    @Expose
    private List<Cdatum> cdata = null;
    @SerializedName("RESPONSE_MESSAGE")
    @Expose
    private String rESPONSEMESSAGE;
    @SerializedName("RESPONSE_STATUS")
    @Expose
    private String rESPONSESTATUS;

    public List<Cdatum> getCdata() {
        return cdata;
    }

    public String getRESPONSEMESSAGE() {
        return rESPONSEMESSAGE;
    }

    public String getRESPONSESTATUS() {
        return rESPONSESTATUS;
    }

    public void setCdata(List<Cdatum> cdata) {
        this.cdata = cdata;
    }

    public void setRESPONSEMESSAGE(String rESPONSEMESSAGE) {
        this.rESPONSEMESSAGE = rESPONSEMESSAGE;
    }

    public void setRESPONSESTATUS(String rESPONSESTATUS) {
        this.rESPONSESTATUS = rESPONSESTATUS;
    }

}
