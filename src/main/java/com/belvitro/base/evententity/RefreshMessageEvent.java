/*
 * Event saying whether there are new messages, optionally with a message count.
 */
package com.belvitro.base.evententity;

public class RefreshMessageEvent {

    private boolean hasNews;
    /**
     * Stays 0 when the one-argument constructor is used, so 0 can mean either no messages or a
     * count that was never supplied.
     */
    private int msgNum;

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public RefreshMessageEvent(boolean hasNews) {
        super();
        this.hasNews = hasNews;
    }

    public RefreshMessageEvent(boolean hasNews, int msgNum) {
        this.hasNews = hasNews;
        this.msgNum = msgNum;
    }


    public boolean isHasNews() {
        return hasNews;
    }

    public void setHasNews(boolean hasNews) {
        this.hasNews = hasNews;
    }
}
