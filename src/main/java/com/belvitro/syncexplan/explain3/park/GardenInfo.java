package com.belvitro.syncexplan.explain3.park;

/**
 * The garden section that belongs to a lesson section; its se_id is the one the garden content
 * and video are asked for.
 */
public class GardenInfo {
    private String se_id;
    private String se_name;

    public String getSe_id() {
        return se_id;
    }

    public void setSe_id(String se_id) {
        this.se_id = se_id;
    }

    public String getSe_name() {
        return se_name;
    }

    public void setSe_name(String se_name) {
        this.se_name = se_name;
    }
}
