/*
 * Plain data holder with one String property, read and written through its getter and setter.
 */
package com.belvitro.base.mode;

public class AddGoldBean {

    private String getting;

    public String getGetting() {
        return getting;
    }

    public void setGetting(String getting) {
        this.getting = getting;
    }
}
