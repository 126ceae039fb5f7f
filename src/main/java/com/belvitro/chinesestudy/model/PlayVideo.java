package com.belvitro.chinesestudy.model;

/**
 * A video the server lets the user play: its video cloud id, and for a reading the url it was
 * asked for.
 */
public class PlayVideo {
    private String ccid;
    private String vurl;

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }
}
