/*
 * Holds one year and month, both as Strings, and a list of DataBean entries whose only field is
 * num.
 */
package com.belvitro.chinesestudy.my.mylocus.flower;

import java.util.List;

/**
 * Flowers of one month (/api/center/myFlower), one DataBean per day.
 */
public class Flower {

    private String year;
    private String month;
    /**
     * Entries keep the server's order; nothing here ties an entry to a day number.
     */
    private List<DataBean> data;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String num;

        public String getNum() {
            return num;
        }

    }

}
