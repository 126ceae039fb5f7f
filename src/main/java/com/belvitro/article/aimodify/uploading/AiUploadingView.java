/*
 * Main-thread callbacks for the presenter. The inherited MvpLceView contract carries the theme
 * list and errors. The added methods report recognized text, per-image upload results and article
 * submission outcomes.
 */
package com.belvitro.article.aimodify.uploading;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface AiUploadingView extends MvpLceView<List<AiThemeBean>> {


    /**
     * 图片识别的字符串
     */
    public void successString(String string);

    /**
     * 图片上传
     */

    public void commitSuccess(String string);

    /**
     * Receives the error message text of a failed image upload.
     */
    public void commitFail(String string);

    /**
     * 上传图片
     */

    public void getUploading(AiUploadingBean uploading);
    /**
     * Receives the server's show message when a submission returns code 500.
     */
    public void getNoUploading(String string);
}
