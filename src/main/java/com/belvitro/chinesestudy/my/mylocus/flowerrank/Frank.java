/*
 * Holds the ranking as RankBean entries, each a u_name with its u_num, plus self and self_rank for
 * the current user. Counts and places are Strings, so sorting or comparing them needs parsing
 * first.
 */
package com.belvitro.chinesestudy.my.mylocus.flowerrank;

import java.util.List;

/**
 * Flower ranking (/api/center/flowerRank) with the user's own count and place.
 */
public class Frank {

    private String self;
    private String self_rank;
    private List<RankBean> rank;

    public String getSelf() {
        return self;
    }

    public String getSelf_rank() {
        return self_rank;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    public static class RankBean {
        private String u_name;
        private String u_num;

        public String getU_name() {
            return u_name;
        }

        public String getU_num() {
            return u_num;
        }

    }

}
