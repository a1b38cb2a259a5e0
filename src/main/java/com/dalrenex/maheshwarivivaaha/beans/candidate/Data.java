/*
 * Holds one candidate record as a flat set of String properties that Gson fills from, or writes
 * to, JSON objects whose snake_case keys are named in each field's @SerializedName. Gson reads the
 * JSON object and assigns each matching key to its field by reflection, leaving any field whose
 * key is missing at null. The getters and setters only read and assign those fields; no method
 * checks, converts or links values, so related keys such as city, city_fk and city_pk can disagree
 * freely. No call order is needed, and instances share no state.
 */
package com.dalrenex.maheshwarivivaaha.beans.candidate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("admin_by")
	@Expose
	private String adminBy;

	/**
	 * Typed as String although the value may arrive as a JSON number: Gson's String adapter turns
	 * a number token into its text, so "age": 27 yields "27", and a boolean true yields "true". An
	 * object or array under this key instead makes parsing fail with a syntax exception.
	 */
	@SerializedName("age")
	@Expose
	private String age;

	/**
	 * approved_date and input_date are plain strings like birth_date; nothing here records or
	 * updates them when other fields change.
	 */
	@SerializedName("approved_date")
	@Expose
	private String approvedDate;

	@SerializedName("are_you_manglik")
	@Expose
	private String areYouManglik;

	/**
	 * The date arrives as text and is never parsed here, so callers that compare or format birth
	 * dates must parse it themselves; comparing the raw strings orders them by characters, which
	 * matches date order only when every value uses the same zero-padded layout.
	 */
	@SerializedName("birth_date")
	@Expose
	private String birthDate;

	@SerializedName("birth_place")
	@Expose
	private String birthPlace;

	@SerializedName("birth_time")
	@Expose
	private String birthTime;

	@SerializedName("blood_group")
	@Expose
	private String bloodGroup;

	/**
	 * candidate_id and candidate_pk are read into two separate fields; nothing here keeps them
	 * equal or derives one from the other.
	 */
	@SerializedName("candidate_id")
	@Expose
	private String candidateId;

	@SerializedName("candidate_income")
	@Expose
	private String candidateIncome;

	@SerializedName("candidate_pk")
	@Expose
	private String candidatePk;

	@SerializedName("charan")
	@Expose
	private String charan;

	/**
	 * city, city_fk and city_pk are three independent keys; setting one through its setter leaves
	 * the other two unchanged.
	 */
	@SerializedName("city")
	@Expose
	private String city;

	@SerializedName("city_fk")
	@Expose
	private String cityFk;

	@SerializedName("city_pk")
	@Expose
	private String cityPk;

	@SerializedName("contact_no")
	@Expose
	private String contactNo;

	/**
	 * cstatus and its _fk and _pk keys are separate from the status key read further down, so code
	 * checking one of them does not see changes made to the other.
	 */
	@SerializedName("cstatus")
	@Expose
	private String cstatus;

	@SerializedName("cstatus_fk")
	@Expose
	private String cstatusFk;

	@SerializedName("cstatus_pk")
	@Expose
	private String cstatusPk;

	@SerializedName("current_address")
	@Expose
	private String currentAddress;

	@SerializedName("education")
	@Expose
	private String education;

	@SerializedName("education_fk")
	@Expose
	private String educationFk;

	@SerializedName("education_pk")
	@Expose
	private String educationPk;

	@SerializedName("email")
	@Expose
	private String email;

	@SerializedName("expectations")
	@Expose
	private String expectations;

	@SerializedName("family_business")
	@Expose
	private String familyBusiness;

	@SerializedName("family_details")
	@Expose
	private String familyDetails;

	@SerializedName("family_income")
	@Expose
	private String familyIncome;

	@SerializedName("family_members")
	@Expose
	private String familyMembers;

	@SerializedName("father_name")
	@Expose
	private String fatherName;

	@SerializedName("firm_address")
	@Expose
	private String firmAddress;

	@SerializedName("firm_name")
	@Expose
	private String firmName;

	@SerializedName("first_name")
	@Expose
	private String firstName;

	@SerializedName("gender")
	@Expose
	private String gender;

	/**
	 * height and height_pk arrive and stay as independent strings; no lookup from one to the other
	 * happens in this class.
	 */
	@SerializedName("height")
	@Expose
	private String height;

	@SerializedName("height_pk")
	@Expose
	private String heightPk;

	@SerializedName("horoscope_believer")
	@Expose
	private String horoscopeBeliever;

	@SerializedName("imei_no")
	@Expose
	private String imeiNo;

	@SerializedName("input_date")
	@Expose
	private String inputDate;

	@SerializedName("maternal_surname")
	@Expose
	private String maternalSurname;

	@SerializedName("maternal_uncle")
	@Expose
	private String maternalUncle;

	@SerializedName("mother_name")
	@Expose
	private String motherName;

	@SerializedName("mpin")
	@Expose
	private String mpin;

	@SerializedName("nakshtra")
	@Expose
	private String nakshtra;

	@SerializedName("native_address")
	@Expose
	private String nativeAddress;

	@SerializedName("no_of_brothers")
	@Expose
	private String noOfBrothers;

	@SerializedName("no_of_sisters")
	@Expose
	private String noOfSisters;

	@SerializedName("other_details")
	@Expose
	private String otherDetails;

	@SerializedName("paternal_surname")
	@Expose
	private String paternalSurname;

	@SerializedName("paternal_uncle")
	@Expose
	private String paternalUncle;

	@SerializedName("pay_status")
	@Expose
	private String payStatus;

	/**
	 * pic1 and profile_pic are read into different fields, so a response carrying only one of them
	 * leaves the other null.
	 */
	@SerializedName("pic1")
	@Expose
	private String pic1;

	@SerializedName("profession")
	@Expose
	private String profession;

	@SerializedName("profession_fk")
	@Expose
	private String professionFk;

	@SerializedName("profession_pk")
	@Expose
	private String professionPk;

	@SerializedName("profile_pic")
	@Expose
	private String profilePic;

	@SerializedName("rashi")
	@Expose
	private String rashi;

	@SerializedName("rashi_pk")
	@Expose
	private String rashiPk;

	@SerializedName("self_whatsapp_no")
	@Expose
	private String selfWhatsappNo;

	/**
	 * Held as text, so sorting records by this value with String comparison puts "10" before "9";
	 * numeric order needs the value parsed first.
	 */
	@SerializedName("sequence_no")
	@Expose
	private String sequenceNo;

	@SerializedName("specialization")
	@Expose
	private String specialization;

	@SerializedName("status")
	@Expose
	private String status;

	@SerializedName("total_experience")
	@Expose
	private String totalExperience;

	@SerializedName("uid_no")
	@Expose
	private String uidNo;

	@SerializedName("weight")
	@Expose
	private String weight;

	@SerializedName("whatsapp_no")
	@Expose
	private String whatsappNo;

	/**
	 * Last mapped key; its value is stored and returned as is, like the rest.
	 */
	@SerializedName("ws")
	@Expose
	private String ws;

	/**
	 * Each getter returns the field's current reference with no copy or default, so a key absent
	 * from the parsed JSON comes back as null and callers must check before dereferencing.
	 */
	public String getAdminBy(){
		return adminBy;
	}

	public String getAge(){
		return age;
	}

	public String getApprovedDate(){
		return approvedDate;
	}

	public String getAreYouManglik(){
		return areYouManglik;
	}

	public String getBirthDate(){
		return birthDate;
	}

	public String getBirthPlace(){
		return birthPlace;
	}

	public String getBirthTime(){
		return birthTime;
	}

	public String getBloodGroup(){
		return bloodGroup;
	}

	public String getCandidateId(){
		return candidateId;
	}

	public String getCandidateIncome(){
		return candidateIncome;
	}

	public String getCandidatePk(){
		return candidatePk;
	}

	public String getCharan(){
		return charan;
	}

	public String getCity(){
		return city;
	}

	public String getCityFk(){
		return cityFk;
	}

	public String getCityPk(){
		return cityPk;
	}

	public String getContactNo(){
		return contactNo;
	}

	/**
	 * Returns only the cstatus value; getStatus reads a different key and may hold a different
	 * value.
	 */
	public String getCstatus(){
		return cstatus;
	}

	public String getCstatusFk(){
		return cstatusFk;
	}

	public String getCstatusPk(){
		return cstatusPk;
	}

	public String getCurrentAddress(){
		return currentAddress;
	}

	public String getEducation(){
		return education;
	}

	public String getEducationFk(){
		return educationFk;
	}

	public String getEducationPk(){
		return educationPk;
	}

	public String getEmail(){
		return email;
	}

	public String getExpectations(){
		return expectations;
	}

	public String getFamilyBusiness(){
		return familyBusiness;
	}

	public String getFamilyDetails(){
		return familyDetails;
	}

	public String getFamilyIncome(){
		return familyIncome;
	}

	public String getFamilyMembers(){
		return familyMembers;
	}

	public String getFatherName(){
		return fatherName;
	}

	public String getFirmAddress(){
		return firmAddress;
	}

	public String getFirmName(){
		return firmName;
	}

	public String getFirstName(){
		return firstName;
	}

	public String getGender(){
		return gender;
	}

	public String getHeight(){
		return height;
	}

	public String getHeightPk(){
		return heightPk;
	}

	public String getHoroscopeBeliever(){
		return horoscopeBeliever;
	}

	public String getImeiNo(){
		return imeiNo;
	}

	public String getInputDate(){
		return inputDate;
	}

	public String getMaternalSurname(){
		return maternalSurname;
	}

	public String getMaternalUncle(){
		return maternalUncle;
	}

	public String getMotherName(){
		return motherName;
	}

	public String getMpin(){
		return mpin;
	}

	public String getNakshtra(){
		return nakshtra;
	}

	public String getNativeAddress(){
		return nativeAddress;
	}

	public String getNoOfBrothers(){
		return noOfBrothers;
	}

	public String getNoOfSisters(){
		return noOfSisters;
	}

	public String getOtherDetails(){
		return otherDetails;
	}

	public String getPaternalSurname(){
		return paternalSurname;
	}

	public String getPaternalUncle(){
		return paternalUncle;
	}

	public String getPayStatus(){
		return payStatus;
	}

	public String getPic1(){
		return pic1;
	}

	public String getProfession(){
		return profession;
	}

	public String getProfessionFk(){
		return professionFk;
	}

	public String getProfessionPk(){
		return professionPk;
	}

	public String getProfilePic(){
		return profilePic;
	}

	public String getRashi(){
		return rashi;
	}

	public String getRashiPk(){
		return rashiPk;
	}

	public String getSelfWhatsappNo(){
		return selfWhatsappNo;
	}

	/**
	 * Returns the raw text, so "007" and "7" are different values here even if they denote the
	 * same number.
	 */
	public String getSequenceNo(){
		return sequenceNo;
	}

	public String getSpecialization(){
		return specialization;
	}

	public String getStatus(){
		return status;
	}

	public String getTotalExperience(){
		return totalExperience;
	}

	public String getUidNo(){
		return uidNo;
	}

	public String getWeight(){
		return weight;
	}

	public String getWhatsappNo(){
		return whatsappNo;
	}

	public String getWs(){
		return ws;
	}

	/**
	 * Setters assign the argument directly, with no trimming, validation or null check; setting
	 * null makes Gson omit that key when serializing, since Gson skips null fields unless
	 * serializeNulls is enabled.
	 */
	public void setAdminBy(String adminBy) {
		this.adminBy = adminBy;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setApprovedDate(String approvedDate) {
		this.approvedDate = approvedDate;
	}

	public void setAreYouManglik(String areYouManglik) {
		this.areYouManglik = areYouManglik;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public void setBirthTime(String birthTime) {
		this.birthTime = birthTime;
	}

	public void setBloodGroup(String bloodGroup) {
		this.bloodGroup = bloodGroup;
	}

	public void setCandidateId(String candidateId) {
		this.candidateId = candidateId;
	}

	public void setCandidateIncome(String candidateIncome) {
		this.candidateIncome = candidateIncome;
	}

	public void setCandidatePk(String candidatePk) {
		this.candidatePk = candidatePk;
	}

	public void setCharan(String charan) {
		this.charan = charan;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityFk(String cityFk) {
		this.cityFk = cityFk;
	}

	public void setCityPk(String cityPk) {
		this.cityPk = cityPk;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	/**
	 * Changes only cstatus; cstatusFk and cstatusPk keep their old values, so they need their own
	 * setter calls when they must stay in step.
	 */
	public void setCstatus(String cstatus) {
		this.cstatus = cstatus;
	}

	public void setCstatusFk(String cstatusFk) {
		this.cstatusFk = cstatusFk;
	}

	public void setCstatusPk(String cstatusPk) {
		this.cstatusPk = cstatusPk;
	}

	public void setCurrentAddress(String currentAddress) {
		this.currentAddress = currentAddress;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setEducationFk(String educationFk) {
		this.educationFk = educationFk;
	}

	public void setEducationPk(String educationPk) {
		this.educationPk = educationPk;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExpectations(String expectations) {
		this.expectations = expectations;
	}

	public void setFamilyBusiness(String familyBusiness) {
		this.familyBusiness = familyBusiness;
	}

	public void setFamilyDetails(String familyDetails) {
		this.familyDetails = familyDetails;
	}

	public void setFamilyIncome(String familyIncome) {
		this.familyIncome = familyIncome;
	}

	public void setFamilyMembers(String familyMembers) {
		this.familyMembers = familyMembers;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public void setFirmAddress(String firmAddress) {
		this.firmAddress = firmAddress;
	}

	public void setFirmName(String firmName) {
		this.firmName = firmName;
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

	public void setHeightPk(String heightPk) {
		this.heightPk = heightPk;
	}

	public void setHoroscopeBeliever(String horoscopeBeliever) {
		this.horoscopeBeliever = horoscopeBeliever;
	}

	public void setImeiNo(String imeiNo) {
		this.imeiNo = imeiNo;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	public void setMaternalSurname(String maternalSurname) {
		this.maternalSurname = maternalSurname;
	}

	public void setMaternalUncle(String maternalUncle) {
		this.maternalUncle = maternalUncle;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public void setMpin(String mpin) {
		this.mpin = mpin;
	}

	public void setNakshtra(String nakshtra) {
		this.nakshtra = nakshtra;
	}

	public void setNativeAddress(String nativeAddress) {
		this.nativeAddress = nativeAddress;
	}

	public void setNoOfBrothers(String noOfBrothers) {
		this.noOfBrothers = noOfBrothers;
	}

	public void setNoOfSisters(String noOfSisters) {
		this.noOfSisters = noOfSisters;
	}

	public void setOtherDetails(String otherDetails) {
		this.otherDetails = otherDetails;
	}

	public void setPaternalSurname(String paternalSurname) {
		this.paternalSurname = paternalSurname;
	}

	public void setPaternalUncle(String paternalUncle) {
		this.paternalUncle = paternalUncle;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setProfessionFk(String professionFk) {
		this.professionFk = professionFk;
	}

	public void setProfessionPk(String professionPk) {
		this.professionPk = professionPk;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}

	public void setRashi(String rashi) {
		this.rashi = rashi;
	}

	public void setRashiPk(String rashiPk) {
		this.rashiPk = rashiPk;
	}

	public void setSelfWhatsappNo(String selfWhatsappNo) {
		this.selfWhatsappNo = selfWhatsappNo;
	}

	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public void setSpecialization(String specialization) {
		this.specialization = specialization;
	}

	/**
	 * Writes the status field only and leaves cstatus alone.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalExperience(String totalExperience) {
		this.totalExperience = totalExperience;
	}

	public void setUidNo(String uidNo) {
		this.uidNo = uidNo;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setWhatsappNo(String whatsappNo) {
		this.whatsappNo = whatsappNo;
	}

	/**
	 * Last setter; like the others it replaces the stored reference and returns nothing, so calls
	 * cannot be chained.
	 */
	public void setWs(String ws) {
		this.ws = ws;
	}
}
