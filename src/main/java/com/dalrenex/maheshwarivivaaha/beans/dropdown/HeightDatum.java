/*
 * Gson fills one height_data element into this: a height_pk string and the height text as sent.
 * The height is not parsed, so no unit or number is assumed.
 */
package com.dalrenex.maheshwarivivaaha.beans.dropdown;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeightDatum {

    @SerializedName("height_pk")
    @Expose
    private String heightPk;
    @SerializedName("height")
    @Expose
    private String height;

    public String getHeight() {
        return height;
    }

    public String getHeightPk() {
        return heightPk;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHeightPk(String heightPk) {
        this.heightPk = heightPk;
    }

}
