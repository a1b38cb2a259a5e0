/*
 * Gson fills one array element into this: the candidate_pk string and the nested data object,
 * which becomes a Data instance.
 */
package com.dalrenex.maheshwarivivaaha.beans.candidate.recent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cdatum {

    @SerializedName("candidate_pk")
    @Expose
    private String candidatePk;
    /**
     * Stays null when the element has no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getCandidatePk() {
        return candidatePk;
    }

    public Data getData() {
        return data;
    }

    public void setCandidatePk(String candidatePk) {
        this.candidatePk = candidatePk;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
