/*
 * Screen that only sets its layout and places a fresh UserCollectFragment in fragmentContainer.
 */
package com.belvitro.article.usercollect;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.article.R;
import com.belvitro.base.base.BaseActivityN;

/**
 * 我的收藏: hosts UserCollectFragment (collected essays and collected questions).
 */
@Route(path = "/article/usercollect")
public class UserCollectActivity extends BaseActivityN {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity_user_collect);
        UserCollectFragment fragment = UserCollectFragment.newInstance();
        // replace, not add, swaps out any fragment already in the container, such as one restored
        // after recreation, instead of stacking a second one; commit takes effect asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
