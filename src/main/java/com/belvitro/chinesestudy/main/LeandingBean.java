/*
 * Holds the title, description, image address and link for sharing a learning report. The fields
 * are filled from the server's answer and are read through getters only.
 */
package com.belvitro.chinesestudy.main;

/**
 * Share data of a learning report (/Tapi/WeeklyTeacherLog/getShareInfo).
 */
public class LeandingBean {

    private String title;
    private String descb;
    private String imageurl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescb() {
        return descb;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getLink() {
        return link;
    }

}
