package com.belvitro.chinesestudy.lucky;

import java.util.List;

/**
 * The lottery (/api/shop/getSweepStake): draws left and the prizes to win.
 */
public class Lucky {

    private String number;
    private List<PrizeBean> prize;

    public String getNumber() {
        return number;
    }

    public List<PrizeBean> getPrize() {
        return prize;
    }

    public static class PrizeBean {
        private String prizename;

        public String getPrizename() {
            return prizename;
        }

    }

}
