/*
 * Holds one candidate's profile as plain text fields. A shared instance is created as soon as the
 * class loads, and setOurInstance can swap it for another. The class declares no constructor, so
 * the default public one also lets callers build separate instances. Every field is a String that
 * starts as null and changes only through its setter. Nothing is checked or converted, so each
 * getter returns exactly what its setter last stored.
 */
package com.dalrenex.maheshwarivivaaha.beans;

public class Candidates {
    /**
     * Built when the class is initialised, so getOurInstance returns null only if setOurInstance
     * was given null. Any code that reaches the shared object sees every setter call made on it
     * elsewhere.
     */
    private static Candidates ourInstance = new Candidates();

    /**
     * Age, height, weight and the income and experience fields are kept as text, so a caller that
     * compares or sorts them has to parse them first. An empty or non-numeric string is stored
     * just as given.
     */
    private String age;
    /**
     * bdate and age are separate fields, and nothing here derives one from the other, so they can
     * disagree if only one of them is updated.
     */
    private String bdate;
    private String birthPlace;
    private String birthTime;
    private String candidateIncome;
    /**
     * The candidate and parent WhatsApp numbers are independent of each other and of
     * contactNumber, so setting one leaves the others unchanged.
     */
    private String candidateWhatsAppNumber;
    private String city;
    private String contactNumber;
    private String currentAddress;
    private String education;
    private String emailID;
    private String expectation;
    private String familyBusiness;
    private String familyDetails;
    private String familyIncome;
    private String familyMembers;
    private String firmAddress;
    private String firmName;
    private String firstName;
    private String gender;
    private String height;
    private String horoscopeDetails;
    /**
     * id is text like the rest, so two ids match only when compared with equals, not with ==.
     */
    private String id;
    /**
     * image holds whatever text the caller supplies; this class neither loads nor checks it.
     */
    private String image;
    private String maritalStatus;
    private String maternalSurname;
    private String nativeDetails;
    private String otherDetails;
    private String parentWhatsAppNumber;
    private String paternalSurname;
    private String profession;
    private String specialization;
    private String totalExperience;
    private String weight;

    /**
     * Returns the shared object itself, so setters called on the result change what every other
     * holder of it sees.
     */
    public static Candidates getOurInstance() {
        return ourInstance;
    }

    /**
     * Affects only later getOurInstance calls: references taken earlier still point at the old
     * object. Passing null makes later calls return null.
     */
    public static void setOurInstance(Candidates ourInstance) {
        Candidates.ourInstance = ourInstance;
    }

    /**
     * Each getter returns the value its setter last stored on this instance, or null if that
     * setter was never called.
     */
    public String getAge() {
        return age;
    }

    public String getBdate() {
        return bdate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public String getCandidateIncome() {
        return candidateIncome;
    }

    public String getCandidateWhatsAppNumber() {
        return candidateWhatsAppNumber;
    }

    public String getCity() {
        return city;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public String getEducation() {
        return education;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getExpectation() {
        return expectation;
    }

    public String getFamilyBusiness() {
        return familyBusiness;
    }

    public String getFamilyDetails() {
        return familyDetails;
    }

    public String getFamilyIncome() {
        return familyIncome;
    }

    public String getFamilyMembers() {
        return familyMembers;
    }

    public String getFirmAddress() {
        return firmAddress;
    }

    public String getFirmName() {
        return firmName;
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

    public String getHoroscopeDetails() {
        return horoscopeDetails;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMaternalSurname() {
        return maternalSurname;
    }

    public String getNativeDetails() {
        return nativeDetails;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public String getParentWhatsAppNumber() {
        return parentWhatsAppNumber;
    }

    public String getPaternalSurname() {
        return paternalSurname;
    }

    public String getProfession() {
        return profession;
    }

    public String getSpecialization() {
        return specialization;
    }

    public String getTotalExperience() {
        return totalExperience;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Each setter overwrites the previous value without validation, so null and empty strings are
     * accepted and come back unchanged from the matching getter.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public void setCandidateIncome(String candidateIncome) {
        this.candidateIncome = candidateIncome;
    }

    public void setCandidateWhatsAppNumber(String candidateWhatsAppNumber) {
        this.candidateWhatsAppNumber = candidateWhatsAppNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setExpectation(String expectation) {
        this.expectation = expectation;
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

    public void setHoroscopeDetails(String horoscopeDetails) {
        this.horoscopeDetails = horoscopeDetails;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMaternalSurname(String maternalSurname) {
        this.maternalSurname = maternalSurname;
    }

    public void setNativeDetails(String nativeDetails) {
        this.nativeDetails = nativeDetails;
    }

    public void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    public void setParentWhatsAppNumber(String parentWhatsAppNumber) {
        this.parentWhatsAppNumber = parentWhatsAppNumber;
    }

    public void setPaternalSurname(String paternalSurname) {
        this.paternalSurname = paternalSurname;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    public void setTotalExperience(String totalExperience) {
        this.totalExperience = totalExperience;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
