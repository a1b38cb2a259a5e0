/*
 * One entry of the education list that Gson reads from JSON, pairing an education_pk string with
 * the education text. Missing keys leave null, and neither value is validated here.
 */
package com.dalrenex.maheshwarivivaaha.beans.dropdown;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EducationDatum {

    @SerializedName("education_pk")
    @Expose
    private String educationPk;
    @SerializedName("education")
    @Expose
    private String education;

    public String getEducation() {
        return education;
    }

    public String getEducationPk() {
        return educationPk;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEducationPk(String educationPk) {
        this.educationPk = educationPk;
    }

}
