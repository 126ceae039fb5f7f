/*
 * Lets the presenter hand an uploaded avatar path back to the screen.
 */
package com.belvitro.questions.apply.fill;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface FillTeacherView extends MvpView {
    void setIcon(String imgpath);
}
