/*
 * Holds one order row as returned by the user order list request and shown by OrderListFragment.
 * Every field is a String with a plain getter and setter, and the class implements Serializable.
 */
package com.belvitro.shopping.order.main.list;

import java.io.Serializable;

public class UserOrder implements Serializable {

    /**
     * Passed as the "token" extra when a row with live status "1" is opened.
     */
    private String order_id;
    private String curriculum_id;
    private String cover;
    private String curriculum_name;
    /**
     * Prices and amounts are kept as text as received; nothing here parses or formats them.
     */
    private String curriculum_price;
    private String class_time_describe;
    /**
     * Passed as "roomId" when opening a live row.
     */
    private String broadcast_home_id;
    private String section_number;
    /**
     * Routing key in OrderListFragment: "1", "2" and "3" lead to the three destinations, and since
     * they are compared as text, "01" matches none.
     */
    private String category_type;
    /**
     * Checked against "1" for category "1" rows: "1" opens the live room, and any other value
     * opens the order detail.
     */
    private String liveStatus;
    private String book_number;
    private String order_status;
    /**
     * For category "2" rows, "1" makes the detail type "3" and any other value makes it "2".
     */
    private String recorded_type;
    /**
     * Passed as "roomName" when opening a live row.
     */
    private String living_section_name;
    /**
     * Sent as "out_trade_no" to each order detail route.
     */
    private String out_trade_no;
    /**
     * Passed as "userName" when opening a live row.
     */
    private String user_name;
    private String order_money;
    /**
     * The completion time is text too; no date parsing happens in this class.
     */
    private String order_complete_time;

    public String getLiving_section_name() {
        return living_section_name;
    }

    public void setLiving_section_name(String living_section_name) {
        this.living_section_name = living_section_name;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getBook_number() {
        return book_number;
    }

    public void setBook_number(String book_number) {
        this.book_number = book_number;
    }

    public String getRecorded_type() {
        return recorded_type;
    }

    public void setRecorded_type(String recorded_type) {
        this.recorded_type = recorded_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCurriculum_id() {
        return curriculum_id;
    }

    public void setCurriculum_id(String curriculum_id) {
        this.curriculum_id = curriculum_id;
    }

    public String getOrder_complete_time() {
        return order_complete_time;
    }

    public void setOrder_complete_time(String order_complete_time) {
        this.order_complete_time = order_complete_time;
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

    public String getCurriculum_price() {
        return curriculum_price;
    }

    public void setCurriculum_price(String curriculum_price) {
        this.curriculum_price = curriculum_price;
    }

    public String getClass_time_describe() {
        return class_time_describe;
    }

    public void setClass_time_describe(String class_time_describe) {
        this.class_time_describe = class_time_describe;
    }

    public String getBroadcast_home_id() {
        return broadcast_home_id;
    }

    public void setBroadcast_home_id(String broadcast_home_id) {
        this.broadcast_home_id = broadcast_home_id;
    }

    public String getSection_number() {
        return section_number;
    }

    public void setSection_number(String section_number) {
        this.section_number = section_number;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
