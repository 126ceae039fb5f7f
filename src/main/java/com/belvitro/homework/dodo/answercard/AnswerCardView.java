/*
 * Extends the answer-list LCE view with loading-dialog toggles and navigation to the conclusion
 * screen.
 */
package com.belvitro.homework.dodo.answercard;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 答题卡
 */

public interface AnswerCardView extends MvpLceView<List<Answer>> {
    void showDialogLoading();

    void hideDialogLoading();

    void jump2Conclude();
}
