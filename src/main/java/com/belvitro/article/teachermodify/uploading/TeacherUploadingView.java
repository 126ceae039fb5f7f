package com.belvitro.article.teachermodify.uploading;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.article.detail.ArticleDetail;

/**
 * 描    述: 教师编辑上传页面的视图层
 *
 */
public interface TeacherUploadingView extends MvpLceView<ArticleDetail> {

    /**
     * 文章保存草稿成功,回调
     *
     * @param message -- desc
     */
    void saveDraftSuccess(String message);

    /**
     * 文章保存草稿失败,回调
     *
     * @param message -- desc
     */
    void saveDraftFail(String message);

    /**
     * Called once per uploaded image with its server path.
     */
    void commitSuccess(String imageUrl);

    /**
     * Called with the error message when an upload fails.
     */
    void commitFail(String message);
}
