/*
 * Top-level reply for the gatherings list: a status, a message and the s_data array, whose
 * elements Gson turns into SDatum objects. An empty JSON array gives an empty list, while a
 * missing s_data key leaves the list null.
 */
package com.dalrenex.maheshwarivivaaha.beans.parichay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParichaySamelan
{

    @SerializedName("RESPONSE_MESSAGE")
    private String mRESPONSEMESSAGE;
    @SerializedName("RESPONSE_STATUS")
    private String mRESPONSESTATUS;
    @SerializedName("s_data")
    private List<SDatum> mSData;

    public String getRESPONSEMESSAGE()
    {
        return mRESPONSEMESSAGE;
    }

    public String getRESPONSESTATUS()
    {
        return mRESPONSESTATUS;
    }

    public List<SDatum> getSData()
    {
        return mSData;
    }

    public void setRESPONSEMESSAGE(String rESPONSEMESSAGE)
    {
        mRESPONSEMESSAGE = rESPONSEMESSAGE;
    }

    public void setRESPONSESTATUS(String rESPONSESTATUS)
    {
        mRESPONSESTATUS = rESPONSESTATUS;
    }

    public void setSData(List<SDatum> sData)
    {
        mSData = sData;
    }
}
