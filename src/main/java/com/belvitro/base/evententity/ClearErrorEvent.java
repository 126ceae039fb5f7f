/*
 * Event holding a numeric wrid, a string qid, a message and a clearAll flag.
 */
package com.belvitro.base.evententity;

public class ClearErrorEvent {
    private int wrid;
    private String qid;
    private String msg;
    /**
     * This flag is stored next to wrid and qid, and nothing in this class ties their values to it.
     */
    private boolean clearAll;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * This is the only constructor, so every event must be built with all four values.
     */
    public ClearErrorEvent(int wrid, String qid, String msg, boolean clearAll) {
        this.wrid = wrid;
        this.qid = qid;
        this.msg = msg;
        this.clearAll = clearAll;
    }

    public boolean isClearAll() {
        return clearAll;
    }

    public void setClearAll(boolean clearAll) {
        this.clearAll = clearAll;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int getWrid() {
        return wrid;
    }

    public void setWrid(int wrid) {
        this.wrid = wrid;
    }
}
