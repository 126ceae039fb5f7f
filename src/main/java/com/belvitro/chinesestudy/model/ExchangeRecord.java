/*
 * Holds one exchange-log row. Every value, counts and totals included, stays the server's string,
 * so numbers must be parsed and codes compared as text.
 */
package com.belvitro.chinesestudy.model;

/**
 * One prize exchange in the user's log (/api/shop/getExchangeLog): the order, the prize, how many
 * and how many gold fruits were paid; commodity_type "1" is a physical prize.
 */
public class ExchangeRecord {

    /**
     * As a string, the order id keeps exactly the characters sent, leading zeros included.
     */
    private String order_id;
    private String commodity_name;
    private String commodity_cover;
    /**
     * Test with "1".equals(commodity_type) so a missing type gives false instead of throwing.
     */
    private String commodity_type;
    /**
     * Both counts are text. Integer.parseInt("2") gives 2, but parseInt throws on null or "", and
     * string order puts "10" before "9".
     */
    private String commodity_number;
    private String totalpay;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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
}
