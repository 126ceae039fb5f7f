/*
 * Contract AiModifyPresenter drives: LCE states for AiModifyBean plus list-page, end, empty and
 * delete callbacks.
 */
package com.belvitro.article.aimodify;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.article.aimodify.uploading.AiModifyRecyBean;

import java.util.List;

public interface AiModifyView extends MvpLceView<AiModifyBean> {
    void getDataRecy(List<AiModifyRecyBean> data);

    void recyerror();

    void recyno();

    void deleteSuccess();
}
