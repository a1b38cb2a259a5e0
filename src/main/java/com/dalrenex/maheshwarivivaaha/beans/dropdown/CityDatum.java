/*
 * One pair from a city list that Gson reads from JSON: the city_pk string and the city text, both
 * null when their keys are missing.
 */
package com.dalrenex.maheshwarivivaaha.beans.dropdown;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityDatum {

    @SerializedName("city_pk")
    @Expose
    private String cityPk;
    @SerializedName("city")
    @Expose
    private String city;

    public String getCity() {
        return city;
    }

    public String getCityPk() {
        return cityPk;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityPk(String cityPk) {
        this.cityPk = cityPk;
    }

}
