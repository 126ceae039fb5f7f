/*
 * Holds two strings, u_gcname and u_gradetype, each null until set and exposed through unchecked
 * getters and setters.
 */
package com.belvitro.chinesestudy.model;

public class GradeInfo {

    private String u_gcname;
    private String u_gradetype;

    public String getU_gcname() {
        return u_gcname;
    }

    public void setU_gcname(String u_gcname) {
        this.u_gcname = u_gcname;
    }

    public String getU_gradetype() {
        return u_gradetype;
    }

    public void setU_gradetype(String u_gradetype) {
        this.u_gradetype = u_gradetype;
    }
}
