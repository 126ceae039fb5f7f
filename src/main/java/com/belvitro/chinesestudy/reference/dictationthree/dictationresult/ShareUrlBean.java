package com.belvitro.chinesestudy.reference.dictationthree.dictationresult;

/**
 * The share page of a dictation result (/V3S/write/testimg).
 */
public class ShareUrlBean {

    private String shareurl;

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
}
