/*
 * Holds the single string s_permean that BookTextPresenter.getWeb receives and hands to the view.
 */
package com.belvitro.syncexplan.explain.classroom.booktext;

public class BookText {
    private String s_permean;

    public String getS_permean() {
        return s_permean;
    }

    public void setS_permean(String s_permean) {
        this.s_permean = s_permean;
    }
}
