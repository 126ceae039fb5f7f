/*
 * A read-only snapshot of the signed-in user's profile: it has only getters, so its values change
 * only when a new response is parsed. Being Serializable, the whole object can go into a Bundle or
 * Intent extra.
 */
package com.belvitro.chinesestudy.model;

import java.io.Serializable;

/**
 * Profile of the signed-in user from /api/center/getMyMation; u_birthtime is in epoch seconds.
 */
public class HomeMy implements Serializable {

    private String u_id;
    private String u_realname;
    private String u_headerimg;
    private String u_sex;
    /**
     * Multiply by 1000 before building a Date or millisecond timestamp, e.g. "86400" becomes
     * 86400000L. Parsing null or an empty string throws.
     */
    private String u_birthtime;
    private String u_school;
    private String u_gcname;
    private String u_scnumber;
    private String u_desc;
    private String u_level;
    /**
     * The only boolean field; a missing key leaves it false.
     */
    private boolean is_sign;
    private String shopstatus;
    /**
     * Same key pair as PrizeInfo's goldfruitstatus and goldfruitaddress, kept as text here too.
     */
    private String goldfruitstatus;
    private String goldfruitaddress;

    public String getU_id() {
        return u_id;
    }

    public String getU_realname() {
        return u_realname;
    }

    public String getU_headerimg() {
        return u_headerimg;
    }

    public String getU_sex() {
        return u_sex;
    }

    public String getU_birthtime() {
        return u_birthtime;
    }

    public String getU_school() {
        return u_school;
    }

    public String getU_gcname() {
        return u_gcname;
    }

    public String getU_scnumber() {
        return u_scnumber;
    }

    public String getU_desc() {
        return u_desc;
    }

    public String getU_level() {
        return u_level;
    }

    public boolean isIs_sign() {
        return is_sign;
    }

    public String getShopstatus() {
        return shopstatus;
    }

    public String getGoldfruitstatus() {
        return goldfruitstatus;
    }

    public String getGoldfruitaddress() {
        return goldfruitaddress;
    }

}
