/*
 * Gson fills one cstatus_data element into this: a cstatus_pk string and the cstatus text. Both
 * are plain strings with no check on content, and a missing key leaves null.
 */
package com.dalrenex.maheshwarivivaaha.beans.dropdown;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CstatusDatum {

    @SerializedName("cstatus_pk")
    @Expose
    private String cstatusPk;
    @SerializedName("cstatus")
    @Expose
    private String cstatus;

    public String getCstatus() {
        return cstatus;
    }

    public String getCstatusPk() {
        return cstatusPk;
    }

    public void setCstatus(String cstatus) {
        this.cstatus = cstatus;
    }

    public void setCstatusPk(String cstatusPk) {
        this.cstatusPk = cstatusPk;
    }

}
