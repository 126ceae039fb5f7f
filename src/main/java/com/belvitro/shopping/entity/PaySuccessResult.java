/*
 * Holds a single string identifier, cr_id, through plain accessors.
 */
package com.belvitro.shopping.entity;

public class PaySuccessResult {
    String cr_id;

    public String getCr_id() {
        return cr_id;
    }

    public void setCr_id(String cr_id) {
        this.cr_id = cr_id;
    }

}
