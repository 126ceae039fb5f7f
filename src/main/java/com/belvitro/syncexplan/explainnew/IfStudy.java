/*
 * Holds one islearn string with a getter and a setter.
 */
package com.belvitro.syncexplan.explainnew;

public class IfStudy {
    private String islearn;

    public String getIslearn() {
        return islearn;
    }

    public void setIslearn(String islearn) {
        this.islearn = islearn;
    }
}
