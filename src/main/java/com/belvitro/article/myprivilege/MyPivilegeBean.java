package com.belvitro.article.myprivilege;

/**
 * The user's correction privilege (/api/cloudcorrect/myPowerInfo): when and how it was bought, the amount and the uses left.
 */
public class MyPivilegeBean {

    private String createtime;
    private String payway;
    private String money;
    private String nums;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
