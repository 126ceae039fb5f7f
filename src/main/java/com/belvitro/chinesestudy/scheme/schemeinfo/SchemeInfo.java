package com.belvitro.chinesestudy.scheme.schemeinfo;

/**
 * An activity's detail (/api/activity/getActivityDetail); p_contents is HTML.
 */
public class SchemeInfo {

    private String p_contents;

    public String getP_contents() {
        return p_contents;
    }

}
