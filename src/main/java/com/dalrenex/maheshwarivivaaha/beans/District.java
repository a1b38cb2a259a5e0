/*
 * Pairs a district ID with a district name, both kept as text. Instances come from either
 * constructor. A separate shared object, created at class load, is returned by both getInstance
 * and getOurInstance, and both follow setOurInstance.
 */
package com.dalrenex.maheshwarivivaaha.beans;

public class District {
    private static District ourInstance = new District();
    private String districtID;
    private String districtName;

    public District() {
    }

    public static District getInstance() {
        return ourInstance;
    }

    public static District getOurInstance() {
        return ourInstance;
    }

    public static void setOurInstance(District ourInstance) {
        District.ourInstance = ourInstance;
    }

    public String getDistrictID() {
        return districtID;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * Fills both fields in one step, whereas the no-argument constructor leaves them null until
     * the setters run.
     */
    public District(String districtID, String districtName) {
        this.districtID = districtID;
        this.districtName = districtName;
    }
}
