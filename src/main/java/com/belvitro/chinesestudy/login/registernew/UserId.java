package com.belvitro.chinesestudy.login.registernew;

/**
 * Data of a registration answer (register_change, register_change_fast): the new user's id.
 */
public class UserId {

    private String u_id;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }
}
