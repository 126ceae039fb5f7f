package com.belvitro.base.mode;

/**
 * Reply to SuccessAddGold: times left to earn gold here (0 = none), seconds to wait before the
 * gold is added (after), and the amount (num).
 */
public class SuccessAddGoldBean {
    private int times;
    private int after;
    private int num;

    public int getTimes() {
        return times;
    }

    public int getAfter() {
        return after;
    }

    public int getNum() {
        return num;
    }
}
