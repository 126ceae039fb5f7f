/*
 * Loading, content and error view contract that displays one HandPickDetailBean.
 */
package com.belvitro.homework.examination.handpick.handpickdetail;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface HandPickDetailView extends MvpLceView<HandPickDetailBean>{

}
