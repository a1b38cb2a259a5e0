/*
 * Wraps one s_data element, pairing a sammelan_pk string with its nested Data object, each filled
 * by Gson from its own key.
 */
package com.dalrenex.maheshwarivivaaha.beans.parichay;

import com.google.gson.annotations.SerializedName;

public class SDatum
{

    @SerializedName("data")
    private Data mData;
    @SerializedName("sammelan_pk")
    private String mSammelanPk;

    public Data getData()
    {
        return mData;
    }

    public String getSammelanPk()
    {
        return mSammelanPk;
    }

    public void setData(Data data)
    {
        mData = data;
    }

    public void setSammelanPk(String sammelanPk)
    {
        mSammelanPk = sammelanPk;
    }

}
