/*
 * Screen contract for collected articles: standard loading, content and error states, plus
 * callbacks for row removal and like results.
 */
package com.belvitro.article.usercollect.article;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface UserCollectArticleView extends MvpLceView<List<UserCollectArticle>> {

	void delItem(int position);

	void praiseSuccess(boolean zan, int position);

	void praiseFail(boolean zan, int position, String msg);
}
