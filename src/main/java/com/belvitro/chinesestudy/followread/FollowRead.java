package com.belvitro.chinesestudy.followread;

import com.belvitro.syncexplan.explain3.followread.ExplainFollowRead;

/**
 * A section's read-aloud record as /api/read/content returns it: the same record the lesson's
 * follow-read screen uses, plus the cover image and the caller's VIP flag ("1" = VIP) and
 * remaining trial plays.
 */
public class FollowRead extends ExplainFollowRead {
    private String r_background_image;
    private String is_vip;
    private int number;

    public String getR_background_image() {
        return r_background_image;
    }

    public void setR_background_image(String r_background_image) {
        this.r_background_image = r_background_image;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
