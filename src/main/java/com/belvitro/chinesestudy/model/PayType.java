package com.belvitro.chinesestudy.model;

/**
 * One price point of the old VIP price list (/api/hmwk/getpriceinfo): months text, current and
 * former price (whole yuan as text), a tag such as "推荐"/"折扣", and the days the order buys.
 */
public class PayType {

    private String monthnum;
    private String nowprice;
    private String sprice;
    private String descb;
    private int validdates;

    public String getMonthnum() {
        return monthnum;
    }

    public void setMonthnum(String monthnum) {
        this.monthnum = monthnum;
    }

    public String getNowprice() {
        return nowprice;
    }

    public void setNowprice(String nowprice) {
        this.nowprice = nowprice;
    }

    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getDescb() {
        return descb;
    }

    public void setDescb(String descb) {
        this.descb = descb;
    }

    public int getValiddates() {
        return validdates;
    }

    public void setValiddates(int validdates) {
        this.validdates = validdates;
    }
}
