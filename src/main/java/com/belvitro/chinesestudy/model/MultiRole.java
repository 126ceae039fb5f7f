package com.belvitro.chinesestudy.model;

import java.util.List;

/**
 * Roles one partner account maps to (/api/gx/getrolelist and the partner token exchanges).
 */
public class MultiRole {

    private List<SignIn.UsersBean> role_list;

    public List<SignIn.UsersBean> getRole_list() {
        return role_list;
    }

    public void setRole_list(List<SignIn.UsersBean> role_list) {
        this.role_list = role_list;
    }
}
