/*
 * Describes one gathering: title, date, location, fee and contact text, a sequence number and a
 * sammelan_pk key, all as strings taken straight from the JSON. None of the fields carries
 * @Expose, so only a Gson that does not require that annotation fills them. A missing key leaves
 * its field null.
 */
package com.dalrenex.maheshwarivivaaha.beans.parichay;

import com.google.gson.annotations.SerializedName;

public class Data
{

    @SerializedName("contact_details")
    private String mContactDetails;
    @SerializedName("fee_details")
    private String mFeeDetails;
    @SerializedName("location")
    private String mLocation;
    /**
     * The same key also appears one level up in SDatum, and the two values are read separately
     * with nothing here checking that they agree.
     */
    @SerializedName("sammelan_pk")
    private String mSammelanPk;
    @SerializedName("sdate")
    private String mSdate;
    /**
     * Held as text, so sorting on it is lexical: "10" sorts before "9" unless a caller converts it
     * to a number first.
     */
    @SerializedName("sequence_no")
    private String mSequenceNo;
    @SerializedName("title")
    private String mTitle;

    public String getContactDetails()
    {
        return mContactDetails;
    }

    public String getFeeDetails()
    {
        return mFeeDetails;
    }

    public String getLocation()
    {
        return mLocation;
    }

    public String getSammelanPk()
    {
        return mSammelanPk;
    }

    public String getSdate()
    {
        return mSdate;
    }

    public String getSequenceNo()
    {
        return mSequenceNo;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setContactDetails(String contactDetails)
    {
        mContactDetails = contactDetails;
    }

    public void setFeeDetails(String feeDetails)
    {
        mFeeDetails = feeDetails;
    }

    public void setLocation(String location)
    {
        mLocation = location;
    }

    public void setSammelanPk(String sammelanPk)
    {
        mSammelanPk = sammelanPk;
    }

    public void setSdate(String sdate)
    {
        mSdate = sdate;
    }

    public void setSequenceNo(String sequenceNo)
    {
        mSequenceNo = sequenceNo;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

}
