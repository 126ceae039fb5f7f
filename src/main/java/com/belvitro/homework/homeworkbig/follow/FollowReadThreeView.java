/*
 * Screen contract: loading, content and error states for FollowReadThree, plus upload and save
 * results.
 */
package com.belvitro.homework.homeworkbig.follow;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface FollowReadThreeView extends MvpLceView<FollowReadThree> {
    void setLoadSuccess(UpLoadMp3Result upLoadMp3Result);

    void saveSuccess();
}
