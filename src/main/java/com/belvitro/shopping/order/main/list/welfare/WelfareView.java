/*
 * Load-content-error view whose content is a list of WelfareBean.
 */
package com.belvitro.shopping.order.main.list.welfare;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface WelfareView extends MvpLceView<List<WelfareBean>> {

}
