/*
 * Plain data holder for one homework set, loaded by HomeWorkBigPresenter and shown by
 * HomeWorkBigActivity. Each part (readwrite, ufread, homework, and the upreview/uarticle/uother
 * group) has a text field whose emptiness decides whether its row is shown. Each text field is
 * paired with a *_status string that the activity compares to "2" to mark that part done.
 */
package com.belvitro.homework.homeworkbig;

public class HomeWorkBig {
    //送达后未开始学习0，送达后已开始学习1，送达后学习完成2

    private String hwid;
    /**
     * Homework id; the activity keeps its own copy from the intent rather than reading this one.
     */
    private String hwkey;
    /**
     * Label for the dictation row; if StringUtils.isEmpty is true for it, the row is hidden.
     */
    private String readwrite;
    private String ufread;
    /**
     * Read by the activity and passed as seid when it opens the word list.
     */
    private String hwseid;
    private String upreview;
    private String uarticle;
    private String uother;
    /**
     * Label for the exercise row; empty hides the row.
     */
    private String homework;
    /**
     * Status strings follow the codes in the comment above: "0" not started, "1" started, "2"
     * completed. Only "2" changes what the activity shows.
     */
    private String readwrite_status;
    private String ufread_status;
    private String homework_status;
    private String other;
    /**
     * A single status for the combined upreview/uarticle/uother row.
     */
    private String other_status;
    /**
     * Only checked against null. When ufread_status is "2", any non-null value, even an empty one,
     * shows the remark icon.
     */
    private String user_read_comment_status;
    public String getUser_read_comment_status() {
        return user_read_comment_status;
    }

    public void setUser_read_comment_status(String user_read_comment_status) {
        this.user_read_comment_status = user_read_comment_status;
    }

    public String getHwid() {
        return hwid;
    }
    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public String getHwkey() {
        return hwkey;
    }
    public void setHwkey(String hwkey) {
        this.hwkey = hwkey;
    }

    public String getReadwrite() {
        return readwrite;
    }
    public void setReadwrite(String readwrite) {
        this.readwrite = readwrite;
    }

    public String getUfread() {
        return ufread;
    }
    public void setUfread(String ufread) {
        this.ufread = ufread;
    }

    public String getHwseid() {
        return hwseid;
    }
    public void setHwseid(String hwseid) {
        this.hwseid = hwseid;
    }

    public String getUpreview() {
        return upreview;
    }
    public void setUpreview(String upreview) {
        this.upreview = upreview;
    }

    public String getUarticle() {
        return uarticle;
    }
    public void setUarticle(String uarticle) {
        this.uarticle = uarticle;
    }

    public String getUother() {
        return uother;
    }
    public void setUother(String uother) {
        this.uother = uother;
    }

    public String getHomework() {
        return homework;
    }
    public void setHomework(String homework) {
        this.homework = homework;
    }

    public String getReadwrite_status() {
        return readwrite_status;
    }

    public void setReadwrite_status(String readwrite_status) {
        this.readwrite_status = readwrite_status;
    }

    public String getUfread_status() {
        return ufread_status;
    }

    public void setUfread_status(String ufread_status) {
        this.ufread_status = ufread_status;
    }

    public String getHomework_status() {
        return homework_status;
    }

    public void setHomework_status(String homework_status) {
        this.homework_status = homework_status;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getOther_status() {
        return other_status;
    }

    public void setOther_status(String other_status) {
        this.other_status = other_status;
    }
}
