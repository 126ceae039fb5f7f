package com.belvitro.base.entity;

/**
 * The section's big (CC) video: ccid is its id at the video cloud. It travels inside Explain3.
 */
public class BigVideo {
    private String ccid;

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }
}
