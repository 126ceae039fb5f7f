/*
 * Holds an int done and a String seid with getters and setters; done reads 0 and seid reads null
 * until set.
 */
package com.belvitro.chinesestudy.model;

public class TestCompletion {

    private int done;
    private String seid;

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public String getSeid() {
        return seid;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }
}
