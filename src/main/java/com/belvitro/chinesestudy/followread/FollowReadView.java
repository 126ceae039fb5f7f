/*
 * Callbacks FollowReadPresenter delivers results through; MvpLceView adds the loading, content,
 * error and setData(FollowReadBean) methods.
 */
package com.belvitro.chinesestudy.followread;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.followread.classname.ChangeClassBean;

import java.util.List;

public interface FollowReadView extends MvpLceView<FollowReadBean> {
    void getRead(FollowRead followRead);

    void getLesson(LessonBean lessonBean);

    void getClassSuccess(List<ChangeClassBean> list);

    void getReadFailed();

    void getChangeNumber(String se_id);
}
