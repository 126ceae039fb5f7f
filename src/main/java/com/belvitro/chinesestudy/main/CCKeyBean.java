package com.belvitro.chinesestudy.main;

/**
 * The video player's key (/api/video/key), still encrypted as the server sends it.
 */
public class CCKeyBean {

    private String key;

    public String getKey() {
        return key;
    }
}
