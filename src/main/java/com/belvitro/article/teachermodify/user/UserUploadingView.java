/*
 * Callbacks through which the presenter delivers loaded data and the results of submitting, saving
 * drafts and uploading images.
 */
package com.belvitro.article.teachermodify.user;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface UserUploadingView extends MvpLceView<UserUploadingBean> {
    void commitSuccess(String shareUrl);
    void commitFail(String msg);
    void uploadImageSuccess(String Content,boolean isDraft);

    /**
     * 保存草稿成功方法
     */
    void saveDraftSuccess();
}
