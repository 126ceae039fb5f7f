/*
 * Callbacks the article detail presenter uses beyond Mosby's content, loading and error states:
 * praise and collect outcomes, and the gold result.
 */
package com.belvitro.article.detail;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.mode.SuccessAddGoldBean;

public interface ArticleDetailView extends MvpLceView<ArticleDetail> {
  void collectSuccess(boolean collected);

  void praiseSuccess(boolean praised);

  void praiseFail(boolean praised);

  void collectFail(boolean collected);
  void setSuccessAddGold(SuccessAddGoldBean bean);
}
