/*
 * Plain data holder for the support contact details that the feedback presenter fetches and hands
 * to the view through setData.
 */
package com.belvitro.chinesestudy.my.change.newfeedback;

public class NewFeedBackBean {
    private String helper_phone;//电话
    private String helper_wechat;//微信
    /**
     * Kept as a String; nothing in this class turns it into an image.
     */
    private String helper_qrcode;//二维码

    public String getHelper_phone() {
        return helper_phone;
    }

    public void setHelper_phone(String helper_phone) {
        this.helper_phone = helper_phone;
    }

    public String getHelper_wechat() {
        return helper_wechat;
    }

    public void setHelper_wechat(String helper_wechat) {
        this.helper_wechat = helper_wechat;
    }

    public String getHelper_qrcode() {
        return helper_qrcode;
    }

    public void setHelper_qrcode(String helper_qrcode) {
        this.helper_qrcode = helper_qrcode;
    }
}
