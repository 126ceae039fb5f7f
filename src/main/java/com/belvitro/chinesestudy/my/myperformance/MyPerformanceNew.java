package com.belvitro.chinesestudy.my.myperformance;

import java.util.List;

/**
 * One page of scores (/api/center/myScore_new): what was scored, the score and when (epoch seconds).
 */
public class MyPerformanceNew {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String score;
        private String addtime;

        public String getTitle() {
            return title;
        }

        public String getScore() {
            return score;
        }

        public String getAddtime() {
            return addtime;
        }

    }

}
