/*
 * Gson maps a login response onto these four strings: candidate_id, candidate_pk, RESPONSE_MESSAGE
 * and RESPONSE_STATUS; missing keys leave null.
 */
package com.dalrenex.maheshwarivivaaha.beans.login;

import com.google.gson.annotations.SerializedName;

public class Login {
    @SerializedName("candidate_id")
    private String mCandidateId;
    @SerializedName("candidate_pk")
    private String mCandidatePk;
    @SerializedName("RESPONSE_MESSAGE")
    private String mRESPONSEMESSAGE;

    @SerializedName("RESPONSE_STATUS")
    private String mRESPONSESTATUS;
    public String getCandidateId() {
        return mCandidateId;
    }

    public void setCandidateId(String candidateId) {
        mCandidateId = candidateId;
    }

    public String getCandidatePk() {
        return mCandidatePk;
    }

    public void setCandidatePk(String candidatePk) {
        mCandidatePk = candidatePk;
    }

    public String getRESPONSEMESSAGE() {
        return mRESPONSEMESSAGE;
    }

    public void setRESPONSEMESSAGE(String RESPONSEMESSAGE) {
        mRESPONSEMESSAGE = RESPONSEMESSAGE;
    }

    public String getRESPONSESTATUS() {
        return mRESPONSESTATUS;
    }

    public void setRESPONSESTATUS(String RESPONSESTATUS) {
        mRESPONSESTATUS = RESPONSESTATUS;
    }

}
