package com.belvitro.chinesestudy.totalpay.viprecord;

/**
 * One VIP purchase (/api/center/vipHistory): when it began and ends, how it was paid (payWay 1 a
 * purchase that may be a monthly agreement, 4 a gift), price, days, VIP type, whether it still
 * runs, and for a monthly agreement whether it is still signed (isSubmonth "0" = no).
 */
public class VipRecordBean {

    private String createtime;
    private String expiretime;
    private String payName;
    private String payPrice;
    private String buyDays;
    private int payWay;
    private String vipType;
    private String isSubmonth;
    private boolean isValid;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getBuyDays() {
        return buyDays;
    }

    public void setBuyDays(String buyDays) {
        this.buyDays = buyDays;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getIsSubmonth() {
        return isSubmonth;
    }

    public void setIsSubmonth(String isSubmonth) {
        this.isSubmonth = isSubmonth;
    }

    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }
}
