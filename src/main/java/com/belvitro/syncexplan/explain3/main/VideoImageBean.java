/*
 * Holds the three string values of a video cover (ids and image) that getVideoImage passes to
 * Explain3View.videoImage, with no validation.
 */
package com.belvitro.syncexplan.explain3.main;

public class VideoImageBean {
    private String cover_id;
    private String ccid;
    private String image;

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public String getCcid() {
        return ccid;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
