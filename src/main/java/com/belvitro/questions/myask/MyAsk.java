/*
 * Plain data holder for one of the user's own questions in the my-ask list. Every field is kept as
 * a String exactly as received and exposed through getters and setters.
 */
package com.belvitro.questions.myask;

public class MyAsk {

    /**
     * Shown as-is as the view count in MyAskAdapter.
     */
    private String browse_count;
    /**
     * An empty value or "0" hides the reward block in MyAskAdapter; any other value is shown as
     * text.
     */
    private String money;
    private String u_realname;
    private String picture;
    private String u_headerimg;
    /**
     * Passed as the "question_id" extra when the row is opened.
     */
    private String pr_id;
    private String teacher_id;
    private String teacher_name;
    private String title;
    private String content_text;
    private String cover;
    /**
     * The exact string "1" is shown as published. MyAskActivity parses this value as an int and
     * adds one for the "from" extra, so it must be numeric there.
     */
    private String release_status;
    /**
     * Seconds as a decimal string. An empty value or "0" hides the time in MyAskAdapter.
     */
    private String release_time;
    private String is_charge;

    public String getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getU_realname() {
        return u_realname;
    }

    public void setU_realname(String u_realname) {
        this.u_realname = u_realname;
    }

    public String getU_headerimg() {
        return u_headerimg;
    }

    public void setU_headerimg(String u_headerimg) {
        this.u_headerimg = u_headerimg;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getPr_id() {
        return pr_id;
    }

    public void setPr_id(String pr_id) {
        this.pr_id = pr_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent_text() {
        return content_text;
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRelease_status() {
        return release_status;
    }

    public void setRelease_status(String release_status) {
        this.release_status = release_status;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getIs_charge() {
        return is_charge;
    }

    public void setIs_charge(String is_charge) {
        this.is_charge = is_charge;
    }
}
