/*
 * Holds one state's ID and name as strings; both stay null after the no-argument constructor until
 * their setters are called.
 */
package com.dalrenex.maheshwarivivaaha.beans;

/**
 * One row of the STATE table.
 */
public class State {
    private String stateID;
    private String stateName;

    public State() {
    }

    public String getStateID() {
        return stateID;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateID(String stateID) {
        this.stateID = stateID;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
