/*
 * An MvpLceView for ArticleTheme, with an added callback that receives the countdown settings from
 * successAddGold.
 */
package com.belvitro.syncexplan.explain3.theme;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.mode.SuccessAddGoldBean;

public interface ArticleThemeView extends MvpLceView<ArticleTheme> {
    void setSuccessAddGold(SuccessAddGoldBean data);
}
