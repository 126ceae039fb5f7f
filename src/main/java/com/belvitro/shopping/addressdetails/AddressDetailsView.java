/*
 * Declares the view the address presenter reports to, adding one success callback to the load,
 * content and error view.
 */
package com.belvitro.shopping.addressdetails;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface AddressDetailsView extends MvpLceView<Object> {

    /**
     * 地址添加或修改成功后回调
     * @param addData "add" 表示添加，其他表示修改
     */
    void AddAddress(String addData);

}
