/*
 * Holds the server's answer to a WeChat order: the trade number and curriculum id for the app's
 * own use, and in PayCodeBean the fields of the WeChat pay request. All values are strings and are
 * read as received.
 */
package com.belvitro.shopping.pay.live;

import com.google.gson.annotations.SerializedName;

/**
 * 微信下单结果 (/api/pay/pay, /api/pay/cartpay with order_type wechat): the order number, the
 * curriculum id and, in pay_code, the parameters of the WeChat pay request.
 */
public class WeChatPay {

    private String out_trade_no;
    private String curriculum_id;
    /**
     * Null when the answer carries no pay_code object, so a reader checks it before reading the
     * request fields.
     */
    private PayCodeBean pay_code;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getCurriculum_id() {
        return curriculum_id;
    }

    public PayCodeBean getPay_code() {
        return pay_code;
    }

    public static class PayCodeBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a string exactly as received, not converted to a number.
         */
        private String timestamp;
        /**
         * "package" is a Java keyword and cannot be a field name, so Gson maps the JSON key
         * "package" onto packageX through this annotation.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
