package com.belvitro.chinesestudy.login.registernew;

/**
 * A class of a teacher's code: grade name, class name and its id.
 */
public class TeacherClassNew {

    private String tg_id;
    private String g_name;
    private String c_name;

    public String getTg_id() {
        return tg_id;
    }

    public String getG_name() {
        return g_name;
    }

    public String getC_name() {
        return c_name;
    }
}
