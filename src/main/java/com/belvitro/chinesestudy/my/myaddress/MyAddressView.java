/*
 * Loading, content and error view contract for MyAddress data.
 */
package com.belvitro.chinesestudy.my.myaddress;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface MyAddressView extends MvpLceView<MyAddress>{
}
