/*
 * Gson fills the flat prize fields and the nested AddressBean from one response, and Java
 * serialization can write out the whole tree. Every price, count and flag stays a string: compare
 * flags as text and parse amounts before any arithmetic. AddressBean has to be Serializable as
 * well, or serializing a PrizeDetail whose address is non-null fails with
 * NotSerializableException.
 */
package com.belvitro.chinesestudy.model;

import java.io.Serializable;
import java.util.List;

/**
 * One prize of the gold-fruit store (/api/shop/commodityData): prices in gold fruits (member price
 * when commodity_member_status is "1"), stock, today's exchange limit, whether the user may
 * exchange it (pay_status "1", else pay_status_desc says why), the user's fruits and default
 * address. Passed whole to the order screen, so it is Serializable.
 */
public class PrizeDetail implements Serializable {

    private String commodity_id;
    private String commodity_name;
    private String commodity_cover;
    /**
     * Holds whatever the JSON array held: null when the key is absent, empty when the array is.
     */
    private List<String> commodity_img;
    private String commodity_describe;
    private String commodity_type;
    private String commodity_price;
    /**
     * The price that applies follows commodity_member_status. With price "100", member price "80"
     * and status "1" it is "80"; with any other status it is "100".
     */
    private String commodity_member_price;
    private String commodity_member_status;
    /**
     * A separate flag from commodity_member_status; nothing in this class ties the two together.
     */
    private String commodity_member_price_status;
    /**
     * Stock and today's limit arrive as text; check for null or "" before Integer.parseInt, which
     * throws on both.
     */
    private String commodity_repertory;
    private String exchange_number;
    private String old_pay_log;
    /**
     * Test with "1".equals(pay_status) so a missing status counts as not allowed; pay_status_desc
     * matters only in that case.
     */
    private String pay_status;
    private String pay_status_desc;
    /**
     * The user's fruits, also as text. Compare amounts only after parsing, because as strings
     * "100".compareTo("80") is negative, so 100 would look smaller than 80.
     */
    private String fruit;
    /**
     * Null when the response has no address object, so check it before reading its fields.
     */
    private AddressBean address;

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

    public List<String> getCommodity_img() {
        return commodity_img;
    }

    public void setCommodity_img(List<String> commodity_img) {
        this.commodity_img = commodity_img;
    }

    public String getCommodity_describe() {
        return commodity_describe;
    }

    public void setCommodity_describe(String commodity_describe) {
        this.commodity_describe = commodity_describe;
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

    public String getCommodity_member_price_status() {
        return commodity_member_price_status;
    }

    public void setCommodity_member_price_status(String commodity_member_price_status) {
        this.commodity_member_price_status = commodity_member_price_status;
    }

    public String getCommodity_repertory() {
        return commodity_repertory;
    }

    public void setCommodity_repertory(String commodity_repertory) {
        this.commodity_repertory = commodity_repertory;
    }

    public String getExchange_number() {
        return exchange_number;
    }

    public void setExchange_number(String exchange_number) {
        this.exchange_number = exchange_number;
    }

    public String getOld_pay_log() {
        return old_pay_log;
    }

    public void setOld_pay_log(String old_pay_log) {
        this.old_pay_log = old_pay_log;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_status_desc() {
        return pay_status_desc;
    }

    public void setPay_status_desc(String pay_status_desc) {
        this.pay_status_desc = pay_status_desc;
    }

    public String getFruit() {
        return fruit;
    }

    public void setFruit(String fruit) {
        this.fruit = fruit;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * Static, so Gson can create it without an outer instance and Java serialization writes it
     * along with the outer object. Its keys (name, phone, address, plus address_id) differ from
     * DefaultAddress's address_-prefixed keys, so the two types cannot be mapped into each other
     * by name.
     */
    public static class AddressBean implements Serializable {

        private String address_id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        /**
         * Returns a String, while the outer getAddress returns the whole AddressBean;
         * prizeDetail.getAddress().getAddress() reads this field.
         */
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
