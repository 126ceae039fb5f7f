package com.belvitro.chinesestudy.model;

/**
 * Answer to playtoken: the video id of the section.
 */
public class PlayToken {
    private String ccid;

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }
}
