/*
 * Collects search filters (an age range, a city and a subcast) as text in a shared instance.
 * getInstance returns that instance and setInstance replaces it.
 */
package com.dalrenex.maheshwarivivaaha.beans;

public class Search {
    private static Search ourInstance = new Search();

    public static Search getInstance() {
        return ourInstance;
    }

    /**
     * Later getInstance calls return the new object, while references taken earlier keep the old
     * one.
     */
    public static void setInstance(Search ourInstance) {
        Search.ourInstance = ourInstance;
    }

    /**
     * ageFrom and ageTo are stored independently; nothing here checks that either is numeric or
     * that the lower bound does not exceed the upper one.
     */
    private String ageFrom;
    private String ageTo;
    private String city;
    private String subCast;

    public String getAgeFrom() {
        return ageFrom;
    }

    public String getAgeTo() {
        return ageTo;
    }

    public String getCity() {
        return city;
    }

    public String getSubCast() {
        return subCast;
    }

    public void setAgeFrom(String ageFrom) {
        this.ageFrom = ageFrom;
    }

    public void setAgeTo(String ageTo) {
        this.ageTo = ageTo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSubCast(String subCast) {
        this.subCast = subCast;
    }
}
