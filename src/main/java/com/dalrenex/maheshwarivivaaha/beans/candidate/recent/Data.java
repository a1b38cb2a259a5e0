/*
 * Gson maps the keys of one nested candidate object onto these String fields by their
 * @SerializedName names, and a key absent from the JSON leaves its field null. Every value,
 * including age and height, is kept as the raw string, so any number or date work falls to the
 * caller. The getters and setters only read and write the fields.
 */
package com.dalrenex.maheshwarivivaaha.beans.candidate.recent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Read from this object's own candidate_pk key; nothing here checks it against the
     * candidate_pk held beside it in Cdatum.
     */
    @SerializedName("candidate_pk")
    @Expose
    private String candidatePk;
    @SerializedName("candidate_id")
    @Expose
    private String candidateId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("paternal_surname")
    @Expose
    private String paternalSurname;
    @SerializedName("maternal_surname")
    @Expose
    private String maternalSurname;
    /**
     * Kept as text in whatever format the server sends; no date parsing happens in this class.
     */
    @SerializedName("approved_date")
    @Expose
    private String approvedDate;
    /**
     * A string, not a number, so comparing ages needs parsing first, and Integer.parseInt would
     * throw on a non-numeric value.
     */
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("education")
    @Expose
    private String education;
    @SerializedName("profession")
    @Expose
    private String profession;
    /**
     * Kept as text as sent; nothing in this class links it to the HeightDatum entries of DropDown.
     */
    @SerializedName("height")
    @Expose
    private String height;
    /**
     * Holds whatever string the server gives for the picture; nothing here builds or checks a path
     * from it.
     */
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public String getAge() {
        return age;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public String getCandidateId() {
        return candidateId;
    }

    public String getCandidatePk() {
        return candidatePk;
    }

    public String getEducation() {
        return education;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getMaternalSurname() {
        return maternalSurname;
    }

    public String getPaternalSurname() {
        return paternalSurname;
    }

    public String getProfession() {
        return profession;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public void setCandidatePk(String candidatePk) {
        this.candidatePk = candidatePk;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMaternalSurname(String maternalSurname) {
        this.maternalSurname = maternalSurname;
    }

    public void setPaternalSurname(String paternalSurname) {
        this.paternalSurname = paternalSurname;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

}
