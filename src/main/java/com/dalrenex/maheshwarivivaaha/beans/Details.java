/*
 * Keeps a single subcast list of strings inside a shared instance that is created at class load
 * and can be replaced.
 */
package com.dalrenex.maheshwarivivaaha.beans;

import java.util.ArrayList;

public class Details {

    private static Details ourInstance = new Details();

    private ArrayList<String> arrayListSubcast;

    public static Details getOurInstance() {
        return ourInstance;
    }

    public static void setOurInstance(Details ourInstance) {
        Details.ourInstance = ourInstance;
    }

    public ArrayList<String> getArrayListSubcast() {
        return arrayListSubcast;
    }

    /**
     * Stores the list reference rather than a copy, so later changes made through the caller's
     * list show up in getArrayListSubcast. The list stays null until this is called.
     */
    public void setArrayListSubcast(ArrayList<String> arrayListSubcast) {
        this.arrayListSubcast = arrayListSubcast;
    }
}
