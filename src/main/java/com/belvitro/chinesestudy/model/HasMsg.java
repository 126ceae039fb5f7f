/*
 * Wraps a single int, hasnews, which reads 0 until set.
 */
package com.belvitro.chinesestudy.model;

public class HasMsg {

    private int hasnews;

    public int getHasnews() {
        return hasnews;
    }

    public void setHasnews(int hasnews) {
        this.hasnews = hasnews;
    }
}
