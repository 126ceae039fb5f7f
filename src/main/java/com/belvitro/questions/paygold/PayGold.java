/*
 * Holds one gold-fruit recharge option from the buy-types request, with every field stored as a
 * String.
 */
package com.belvitro.questions.paygold;

public class PayGold {

    private String asc_id;
    /**
     * Shown as the price and sent as the pay amount; the WeChat path parses it as a decimal
     * number.
     */
    private String asc_money;
    private String asc_fruit;
    /**
     * PayGoldAdapter hides the bonus line when this is empty or "0".
     */
    private String asc_give;

    public String getAsc_id() {
        return asc_id;
    }

    public void setAsc_id(String asc_id) {
        this.asc_id = asc_id;
    }

    public String getAsc_money() {
        return asc_money;
    }

    public void setAsc_money(String asc_money) {
        this.asc_money = asc_money;
    }

    public String getAsc_fruit() {
        return asc_fruit;
    }

    public void setAsc_fruit(String asc_fruit) {
        this.asc_fruit = asc_fruit;
    }

    public String getAsc_give() {
        return asc_give;
    }

    public void setAsc_give(String asc_give) {
        this.asc_give = asc_give;
    }
}
