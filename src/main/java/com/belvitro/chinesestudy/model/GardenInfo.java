package com.belvitro.chinesestudy.model;

/**
 * The garden section of a lesson section (/api/materials/gardeninfo): its name.
 */
public class GardenInfo {

    private String se_name;

    public String getSe_name() {
        return se_name;
    }

    public void setSe_name(String se_name) {
        this.se_name = se_name;
    }
}
