package com.belvitro.article.usercontribute.list;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.article.main.Article;

import java.util.List;

/**
 * Adds praise results and draft deletions, both addressed by list position, to the usual loading,
 * content and error states.
 */
public interface UserContributeListView extends MvpLceView<List<Article>> {

    /**
     * 点赞或取消点赞成功
     *
     * @param isLiked  是否为点赞
     * @param position 点赞的item的position
     */
    void praiseSuccess(boolean isLiked, int position);

    /**
     * 点赞或取消点赞失败
     * @param isLiked 是否为点赞
     * @param msg 提示语
     */
    void praiseFail(boolean isLiked, int position, String msg);

    /**
     * 删除指定草稿文章
     * @param position 删除的文章在列表中的位置
     */
    void delItem(int position);

}
