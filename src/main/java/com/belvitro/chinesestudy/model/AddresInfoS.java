/*
 * Holds a student's contact fields exactly as the server's strings, with no parsing or checks. A
 * key missing from the JSON leaves its getter returning null.
 */
package com.belvitro.chinesestudy.model;

import com.google.gson.annotations.SerializedName;

/**
 * A student's contact card (/api/center/getAddresInfo, usertype 1): name, sex ("1" = boy),
 * school, grade and class, phone.
 */
public class AddresInfoS {

    private String username;
    /**
     * Kept as a text code, so test it with "1".equals(usersex), which is also false for null.
     */
    private String usersex;
    private String school;
    private String grade;
    /**
     * class is a Java keyword, so this annotation maps the JSON key "class" onto classX; without
     * it the field would stay null.
     */
    @SerializedName("class")
    private String classX;
    private String userphone;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsersex() {
        return usersex;
    }

    public void setUsersex(String usersex) {
        this.usersex = usersex;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }
}
