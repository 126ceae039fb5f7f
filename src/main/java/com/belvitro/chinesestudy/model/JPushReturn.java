package com.belvitro.chinesestudy.model;

/**
 * The extras JSON of a push: type, url (or an id), message id and status.
 */
public class JPushReturn {

    private String type;
    private String url;
    private String msid;
    private int status;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getMsid() {
        return msid;
    }

    public int getStatus() {
        return status;
    }

}
