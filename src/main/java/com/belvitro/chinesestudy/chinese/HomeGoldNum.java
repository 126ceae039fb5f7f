/*
 * Carries four string values, two prefixed as_ and two prefixed goldfruit, through plain getters
 * and setters; nothing is checked or converted, and every field starts as null.
 */
package com.belvitro.chinesestudy.chinese;

public class HomeGoldNum {

    /**
     * Every field is a String, so this class does no type or format checking; callers must
     * interpret and validate the text themselves.
     */
    private String as_howmany;
    private String as_uptime;

    private String  goldfruitstatus;

    private String goldfruitaddress;

    public String getAs_howmany() {
        return as_howmany;
    }

    public void setAs_howmany(String as_howmany) {
        this.as_howmany = as_howmany;
    }

    public String getAs_uptime() {
        return as_uptime;
    }

    public void setAs_uptime(String as_uptime) {
        this.as_uptime = as_uptime;
    }

    public String getGoldfruitstatus() {
        return goldfruitstatus;
    }

    public void setGoldfruitstatus(String goldfruitstatus) {
        this.goldfruitstatus = goldfruitstatus;
    }

    public String getGoldfruitaddress() {
        return goldfruitaddress;
    }

    public void setGoldfruitaddress(String goldfruitaddress) {
        this.goldfruitaddress = goldfruitaddress;
    }
}
