/*
 * Holds one live-course entry as a plain bean: string fields from the list response, a millisecond
 * endTime, and an itemType reported through MultiItemEntity. The adapter reads the name, counts,
 * cover, status, start time and order id to fill a row. The fragment reads the status, order id,
 * live id, user name, section name and curriculum id to decide where a tap goes. Numeric values
 * such as class_time and now_time stay strings here and are parsed with Long.parseLong where they
 * are used, so a non-numeric value fails at that call rather than when it is set.
 */
package com.belvitro.shopping.main.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class LiveList implements Serializable ,MultiItemEntity {
    /**
     * TEXT and IMG are int values meant for itemType; nothing in this class checks that itemType
     * is one of them.
     */
    public static final int TEXT = 1;
    public static final int IMG = 2;
    private String class_number;
    private String live_id;
    private String curriculum_name;
    private String curriculum_id;
    private String browse_num;
    /**
     * Milliseconds; where it is computed it is currentTimeMillis plus (class_time − now_time)
     * seconds times 1000, so a class 600 seconds after the server's now_time gives now + 600000.
     */
    private long endTime;
    private String cover;
    private String describe;
    private String living_section_name;
    private String user_name;
    private String book_number;
    private String gold_price;
    private String silver_price;
    private String month_price;
    /**
     * Start time in seconds; the adapter multiplies it by 1000 and subtracts
     * System.currentTimeMillis to get the countdown length.
     */
    private String class_time;
    private String now_time;
    private String cart_id;
    private String liveStatus;
    /**
     * Set only by LiveList(int); objects built with the no-arg constructor report 0 from
     * getItemType.
     */
    private int itemType;
    private String curriculum_price;
    private String recorded_type;
    private String class_time_describe;
    /**
     * Empty means the user has not signed up: the adapter then shows the sign-up button and the
     * fragment sends taps to the detail page; when present it is also passed as the live room
     * token.
     */
    private String order_id;
    private String category_type;
    private String vip_type;
    private String forever_price;

    public String getVip_type() {
        return vip_type;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public String getForever_price() {
        return forever_price;
    }

    public void setForever_price(String forever_price) {
        this.forever_price = forever_price;
    }

    public LiveList(int itemType) {
        this.itemType = itemType;
    }
    public LiveList() {

    }

    public String getGold_price() {
        return gold_price;
    }

    public void setGold_price(String gold_price) {
        this.gold_price = gold_price;
    }

    public String getSilver_price() {
        return silver_price;
    }

    public void setSilver_price(String silver_price) {
        this.silver_price = silver_price;
    }

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getLiving_section_name() {
        return living_section_name;
    }

    public void setLiving_section_name(String living_section_name) {
        this.living_section_name = living_section_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getBook_number() {
        return book_number;
    }

    public void setBook_number(String book_number) {
        this.book_number = book_number;
    }

    public String getCurriculum_id() {
        return curriculum_id;
    }

    public void setCurriculum_id(String curriculum_id) {
        this.curriculum_id = curriculum_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCurriculum_name() {
        return curriculum_name;
    }

    public void setCurriculum_name(String curriculum_name) {
        this.curriculum_name = curriculum_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCurriculum_price() {
        return curriculum_price;
    }

    public void setCurriculum_price(String curriculum_price) {
        this.curriculum_price = curriculum_price;
    }

    public String getClass_number() {
        return class_number;
    }

    public void setClass_number(String class_number) {
        this.class_number = class_number;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public String getRecorded_type() {
        return recorded_type;
    }

    public void setRecorded_type(String recorded_type) {
        this.recorded_type = recorded_type;
    }

    public String getClass_time_describe() {
        return class_time_describe;
    }

    public void setClass_time_describe(String class_time_describe) {
        this.class_time_describe = class_time_describe;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    /**
     * Maps null to the empty string so a String switch on the result cannot throw
     * NullPointerException; the empty string matches none of the adapter's status cases.
     */
    public String getLiveStatus() {
        return liveStatus==null?"":liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
