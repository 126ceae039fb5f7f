/*
 * Screen contract: MvpLceView loading, content and error states for a TestQuestion, plus the
 * timer, page, clear-error and commit callbacks WorkPresenter uses.
 */
package com.belvitro.homework.dodo;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface WorkView extends MvpLceView<TestQuestion> {
    void refreshTimer(String time);

    void refreshPage(int currentChosePage);

    void clearErrorSuccess(boolean clear);

    void clearErrorFail();

    void commitSuccess();

    void commitFail();

    void showError(Throwable e, boolean pullToRefresh, boolean hasContent);
}
