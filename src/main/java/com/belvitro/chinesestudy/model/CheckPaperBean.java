/*
 * Pairs a boolean look flag, false by default, with a string vip value that stays null until set.
 */
package com.belvitro.chinesestudy.model;

public class CheckPaperBean {

    private boolean look;
    private String vip;

    public boolean isLook() {
        return look;
    }

    public void setLook(boolean look) {
        this.look = look;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
