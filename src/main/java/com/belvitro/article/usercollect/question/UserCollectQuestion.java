/*
 * Holds one collected question for the collection list, with every value kept as a String. The
 * adapter reads the name, avatar, title, time, view count and money, and the fragment reads pr_id
 * to open or remove an entry.
 */
package com.belvitro.article.usercollect.question;

public class UserCollectQuestion {

    private String pr_id;
    private String u_realname;
    private String u_headerimg;
    private String title;
    /**
     * Epoch seconds as a decimal string: the adapter multiplies it by 1000, and hides the time
     * when it is empty or "0".
     */
    private String crea_time;
    private String browse_count;
    private String is_teacher;
    private String teacher_id;
    /**
     * An empty value or "0" hides the money block in the row.
     */
    private String money;

    public String getPr_id() {
        return pr_id;
    }

    public void setPr_id(String pr_id) {
        this.pr_id = pr_id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCrea_time() {
        return crea_time;
    }

    public void setCrea_time(String crea_time) {
        this.crea_time = crea_time;
    }

    public String getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public String getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(String is_teacher) {
        this.is_teacher = is_teacher;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
