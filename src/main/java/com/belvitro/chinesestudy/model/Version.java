package com.belvitro.chinesestudy.model;

/**
 * The newest app version (/api/upgrade/checkupdatefive): number, must-update flag, notes and APK address.
 */
public class Version {

    private String version;
    private String must;
    private String upworld;
    private String upgrade_url;

    public String getVersion() {
        return version;
    }

    public String getMust() {
        return must;
    }

    public String getUpworld() {
        return upworld;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

}
