/*
 * Loading, content and error view contract whose content is a TestQuestion.
 */
package com.belvitro.homework.dodo.conclude;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.dodo.TestQuestion;

public interface ConcludeView extends MvpLceView<TestQuestion> {
}
