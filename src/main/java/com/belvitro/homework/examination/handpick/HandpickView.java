/*
 * Mosby load-content-error view for hand-picked lists, plus tag and deletion callbacks.
 */
package com.belvitro.homework.examination.handpick;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface HandpickView  extends MvpLceView<HandpickListBean>{
    void setTag(HandpickTagBean handpickTagBean);
    void deleteSuccess();
}
