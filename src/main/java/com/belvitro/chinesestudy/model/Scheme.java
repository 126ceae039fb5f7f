/*
 * Holds two String properties, yxactive and yxhref, each with a getter and setter; both stay null
 * until set.
 */
package com.belvitro.chinesestudy.model;

public class Scheme {

    private String yxactive;
    private String yxhref;

    public String getYxactive() {
        return yxactive;
    }

    public void setYxactive(String yxactive) {
        this.yxactive = yxactive;
    }

    public String getYxhref() {
        return yxhref;
    }

    public void setYxhref(String yxhref) {
        this.yxhref = yxhref;
    }
}
