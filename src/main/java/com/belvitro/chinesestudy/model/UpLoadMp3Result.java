package com.belvitro.chinesestudy.model;

/**
 * Answer of /api/upload/upload_s: the stored recording's url.
 */
public class UpLoadMp3Result {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
