package com.belvitro.shopping.address;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 收货地址列表v
 */

public interface AddressView extends MvpLceView<List<AddressBean>> {
    /**
     * 显示无地址情况
     */
    void selectAddressNo();
}
