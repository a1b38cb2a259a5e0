/*
 * Gson builds this from one JSON object that carries several lists side by side, each turned into
 * its own list of small two-field types, plus the RESPONSE_MESSAGE and RESPONSE_STATUS strings.
 * The lists are independent: nothing here relates one list to another or checks their sizes. Every
 * getter hands back the stored reference, and every setter replaces it without copying.
 */
package com.dalrenex.maheshwarivivaaha.beans.dropdown;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DropDown {

    /**
     * Each list starts as null, and Gson leaves it null when its key is absent, so a caller must
     * check for null before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("city_data")
    @Expose
    private List<CityDatum> cityData = null;
    @SerializedName("cstatus_data")
    @Expose
    private List<CstatusDatum> cstatusData = null;
    @SerializedName("education_data")
    @Expose
    private List<EducationDatum> educationData = null;
    @SerializedName("profession_data")
    @Expose
    private List<ProfessionDatum> professionData = null;
    @SerializedName("rashi_data")
    @Expose
    private List<RashiDatum> rashiData = null;
    @SerializedName("height_data")
    @Expose
    private List<HeightDatum> heightData = null;
    @SerializedName("siblings_data")
    @Expose
    private List<SiblingsDatum> siblingsData = null;
    /**
     * Both response fields are strings, so a status check must compare text, not numbers.
     */
    @SerializedName("RESPONSE_MESSAGE")
    @Expose
    private String rESPONSEMESSAGE;
    @SerializedName("RESPONSE_STATUS")
    @Expose
    private String rESPONSESTATUS;

    /**
     * Returns the same list Gson built, so changes a caller makes to it show up in later calls.
     */
    public List<CityDatum> getCityData() {
        return cityData;
    }

    public List<CstatusDatum> getCstatusData() {
        return cstatusData;
    }

    public List<EducationDatum> getEducationData() {
        return educationData;
    }

    public List<HeightDatum> getHeightData() {
        return heightData;
    }

    public List<ProfessionDatum> getProfessionData() {
        return professionData;
    }

    public String getRESPONSEMESSAGE() {
        return rESPONSEMESSAGE;
    }

    public String getRESPONSESTATUS() {
        return rESPONSESTATUS;
    }

    public List<RashiDatum> getRashiData() {
        return rashiData;
    }

    public List<SiblingsDatum> getSiblingsData() {
        return siblingsData;
    }

    public void setCityData(List<CityDatum> cityData) {
        this.cityData = cityData;
    }

    public void setCstatusData(List<CstatusDatum> cstatusData) {
        this.cstatusData = cstatusData;
    }

    public void setEducationData(List<EducationDatum> educationData) {
        this.educationData = educationData;
    }

    public void setHeightData(List<HeightDatum> heightData) {
        this.heightData = heightData;
    }

    public void setProfessionData(List<ProfessionDatum> professionData) {
        this.professionData = professionData;
    }

    public void setRESPONSEMESSAGE(String rESPONSEMESSAGE) {
        this.rESPONSEMESSAGE = rESPONSEMESSAGE;
    }

    public void setRESPONSESTATUS(String rESPONSESTATUS) {
        this.rESPONSESTATUS = rESPONSESTATUS;
    }

    public void setRashiData(List<RashiDatum> rashiData) {
        this.rashiData = rashiData;
    }

    public void setSiblingsData(List<SiblingsDatum> siblingsData) {
        this.siblingsData = siblingsData;
    }

}
