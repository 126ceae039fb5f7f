/*
 * Screen contract: load, content and error callbacks plus stopFlush, called after pull-to-refresh
 * requests end.
 */
package com.belvitro.article.contribute.userinfo.school;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.School;

import java.util.List;

public interface SchoolView extends MvpLceView<List<School>> {


    /**
     * 停止刷新
     */
    void stopFlush();
}
