/*
 * Holds one string value, u_flower, through a plain getter and setter; it starts as null.
 */
package com.belvitro.chinesestudy.chinese;

public class HomeFlower {

    private String u_flower;

    public String getU_flower() {
        return u_flower;
    }

    public void setU_flower(String u_flower) {
        this.u_flower = u_flower;
    }
}
