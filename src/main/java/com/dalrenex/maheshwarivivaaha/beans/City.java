/*
 * Pairs a city ID with a city name, both kept as text. getInstance and getOurInstance return the
 * same shared object, which is created at class load, and both follow any replacement made through
 * setOurInstance.
 */
package com.dalrenex.maheshwarivivaaha.beans;

public class City {
    private static City ourInstance = new City();
    private String cityID;
    private String cityName;

    public City() {
    }

    public static City getInstance() {
        return ourInstance;
    }

    public static City getOurInstance() {
        return ourInstance;
    }

    public static void setOurInstance(City ourInstance) {
        City.ourInstance = ourInstance;
    }

    public String getcityID() {
        return cityID;
    }

    public String getcityName() {
        return cityName;
    }

    public void setcityID(String cityID) {
        this.cityID = cityID;
    }

    public void setcityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Sets both fields at once, whereas the no-argument constructor leaves them null until the
     * setters run.
     */
    public City(String cityID, String cityName) {
        this.cityID = cityID;
        this.cityName = cityName;
    }
}
