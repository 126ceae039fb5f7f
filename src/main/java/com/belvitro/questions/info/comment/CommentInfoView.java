/*
 * Callbacks that a comment-details screen implements: MvpLceView<CommentInfo> covers loading,
 * content and error, and each pair here reports the success or failure of one CommentInfoPresenter
 * action.
 */
package com.belvitro.questions.info.comment;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface CommentInfoView extends MvpLceView<CommentInfo> {
    void setZan(String is_appreciate);

    void setZanError(String message);

    void updateImgSucc(String imgPath);

    void updateImgFail(String message);

    void sendContentSucc(String comment_id);

    void sendContentFail(String message);

    void setItemZan(String is_appreciate, int position);

    void setItemZanError(String message);
}
