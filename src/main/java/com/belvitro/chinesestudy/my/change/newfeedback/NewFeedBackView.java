/*
 * Callbacks the feedback presenter drives: load states for the contact data, plus results of
 * submitting and uploading.
 */
package com.belvitro.chinesestudy.my.change.newfeedback;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface NewFeedBackView extends MvpLceView<NewFeedBackBean> {
    void success();
    /**
     * Called once per uploaded image, with that upload's result.
     */
    void uploadImageSuccess(FeedImageBean feedImageBean);
}
