package com.belvitro.chinesestudy.model;

/**
 * A message opened through /api/center/readMessage_new; pubtime is in epoch seconds.
 */
public class MessageInfo {

    private String msgtag;
    private String pubtime;
    private String msgcontent;

    public String getMsgtag() {
        return msgtag;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getMsgcontent() {
        return msgcontent;
    }

}
