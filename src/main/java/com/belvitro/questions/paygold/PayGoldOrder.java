/*
 * Holds the payment order the server returns, with fields mapped from JSON by Gson using their
 * names. The fields have only plain getters and setters and no validation, so a field that belongs
 * to the payment kind not in use comes back as whatever the JSON held, often null.
 */
package com.belvitro.questions.paygold;

import com.google.gson.annotations.SerializedName;

/**
 * The order made by /home/pay/topay_goldfruit. An Alipay order carries its signed order string in
 * response; a WeChat order carries the fields of a WeChat PayReq. out_trade_no names the order
 * for /home/pay/checktradeGoldFruit.
 */
public class PayGoldOrder {

    private String out_trade_no;
    private String response;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * "package" is a Java keyword and cannot name a field, so the field is called packageX and
     * this annotation makes Gson read and write it under the JSON key "package".
     */
    @SerializedName("package")
    private String packageX;
    /**
     * The server signs the WeChat fields above, so they have to reach the payment request exactly
     * as received; changing any of them makes the signature check fail.
     */
    private String sign;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
