/*
 * Gson fills the balance fields and two lists, banner activities and prize rows, from one
 * response. CommodityBean reuses PrizeDetail's key names for id, name, cover, type and both
 * prices. It carries no stock, limit, pay status or address. Unlike PrizeDetail, no type here is
 * Serializable, so these objects cannot be passed whole as Serializable extras.
 */
package com.belvitro.chinesestudy.model;

import java.util.List;

/**
 * The gold-fruit store's front page (/api/shop/shopData): the user's fruits and exchange count,
 * the rules page (shown when goldfruitstatus is "1"), the banner activities and the prizes.
 */
public class PrizeInfo {

    /**
     * Balance and exchange count are text. Integer.parseInt("12") gives 12 but throws on null or
     * "", so check before parsing.
     */
    private String fruit;
    private String order_count;
    /**
     * Test with "1".equals(goldfruitstatus) so a missing status hides the rules page;
     * goldfruitaddress matters only when that test passes.
     */
    private String goldfruitstatus;
    private String goldfruitaddress;
    /**
     * Null when the key is absent and empty when the array is; guard against both before
     * iterating.
     */
    private List<ActivityBean> activity;
    /**
     * Keeps the order of the JSON array, so position i holds the i-th prize the server sent.
     */
    private List<CommodityBean> commodity;

    public String getFruit() {
        return fruit;
    }

    public void setFruit(String fruit) {
        this.fruit = fruit;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getGoldfruitstatus() {
        return goldfruitstatus;
    }

    public void setGoldfruitstatus(String goldfruitstatus) {
        this.goldfruitstatus = goldfruitstatus;
    }

    public String getGoldfruitaddress() {
        return goldfruitaddress;
    }

    public void setGoldfruitaddress(String goldfruitaddress) {
        this.goldfruitaddress = goldfruitaddress;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<CommodityBean> commodity) {
        this.commodity = commodity;
    }

    /**
     * One banner entry, passed through unparsed. Any field may be null when its key is absent.
     */
    public static class ActivityBean {

        private String commodity_activity_id;
        private String commodity_activity_name;
        private String commodity_activity_img;
        /**
         * The type stays a string such as "1". "1".equals(type) and a switch on the string both
         * work, while == compares references and fails for parsed values.
         */
        private String commodity_activity_type;
        private String commodity_activity_url;

        public String getCommodity_activity_id() {
            return commodity_activity_id;
        }

        public void setCommodity_activity_id(String commodity_activity_id) {
            this.commodity_activity_id = commodity_activity_id;
        }

        public String getCommodity_activity_name() {
            return commodity_activity_name;
        }

        public void setCommodity_activity_name(String commodity_activity_name) {
            this.commodity_activity_name = commodity_activity_name;
        }

        public String getCommodity_activity_img() {
            return commodity_activity_img;
        }

        public void setCommodity_activity_img(String commodity_activity_img) {
            this.commodity_activity_img = commodity_activity_img;
        }

        public String getCommodity_activity_type() {
            return commodity_activity_type;
        }

        public void setCommodity_activity_type(String commodity_activity_type) {
            this.commodity_activity_type = commodity_activity_type;
        }

        public String getCommodity_activity_url() {
            return commodity_activity_url;
        }

        public void setCommodity_activity_url(String commodity_activity_url) {
            this.commodity_activity_url = commodity_activity_url;
        }
    }

    /**
     * One prize tile. It carries the same commodity_id key as PrizeDetail, so the id string is the
     * same in both types.
     */
    public static class CommodityBean {

        private String commodity_id;
        private String commodity_name;
        private String commodity_cover;
        private String commodity_type;
        private String commodity_price;
        private String commodity_member_price;
        /**
         * Arrives as text, like its counterpart in PrizeDetail; nothing in this class chooses
         * between the two prices.
         */
        private String commodity_member_status;

        public String getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(String commodity_id) {
            this.commodity_id = commodity_id;
        }

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public String getCommodity_cover() {
            return commodity_cover;
        }

        public void setCommodity_cover(String commodity_cover) {
            this.commodity_cover = commodity_cover;
        }

        public String getCommodity_type() {
            return commodity_type;
        }

        public void setCommodity_type(String commodity_type) {
            this.commodity_type = commodity_type;
        }

        public String getCommodity_price() {
            return commodity_price;
        }

        public void setCommodity_price(String commodity_price) {
            this.commodity_price = commodity_price;
        }

        public String getCommodity_member_price() {
            return commodity_member_price;
        }

        public void setCommodity_member_price(String commodity_member_price) {
            this.commodity_member_price = commodity_member_price;
        }

        public String getCommodity_member_status() {
            return commodity_member_status;
        }

        public void setCommodity_member_status(String commodity_member_status) {
            this.commodity_member_status = commodity_member_status;
        }
    }
}
