/*
 * Contract for the result screen: a Mosby LCE view of WorkResult plus callbacks for question
 * content, clearing and redo.
 */
package com.belvitro.homework.work.result;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.work.primary.PrimaryWork;

public interface WorkResultView extends MvpLceView<WorkResult> {

    void setPrimaryWork(PrimaryWork primaryWork);

    /**
     * 清空成功
     */
    void cleanSuccess(boolean isAll);

    /**
     * 申请重做成功
     */
    void reformSuccess();
}
