package com.dalrenex.maheshwarivivaaha.beans;

/**
 * The logged-in user as kept in the USER table.
 */
public class User {
    /**
     * Shared instance made at class load. The public constructor still allows separate User
     * objects, which never affect this one.
     */
    private static User ourInstance = new User();
    private String id;
    private String name;
    private String gender;
    private String image;
    private String password;

    public User() {
    }

    public static User getOurInstance() {
        return ourInstance;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getImage() {
        return image;
    }

    public String getPassword() {
        return password;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
