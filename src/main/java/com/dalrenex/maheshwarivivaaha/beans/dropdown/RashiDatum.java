/*
 * One element of the rashi list that Gson deserialises: a rashi_pk string and the rashi text, each
 * stored as given and null when its key is absent.
 */
package com.dalrenex.maheshwarivivaaha.beans.dropdown;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RashiDatum {

    @SerializedName("rashi_pk")
    @Expose
    private String rashiPk;
    @SerializedName("rashi")
    @Expose
    private String rashi;

    public String getRashi() {
        return rashi;
    }

    public String getRashiPk() {
        return rashiPk;
    }

    public void setRashi(String rashi) {
        this.rashi = rashi;
    }

    public void setRashiPk(String rashiPk) {
        this.rashiPk = rashiPk;
    }

}
