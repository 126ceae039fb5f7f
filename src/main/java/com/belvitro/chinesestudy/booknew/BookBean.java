package com.belvitro.chinesestudy.booknew;

/**
 * Answer to a textbook change: mid is the id of the textbook now chosen.
 */
public class BookBean {
    private String mid;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
