/*
 * Holds one rule entry (id, number and ruleText, all as text) in a shared instance that is created
 * at class load and can be replaced.
 */
package com.dalrenex.maheshwarivivaaha.beans;

public class Rules {
    private static Rules ourInstance = new Rules();

    private String id;
    /**
     * Because number is text, sorting rules by it puts "10" before "2" unless the value is parsed
     * first.
     */
    private String number;
    private String ruleText;

    public static Rules getOurInstance() {
        return ourInstance;
    }

    public static void setOurInstance(Rules ourInstance) {
        Rules.ourInstance = ourInstance;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getRuleText() {
        return ruleText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }
}
