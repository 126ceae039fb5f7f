/*
 * Event pairing commitStatus with lastqnum, both strings, set together by the only constructor.
 */
package com.belvitro.base.evententity;

public class AnswerSaveEvent {
    /**
     * Package-private, so code in this package can read or change these fields without the
     * accessors.
     */
    String commitStatus;
    String lastqnum;

    public AnswerSaveEvent(String commitStatus, String lastqnum) {
        this.commitStatus = commitStatus;
        this.lastqnum = lastqnum;
    }

    public String getCommitStatus() {
        return commitStatus;
    }

    public void setCommitStatus(String commitStatus) {
        this.commitStatus = commitStatus;
    }

    public String getLastqnum() {
        return lastqnum;
    }

    public void setLastqnum(String lastqnum) {
        this.lastqnum = lastqnum;
    }
}
