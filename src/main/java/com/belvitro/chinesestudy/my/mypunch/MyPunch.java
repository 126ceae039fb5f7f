package com.belvitro.chinesestudy.my.mypunch;

import java.util.List;

/**
 * Check-ins of this month (/api/center/myClock); c_time is the day of a check-in.
 */
public class MyPunch {

    private String day_count;
    private List<LogBean> log;

    public String getDay_count() {
        return day_count;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public static class LogBean {
        private String c_time;

        public String getC_time() {
            return c_time;
        }

    }

}
