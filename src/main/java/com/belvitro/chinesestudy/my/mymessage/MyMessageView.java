/*
 * Callbacks the presenter invokes on success, one per category for marking all read and one for
 * clearing all.
 */
package com.belvitro.chinesestudy.my.mymessage;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MyMessageView extends MvpView{
    void sysMessageReadAll();

    void teacherMessageReadAll();

    void patriarchMessageReadAll();

    void sysMEssageCleanAll();

    void teacherMessageCleanAll();

    void patriarchMessageCleanAll();
}
