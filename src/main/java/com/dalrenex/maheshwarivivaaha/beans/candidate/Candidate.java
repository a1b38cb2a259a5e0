/*
 * Maps a server reply with Gson annotations: the JSON keys data, member_pk, RESPONSE_MESSAGE and
 * RESPONSE_STATUS bind to the fields below. The @Expose marks matter only when Gson is built to
 * exclude fields without that annotation. A shared instance is created lazily by getInstance, and
 * setInstance can store a different object, such as a parsed reply.
 */
package com.dalrenex.maheshwarivivaaha.beans.candidate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Candidate {

    /**
     * Gson skips static fields, so this shared reference is never read from or written to JSON. It
     * stays null until getInstance or setInstance runs.
     */
    private static Candidate candidate;
    @SerializedName("data")
    @Expose
    private Data data=new Data();
    @SerializedName("member_pk")
    @Expose
    private String memberPk;
    @SerializedName("RESPONSE_MESSAGE")
    @Expose
    private String rESPONSEMESSAGE;
    @SerializedName("RESPONSE_STATUS")
    @Expose
    private String rESPONSESTATUS;

    /**
     * Creates the instance on first use and returns that same object on later calls until
     * setInstance replaces it.
     */
    public static Candidate getInstance(){
        if (candidate==null){
            candidate=new Candidate();
        }
        return candidate;
    }

    /**
     * Passing null makes the next getInstance call build a fresh, empty Candidate.
     */
    public static void setInstance(Candidate c){
        candidate=c;
    }

    /**
     *
     * @return
     * The data
     */
    public Data getData() {
        return data;
    }

    /**
     *
     * @return
     * The memberPk
     */
    public String getMemberPk() {
        return memberPk;
    }

    /**
     *
     * @return
     * The rESPONSEMESSAGE
     */
    public String getRESPONSEMESSAGE() {
        return rESPONSEMESSAGE;
    }

    /**
     *
     * @return
     * The rESPONSESTATUS
     */
    public String getRESPONSESTATUS() {
        return rESPONSESTATUS;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     *
     * @param memberPk
     * The member_pk
     */
    public void setMemberPk(String memberPk) {
        this.memberPk = memberPk;
    }

    /**
     *
     * @param rESPONSEMESSAGE
     * The RESPONSE_MESSAGE
     */
    public void setRESPONSEMESSAGE(String rESPONSEMESSAGE) {
        this.rESPONSEMESSAGE = rESPONSEMESSAGE;
    }

    /**
     *
     * @param rESPONSESTATUS
     * The RESPONSE_STATUS
     */
    public void setRESPONSESTATUS(String rESPONSESTATUS) {
        this.rESPONSESTATUS = rESPONSESTATUS;
    }

}
