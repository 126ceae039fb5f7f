/*
 * View contract that adds errorTblx, a failed-load signal, to list loading.
 */
package com.belvitro.chinesestudy.reference.wrongtopic.homework;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface HomeworkWrongView extends MvpLceView<List<HomeworkWrong>> {
    void errorTblx();
}
