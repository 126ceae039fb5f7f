/*
 * Holds the remaining correction count and a list of OrderListBean entries, each a set of strings
 * plus one validity flag. Values pass through setters and getters unchanged.
 */
package com.belvitro.chinesestudy.totalpay.privilegerecord;

import java.util.List;

/**
 * The essay-correction privilege history (/api/center/aiHistory): corrections left and the orders.
 */
public class PrivilegeRecordBean {

    /**
     * Text, not a number: a count such as "3" must be parsed before use.
     */
    private String oneTimes;
    /**
     * Null when never set; entries keep the order they were given in.
     */
    private List<OrderListBean> orderList;

    public String getOneTimes() {
        return oneTimes;
    }

    public void setOneTimes(String oneTimes) {
        this.oneTimes = oneTimes;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public static class OrderListBean {

        private String createtime;
        private String expiretime;
        /**
         * Both are strings here, unlike VipRecordBean, where payWay is an int.
         */
        private String payWay;
        private String payPrice;
        /**
         * The fields themselves are named getDays and getTimes, so their getters read getGetDays
         * and getGetTimes.
         */
        private String getDays;
        private String getTimes;
        private String powerName;
        /**
         * Primitive, so false when never set. Because the field name already starts with "is", its
         * getter is named isIsValid.
         */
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

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getGetDays() {
            return getDays;
        }

        public void setGetDays(String getDays) {
            this.getDays = getDays;
        }

        public String getGetTimes() {
            return getTimes;
        }

        public void setGetTimes(String getTimes) {
            this.getTimes = getTimes;
        }

        public String getPowerName() {
            return powerName;
        }

        public void setPowerName(String powerName) {
            this.powerName = powerName;
        }

        /**
         * Returns the raw flag; no comparison with expiretime is made here.
         */
        public boolean isIsValid() {
            return isValid;
        }

        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
        }
    }
}
