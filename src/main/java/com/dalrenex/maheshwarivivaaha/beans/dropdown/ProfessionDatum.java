/*
 * Holds one profession entry read by Gson, a profession_pk string beside the profession text. The
 * getters and setters read and write the fields directly, and a key missing from the JSON leaves
 * its field null.
 */
package com.dalrenex.maheshwarivivaaha.beans.dropdown;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfessionDatum {

    @SerializedName("profession_pk")
    @Expose
    private String professionPk;
    @SerializedName("profession")
    @Expose
    private String profession;

    public String getProfession() {
        return profession;
    }

    public String getProfessionPk() {
        return professionPk;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfessionPk(String professionPk) {
        this.professionPk = professionPk;
    }

}
