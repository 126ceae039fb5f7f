/*
 * Holds a classname and one TotalBean with four counters: days, tnum, hnum and vnum. The counters
 * are Strings, so a caller doing arithmetic must parse them and handle null or non-numeric text.
 */
package com.belvitro.chinesestudy.my.mylocus.Locus;

/**
 * Learning track totals (/api/center/myTrajectory): days, tests, homework and videos.
 */
public class MyLocus {

    private String classname;
    private TotalBean total;

    public String getClassname() {
        return classname;
    }

    public TotalBean getTotal() {
        return total;
    }

    public static class TotalBean {
        private String days;
        private String tnum;
        private String hnum;
        private String vnum;

        public String getDays() {
            return days;
        }

        public String getTnum() {
            return tnum;
        }

        public String getHnum() {
            return hnum;
        }

        public String getVnum() {
            return vnum;
        }

    }

}
