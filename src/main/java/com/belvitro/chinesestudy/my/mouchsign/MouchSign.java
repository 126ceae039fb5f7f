/*
 * Subscription record shown by MouchSignActivity, with every field kept as a string. smo_cretime
 * holds whole seconds as text, the smo_thirdType code "2" selects one label, and smo_price is
 * shown after a currency sign.
 */
package com.belvitro.chinesestudy.my.mouchsign;

public class MouchSign {

    private String smo_thirdType;
    private String smo_cretime;
    private String smo_price;

    public String getSmo_thirdType() {
        return smo_thirdType;
    }

    public void setSmo_thirdType(String smo_thirdType) {
        this.smo_thirdType = smo_thirdType;
    }

    public String getSmo_cretime() {
        return smo_cretime;
    }

    public void setSmo_cretime(String smo_cretime) {
        this.smo_cretime = smo_cretime;
    }

    public String getSmo_price() {
        return smo_price;
    }

    public void setSmo_price(String smo_price) {
        this.smo_price = smo_price;
    }
}
