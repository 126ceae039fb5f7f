package com.belvitro.base.entity;

/**
 * Whether the home screen shows the monster activity dialog ("1" = show) and where it leads.
 */
public class GuangxiMonsterHome {
    private String isshow;
    private String jumpto;

    public String getIsshow() {
        return isshow;
    }

    public String getJumpto() {
        return jumpto;
    }
}
