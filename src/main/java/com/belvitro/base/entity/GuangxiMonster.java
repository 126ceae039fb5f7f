/*
 * Holds an auth string and an int isshow value, which stays 0 until setIsshow is called.
 */
package com.belvitro.base.entity;

public class GuangxiMonster {

    private String auth;
    private int isshow;

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }
}
