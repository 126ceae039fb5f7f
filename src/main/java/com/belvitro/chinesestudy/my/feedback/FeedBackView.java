/*
 * Callback the feedback presenter invokes when the server accepts a submission.
 */
package com.belvitro.chinesestudy.my.feedback;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface FeedBackView extends MvpView {
    void success();
}
