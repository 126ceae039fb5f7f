/*
 * Holds one message-list row as the server's strings. mustatus is the only field with a setter, so
 * the read state is the one value a holder can change after parsing.
 */
package com.belvitro.chinesestudy.model;

/**
 * One row of /api/center/myMessage_new; mustatus "0" is unread, pubtime is in epoch seconds.
 */
public class MyMessage {

    private String msid;
    private String muid;
    private String msgtitle;
    private String msgtag;
    private String pubtime;
    /**
     * Test with "0".equals(mustatus); null or any other value is not treated as unread.
     */
    private String mustatus;
    private String mstype;
    private String h5url;
    private String zbhref;
    private String co_id;
    private String tg_id;
    private String curriculum_id;
    /**
     * Spelled as the JSON key, unlike curriculum_id above. Correcting the spelling would leave the
     * field null.
     */
    private String curiculum_type;

    public String getMsid() {
        return msid;
    }

    public String getMuid() {
        return muid;
    }

    public String getMsgtitle() {
        return msgtitle;
    }

    public String getMsgtag() {
        return msgtag;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getMustatus() {
        return mustatus;
    }

    public void setMustatus(String mustatus) {
        this.mustatus = mustatus;
    }

    public String getMstype() {
        return mstype;
    }

    public String getH5url() {
        return h5url;
    }

    public String getZbhref() {
        return zbhref;
    }

    public String getCo_id() {
        return co_id;
    }

    public String getTg_id() {
        return tg_id;
    }

    public String getCurriculum_id() {
        return curriculum_id;
    }

    public String getCuriculum_type() {
        return curiculum_type;
    }

}
