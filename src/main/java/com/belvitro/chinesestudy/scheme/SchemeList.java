/*
 * Read-only view of one activity: five private strings with getters, and no setters or constructor
 * that assigns them.
 */
package com.belvitro.chinesestudy.scheme;

/**
 * One activity of /api/activity/getActivities; p_showtype "1" opens p_h5url, "2" the detail page.
 */
public class SchemeList {

    private String p_id;
    private String p_name;
    private String p_coverimg;
    /**
     * Compared as text; no meaning is given here for values other than "1" or "2".
     */
    private String p_showtype;
    private String p_h5url;

    public String getP_id() {
        return p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_coverimg() {
        return p_coverimg;
    }

    public String getP_showtype() {
        return p_showtype;
    }

    public String getP_h5url() {
        return p_h5url;
    }

}
