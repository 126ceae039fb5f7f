package com.belvitro.shopping.address;

import java.util.List;

/**
 * Posted on EventBus when an address row is chosen: the flag, the chosen index and the whole list.
 */
public class EventAddressBean {

    private String flag;
    private int position;
    private List<AddressBean> list;

    public EventAddressBean(String flag, int position, List<AddressBean> list) {
        this.flag = flag;
        this.position = position;
        this.list = list;
    }

    public String getFlag() {
        return flag;
    }

    public int getPosition() {
        return position;
    }

    public List<AddressBean> getList() {
        return list;
    }
}
