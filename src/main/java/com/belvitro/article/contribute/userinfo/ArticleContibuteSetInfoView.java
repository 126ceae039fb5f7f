/*
 * Callbacks driven by the contribution presenter: inherited content-loading methods plus
 * submission, draft, failure and image-upload results.
 */
package com.belvitro.article.contribute.userinfo;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface ArticleContibuteSetInfoView extends MvpLceView<ArticleUserInfo> {
    //提交成功
    void commitSuccess(String content);

    //保存草稿
    void saveDraftSuccess();

    //提交失败
    void commitFail(String toastMsg);

    //上传图片返回
    void uploadImageSuccess(String img, boolean isDraft);
}
