/*
 * A read-only view of one book order as answered by the server, with every field a string read
 * through a getter. Prices and money fields must be parsed by the reader. The delivery address is
 * split into province, city, county and street, and the name and phone of the recipient sit beside
 * them.
 */
package com.belvitro.shopping.order.book;

/**
 * 图书订单详情 (/api/course/orderDetailT, /api/live/myCurriculumDetails). order_status "2" is
 * awaiting shipment and "3" shipped; curriculum_price is "old,new" or one price.
 */
public class BookOrder {

    private String book_number;
    private String cover;
    private String curriculum_id;
    private String curriculum_name;
    /**
     * Same form as the cart's price: "99,79" splits on the comma into an old and a new price,
     * while "79" is a single price.
     */
    private String curriculum_price;
    /**
     * The money fields are read as received and are not checked against each other here.
     */
    private String order_activity_pay_money;
    /**
     * With order_province, order_city and order_county it makes up the full delivery address; a
     * reader joins them in that order.
     */
    private String order_address;
    private String order_city;
    private String order_complete_time;
    private String order_county;
    /**
     * Express company and tracking number of the shipment.
     */
    private String order_express_name;
    private String order_express_number;
    private String order_gold_pay_money;
    private String order_name;
    private String order_number;
    private String order_phone;
    private String order_province;
    /**
     * Compared as a string, so "2" and "3" must match exactly; a null status matches neither.
     */
    private String order_status;
    private String order_true_price;
    private String order_vip_price;
    private String order_vip_type;
    /**
     * The payment's trade number, kept apart from order_number.
     */
    private String out_trade_no;

    public String getBook_number() {
        return book_number;
    }

    public String getCover() {
        return cover;
    }

    public String getCurriculum_id() {
        return curriculum_id;
    }

    public String getCurriculum_name() {
        return curriculum_name;
    }

    public String getCurriculum_price() {
        return curriculum_price;
    }

    public String getOrder_activity_pay_money() {
        return order_activity_pay_money;
    }

    public String getOrder_address() {
        return order_address;
    }

    public String getOrder_city() {
        return order_city;
    }

    public String getOrder_complete_time() {
        return order_complete_time;
    }

    public String getOrder_county() {
        return order_county;
    }

    public String getOrder_express_name() {
        return order_express_name;
    }

    public String getOrder_express_number() {
        return order_express_number;
    }

    public String getOrder_gold_pay_money() {
        return order_gold_pay_money;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOrder_phone() {
        return order_phone;
    }

    public String getOrder_province() {
        return order_province;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_true_price() {
        return order_true_price;
    }

    public String getOrder_vip_price() {
        return order_vip_price;
    }

    public String getOrder_vip_type() {
        return order_vip_type;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
