/*
 * Holds one collected article as the list adapter receives it. Every tg_ value is a String,
 * including counts and flags, and is parsed or compared only when a row is drawn. showDeleteLayout
 * is view state rather than article data: it starts false and decides whether the row's delete
 * area is visible.
 */
package com.belvitro.article.usercollect.article;

public class UserCollectArticle {

    private String tg_id;

    private String tg_title;
    private String tg_author;
    private String tg_contents;
    /**
     * The adapter reads this as whole seconds and multiplies it by 1000 to get milliseconds, so it
     * must hold a number.
     */
    private String tg_createtime;
    private String tg_status;
    /**
     * Counts come in pairs: the adapter shows tg_look plus tg_lookadd, and likewise for tg_zan and
     * tg_share. Both members of each pair must therefore parse as long values.
     */
    private String tg_look;
    private String tg_lookadd;
    private String tg_zan;
    private String tg_zanadd;
    private String tg_share;
    private String tg_shareadd;
    /**
     * The adapter shows its praise mark only when this equals "1"; null or any other value hides
     * it.
     */
    private String tg_ding;
    private String tg_isping;    // 0：老师无评价  1：有老师评价
    private String tg_iszan;     //  0：用户未点赞  1：用户已点赞

    public boolean isShowDeleteLayout() {
        return showDeleteLayout;
    }

    public void setShowDeleteLayout(boolean showDeleteLayout) {
        this.showDeleteLayout = showDeleteLayout;
    }

    /**
     * Not part of the article data. The adapter shows relative_delete_item only while this is
     * true.
     */
    private  boolean showDeleteLayout = false;


    public String getTg_id() {
        return tg_id;
    }

    public void setTg_id(String tg_id) {
        this.tg_id = tg_id;
    }



    public String getTg_title() {
        return tg_title;
    }

    public void setTg_title(String tg_title) {
        this.tg_title = tg_title;
    }

    public String getTg_author() {
        return tg_author;
    }

    public void setTg_author(String tg_author) {
        this.tg_author = tg_author;
    }

    public String getTg_contents() {
        return tg_contents;
    }

    public void setTg_contents(String tg_contents) {
        this.tg_contents = tg_contents;
    }

    public String getTg_createtime() {
        return tg_createtime;
    }

    public void setTg_createtime(String tg_createtime) {
        this.tg_createtime = tg_createtime;
    }

    public String getTg_status() {
        return tg_status;
    }

    public void setTg_status(String tg_status) {
        this.tg_status = tg_status;
    }

    public String getTg_look() {
        return tg_look;
    }

    public void setTg_look(String tg_look) {
        this.tg_look = tg_look;
    }

    public String getTg_lookadd() {
        return tg_lookadd;
    }

    public void setTg_lookadd(String tg_lookadd) {
        this.tg_lookadd = tg_lookadd;
    }

    public String getTg_zan() {
        return tg_zan;
    }

    public void setTg_zan(String tg_zan) {
        this.tg_zan = tg_zan;
    }

    public String getTg_zanadd() {
        return tg_zanadd;
    }

    public void setTg_zanadd(String tg_zanadd) {
        this.tg_zanadd = tg_zanadd;
    }

    public String getTg_share() {
        return tg_share;
    }

    public void setTg_share(String tg_share) {
        this.tg_share = tg_share;
    }

    public String getTg_shareadd() {
        return tg_shareadd;
    }

    public void setTg_shareadd(String tg_shareadd) {
        this.tg_shareadd = tg_shareadd;
    }

    public String getTg_ding() {
        return tg_ding;
    }

    public void setTg_ding(String tg_ding) {
        this.tg_ding = tg_ding;
    }

    public String getTg_isping() {
        return tg_isping;
    }

    public void setTg_isping(String tg_isping) {
        this.tg_isping = tg_isping;
    }

    public String getTg_iszan() {
        return tg_iszan;
    }

    public void setTg_iszan(String tg_iszan) {
        this.tg_iszan = tg_iszan;
    }


}
