/*
 * Holds one homework entry in the wrong-question list: the fields filled from the loaded data plus
 * a needshow flag used only for display.
 */
package com.belvitro.chinesestudy.reference.wrongtopic.homework;

public class HomeworkWrong {

    /**
     * Whether the row shows its month header. The fragment sets it for every item after the first
     * by comparing its month with the previous item's.
     */
    private boolean needshow = true;
    /**
     * The fragment parses this with Integer.parseInt, from the first item only, to give the
     * adapter's total.
     */
    private String wrong_sum;
    private String htitle;
    private String crtime;
    private String thid;
    private String wrong_number;
    private String time;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    private String month;
    /**
     * The fragment compares this with "1" to choose which detail screen a click opens.
     */
    private String line;

    public String getWrong_sum() {
        return wrong_sum;
    }


    public void setWrong_sum(String wrong_sum) {
        this.wrong_sum = wrong_sum;
    }

    public boolean isNeedshow() {
        return needshow;
    }

    public void setNeedshow(boolean needshow) {
        this.needshow = needshow;
    }

    public String getHtitle() {
        return htitle;
    }

    public void setHtitle(String htitle) {
        this.htitle = htitle;
    }

    public String getCrtime() {
        return crtime;
    }

    public void setCrtime(String crtime) {
        this.crtime = crtime;
    }

    public String getThid() {
        return thid;
    }

    public void setThid(String thid) {
        this.thid = thid;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getWrong_number() {
        return wrong_number;
    }

    public void setWrong_number(String wrong_number) {
        this.wrong_number = wrong_number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
