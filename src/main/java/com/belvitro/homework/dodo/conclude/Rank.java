/*
 * Plain data holder made only of getter/setter pairs. The top-level fields mix String and int
 * types, so values such as uqs_rnum and uqs_qcount stay unparsed strings. SortBean is one row of
 * the list that RankAdapter renders: a name shown in tv_name, an rpercent string shown as accuracy
 * text, and an image URL loaded into the row icon.
 */
package com.belvitro.homework.dodo.conclude;

import java.util.List;

public class Rank {

    private String uqs_rnum;
    private int uqs_wnum;
    private String uqs_qcount;
    private int us_time;
    private String rpercent;
    /**
     * Null until set; getSort returns this same list reference, so changes made through it show up
     * here.
     */
    private List<SortBean> sort;

    public String getUqs_rnum() {
        return uqs_rnum;
    }

    public void setUqs_rnum(String uqs_rnum) {
        this.uqs_rnum = uqs_rnum;
    }

    public String getRpercent() {
        return rpercent;
    }

    public void setRpercent(String rpercent) {
        this.rpercent = rpercent;
    }

    public String getUqs_qcount() {
        return uqs_qcount;
    }

    public void setUqs_qcount(String uqs_qcount) {
        this.uqs_qcount = uqs_qcount;
    }

    public int getUs_time() {
        return us_time;
    }

    public void setUs_time(int us_time) {
        this.us_time = us_time;
    }

    public int getUqs_wnum() {
        return uqs_wnum;
    }

    public void setUqs_wnum(int uqs_wnum) {
        this.uqs_wnum = uqs_wnum;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    public void setSort(List<SortBean> sort) {
        this.sort = sort;
    }

    /**
     * Static nested, so rows can be created without a Rank instance; RankAdapter displays
     * getRpercent as-is, without formatting.
     */
    public static class SortBean {

        private String rpercent;
        private String u_realname;
        private String u_headerimg;

        public String getU_realname() {
            return u_realname;
        }

        public void setU_realname(String u_realname) {
            this.u_realname = u_realname;
        }

        public String getRpercent() {
            return rpercent;
        }

        public void setRpercent(String rpercent) {
            this.rpercent = rpercent;
        }

        public String getU_headerimg() {
            return u_headerimg;
        }

        public void setU_headerimg(String u_headerimg) {
            this.u_headerimg = u_headerimg;
        }
    }
}
