/*
 * Result of cancelling the subscription; its validto string is shown to the user as the end of VIP
 * access.
 */
package com.belvitro.chinesestudy.my.mouchsign;

public class MouchCancel {
    private String validto;

    public String getValidto() {
        return validto;
    }

    public void setValidto(String validto) {
        this.validto = validto;
    }
}
