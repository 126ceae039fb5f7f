/*
 * Adds row removal to the load-content-error view contract; the presenter calls it after a
 * deletion succeeds.
 */
package com.belvitro.article.usercollect.question;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface UserCollectQuestionView extends MvpLceView<List<UserCollectQuestion>> {
    void delItem(int position);
}
