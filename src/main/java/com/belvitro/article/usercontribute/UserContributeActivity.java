/*
 * Activity at route "/article/usercontribute" that sets its layout and puts a new
 * ContributeFragment into its fragmentContainer view.
 */
package com.belvitro.article.usercontribute;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.article.R;
import com.belvitro.base.base.BaseActivityN;

/**
 * 用户投稿箱
 */
@Route(path = "/article/usercontribute")
public class UserContributeActivity extends BaseActivityN {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity_user_collect);
        ContributeFragment fragment = ContributeFragment.newInstance();
        // replace swaps out any fragment already in the container, so each onCreate ends with a
        // fresh ContributeFragment shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
