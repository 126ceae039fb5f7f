/*
 * Callbacks the contribute presenter uses for draft saves and image uploads, plus Mosby loading,
 * content and error states.
 */
package com.belvitro.article.contribute;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.article.detail.ArticleDetail;

public interface ArticleContibuteView extends MvpLceView<ArticleDetail> {

    void saveDraftSuccess(String msg);

    void saveDraftFail(String msg);

    void commitSuccess(String img_path);

    void commitFail(String msg);
}
