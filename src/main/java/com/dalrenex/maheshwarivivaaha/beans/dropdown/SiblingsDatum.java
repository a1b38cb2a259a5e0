/*
 * Gson fills one siblings_data element into this: a siblings_pk string and the siblings text. The
 * siblings value stays a string, so treating it as a number means parsing it first.
 */
package com.dalrenex.maheshwarivivaaha.beans.dropdown;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiblingsDatum {

    @SerializedName("siblings_pk")
    @Expose
    private String siblingsPk;
    @SerializedName("siblings")
    @Expose
    private String siblings;

    public String getSiblings() {
        return siblings;
    }

    public String getSiblingsPk() {
        return siblingsPk;
    }

    public void setSiblings(String siblings) {
        this.siblings = siblings;
    }

    public void setSiblingsPk(String siblingsPk) {
        this.siblingsPk = siblingsPk;
    }

}
