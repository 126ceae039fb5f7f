package com.belvitro.article.main;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * description 作文页面
 */

public interface ArticleMainView extends MvpLceView<ArticleMainFragment.ArticleData> {
    //点赞成功
    void praiseSuccess(boolean praise, int position);

    //点赞失败
    void praiseFail(boolean praise, int position, String msg);
}
