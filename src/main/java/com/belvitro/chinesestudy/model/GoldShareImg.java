package com.belvitro.chinesestudy.model;

/**
 * Image to share for the gold fruit (/api/center/shareImage).
 */
public class GoldShareImg {

    private String shareurl;

    public String getShareurl() {
        return shareurl;
    }

}
