/*
 * Holds one live-course order as delivered in JSON, with money, identifiers and times kept as
 * strings and a nested outline of units. Under Gson's defaults, fields map to JSON keys by name.
 * The nested OutlineBean renames its lesson list from the key class, which cannot be a Java field
 * name. Getters return fields as stored, except getSection_number, which substitutes "0" for null.
 * DetailsClassDialog reads the price, payment and course fields, compares amounts to the literal
 * "0.00" and parses order_true_price as a double.
 */
package com.belvitro.shopping.order.live;

import com.google.gson.annotations.SerializedName;
import com.belvitro.base.utils.LiveDetail;

import java.util.List;

/**
 * 直播详情的订单实体类
 */
public class LiveOrder {

    /**
     * Amounts are strings as received; the dialog hides a row only on the exact text "0.00", so
     * their formatting changes what is displayed.
     */
    private String order_gold_pay_money;
    private String order_id;
    private String out_trade_no;
    /**
     * Payment channel; the dialog recognizes "alipay" and "admin" and labels every other value the
     * same way.
     */
    private String order_type;
    /**
     * Must parse as a double, since the dialog subtracts it from the first curriculum_price value.
     */
    private String order_true_price;
    private String order_vip_price;
    private String order_activity_pay_money;
    /**
     * The dialog treats "gold_vip", "silver_vip" and "month_vip" as VIP orders and ignores vip
     * price for anything else.
     */
    private String order_vip_type;
    private String broadcast_home_id;
    private String cover;
    private String curriculum_id;
    private String curriculum_name;
    /**
     * May be null; read it through getSection_number to get "0" instead.
     */
    private String section_number;
    /**
     * One price, or two separated by a comma. The dialog splits on the comma and fills a second
     * row only when there are exactly two parts.
     */
    private String curriculum_price;
    private String category_type;
    private String order_complete_time;
    /**
     * Primitive, so an order whose JSON omits it reads as 0 when Gson builds it.
     */
    private int liveStatus;
    private String user_name;
    /**
     * Units of the course, each carrying its own lesson list.
     */
    private List<OutlineBean> outline;
    private String video_cover;
    private String last_study;
    private String recorded_type;

    /**
     * Lesson list at the order level. Unlike OutlineBean's list, it has no SerializedName, so
     * under default naming it maps from a key named classX.
     */
    private List<LiveDetail.OutlineBean.ClassBean> classX;

    public String getRecorded_type() {
        return recorded_type;
    }

    public void setRecorded_type(String recorded_type) {
        this.recorded_type = recorded_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_gold_pay_money() {
        return order_gold_pay_money;
    }

    public void setOrder_gold_pay_money(String order_gold_pay_money) {
        this.order_gold_pay_money = order_gold_pay_money;
    }

    public String getOrder_true_price() {
        return order_true_price;
    }

    public void setOrder_true_price(String order_true_price) {
        this.order_true_price = order_true_price;
    }

    public String getOrder_vip_price() {
        return order_vip_price;
    }

    public void setOrder_vip_price(String order_vip_price) {
        this.order_vip_price = order_vip_price;
    }

    public String getOrder_activity_pay_money() {
        return order_activity_pay_money;
    }

    public void setOrder_activity_pay_money(String order_activity_pay_money) {
        this.order_activity_pay_money = order_activity_pay_money;
    }

    public String getOrder_vip_type() {
        return order_vip_type;
    }

    public void setOrder_vip_type(String order_vip_type) {
        this.order_vip_type = order_vip_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getLast_study() {
        return last_study;
    }

    public void setLast_study(String last_study) {
        this.last_study = last_study;
    }

    public List<LiveDetail.OutlineBean.ClassBean> getClassX() {
        return classX;
    }

    public void setClassX(List<LiveDetail.OutlineBean.ClassBean> classX) {
        this.classX = classX;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCurriculum_id() {
        return curriculum_id;
    }

    public void setCurriculum_id(String curriculum_id) {
        this.curriculum_id = curriculum_id;
    }

    public String getBroadcast_home_id() {
        return broadcast_home_id;
    }

    public void setBroadcast_home_id(String broadcast_home_id) {
        this.broadcast_home_id = broadcast_home_id;
    }

    public String getCurriculum_name() {
        return curriculum_name;
    }

    public void setCurriculum_name(String curriculum_name) {
        this.curriculum_name = curriculum_name;
    }

    /**
     * Returns "0" instead of null, so callers building labels always get a number string.
     */
    public String getSection_number() {
        return section_number == null ? "0" : section_number;
    }

    public void setSection_number(String section_number) {
        this.section_number = section_number;
    }

    public String getCurriculum_price() {
        return curriculum_price;
    }

    public void setCurriculum_price(String curriculum_price) {
        this.curriculum_price = curriculum_price;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public String getOrder_complete_time() {
        return order_complete_time;
    }

    public void setOrder_complete_time(String order_complete_time) {
        this.order_complete_time = order_complete_time;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public List<OutlineBean> getOutline() {
        return outline;
    }

    public void setOutline(List<OutlineBean> outline) {
        this.outline = outline;
    }

    /**
     * One unit of the course outline: its id, name, numbering text, owning curriculum id and
     * lessons.
     */
    public static class OutlineBean {

        private String unit_id;
        private String unit_name;
        private String unit_name_num;
        private String curriculum_id;
        /**
         * The JSON key is class, a Java keyword, so the field is named classX and bound to that
         * key by this annotation.
         */
        @SerializedName("class")
        private List<LiveDetail.OutlineBean.ClassBean> classX;

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getUnit_name_num() {
            return unit_name_num;
        }

        public void setUnit_name_num(String unit_name_num) {
            this.unit_name_num = unit_name_num;
        }

        public String getCurriculum_id() {
            return curriculum_id;
        }

        public void setCurriculum_id(String curriculum_id) {
            this.curriculum_id = curriculum_id;
        }

        /**
         * Returns the list as stored, which is null when the JSON had no class key.
         */
        public List<LiveDetail.OutlineBean.ClassBean> getClassX() {
            return classX;
        }

        public void setClassX(List<LiveDetail.OutlineBean.ClassBean> classX) {
            this.classX = classX;
        }
    }
}
