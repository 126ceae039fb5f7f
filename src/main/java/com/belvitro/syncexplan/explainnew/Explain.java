package com.belvitro.syncexplan.explainnew;

import java.io.Serializable;

/**
 * One module of a lesson from getmodbysection: c_name names it, c_type sorts it (1 and 3 web
 * pages, 2 words, 4 and 5 exercises) and c_status tells whether its exercise is done. Serializable
 * because ExplainNewWebFragment2 takes a list of them in its arguments.
 */
public class Explain implements Serializable {
    private String c_id;
    private String c_name;
    private String c_type;
    private String c_status;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getC_status() {
        return c_status;
    }

    public void setC_status(String c_status) {
        this.c_status = c_status;
    }
}
