/*
 * Same layout as the student card minus grade and class. Gson skips unknown keys, so JSON that
 * also carries those two keys still parses into this type and simply drops them.
 */
package com.belvitro.chinesestudy.model;

/**
 * A teacher's contact card (/api/center/getAddresInfo, usertype 2): name, sex ("1" = man),
 * school, phone.
 */
public class AddresInfoT {

    private String username;
    /**
     * A text code like the student's: "1".equals(usersex) is false for null as well as for any
     * other value.
     */
    private String usersex;
    private String school;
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

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }
}
