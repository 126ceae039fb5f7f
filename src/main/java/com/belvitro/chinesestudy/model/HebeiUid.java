/*
 * Holds one string, u_id, whose package-private field lets same-package code bypass the accessors.
 */
package com.belvitro.chinesestudy.model;

public class HebeiUid {
    String u_id;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }
}
