/*
 * Mosby load-content-error view contract whose content is a list of AiModifyRecyBean.
 */
package com.belvitro.article.usercontribute.ai;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.article.aimodify.uploading.AiModifyRecyBean;

import java.util.List;

public interface AiView extends MvpLceView<List<AiModifyRecyBean>> {
}
