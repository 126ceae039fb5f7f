package com.belvitro.chinesestudy.lucky;

/**
 * One draw (/api/shop/sweepStake): status "1" won prizename, recorded as sweepstakelog_id for the delivery address.
 */
public class LuckyResult {

    private String status;
    private String prizename;
    private String sweepstakelog_id;

    public String getStatus() {
        return status;
    }

    public String getPrizename() {
        return prizename;
    }

    public String getSweepstakelog_id() {
        return sweepstakelog_id;
    }

}
