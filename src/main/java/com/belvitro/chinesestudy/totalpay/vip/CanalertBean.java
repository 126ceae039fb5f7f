/*
 * Holds one boolean flag, isalert, exposed through a getter and a setter.
 */
package com.belvitro.chinesestudy.totalpay.vip;

public class CanalertBean {

    private boolean isalert;

    public boolean isIsalert() {
        return isalert;
    }

    public void setIsalert(boolean isalert) {
        this.isalert = isalert;
    }
}
