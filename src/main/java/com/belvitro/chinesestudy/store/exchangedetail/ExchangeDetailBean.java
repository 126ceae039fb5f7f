/*
 * Flat record of one exchange order: fifteen private strings, each with a plain getter and setter
 * that store and return the value unchanged. Nothing is parsed, formatted or checked. Amounts,
 * counts, times and the status are all text that a caller must interpret.
 */
package com.belvitro.chinesestudy.store.exchangedetail;

/**
 * One exchange order (/api/shop/getOrderDetail): the prize, the receiver, the order state
 * ("1", "2", "3") with its courier, remark, number and time.
 */
public class ExchangeDetailBean {

    /**
     * The commodity_ fields describe the prize. Its type and quantity are text like the rest.
     */
    private String commodity_id;
    private String commodity_name;
    private String commodity_cover;
    private String commodity_type;
    private String commodity_number;
    /**
     * Text, not a number: a value such as "100" must be parsed before any arithmetic, and null
     * means it was never set.
     */
    private String totalpay;
    /**
     * order_name, order_phone and order_address together describe the receiver.
     */
    private String order_name;
    private String order_phone;
    private String order_address;
    /**
     * Nothing here limits the status to "1", "2" or "3", so any other value passes through
     * unchanged.
     */
    private String order_status;
    /**
     * Courier name and courier number are independent strings; one may be set without the other.
     */
    private String express_name;
    private String express_number;
    private String order_desc;
    /**
     * Not the same as commodity_number: this one belongs to the order fields, that one to the
     * prize fields.
     */
    private String order_number;
    /**
     * Stored as given, with no date parsing.
     */
    private String order_time;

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

    public String getCommodity_number() {
        return commodity_number;
    }

    public void setCommodity_number(String commodity_number) {
        this.commodity_number = commodity_number;
    }

    public String getTotalpay() {
        return totalpay;
    }

    public void setTotalpay(String totalpay) {
        this.totalpay = totalpay;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_phone() {
        return order_phone;
    }

    public void setOrder_phone(String order_phone) {
        this.order_phone = order_phone;
    }

    public String getOrder_address() {
        return order_address;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_number() {
        return express_number;
    }

    public void setExpress_number(String express_number) {
        this.express_number = express_number;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }
}
