/*
 * Pairs an imgkey string with an imgpath string; both stay null until their setters run.
 */
package com.belvitro.base.entity;

public class ImageBean {
    private String imgkey;
    private String imgpath;

    public String getImgkey() {
        return imgkey;
    }

    public void setImgkey(String imgkey) {
        this.imgkey = imgkey;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }
}
