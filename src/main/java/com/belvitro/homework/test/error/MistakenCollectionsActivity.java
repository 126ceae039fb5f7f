/*
 * Activity for the "/test/error/mistakencollections" route that hosts MistakenCollectionsFragment
 * in the fragmentContainer of the shared work layout.
 */
package com.belvitro.homework.test.error;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.homework.R;

@Route(path = "/test/error/mistakencollections")
public class MistakenCollectionsActivity extends BaseActivityN {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        if (getIntent() != null) {
            MistakenCollectionsFragment mMistakenCollectionsFragment = MistakenCollectionsFragment.newInstance();
            // replace runs on every onCreate, so after recreation a new fragment instance takes
            // the container in place of any restored one.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, mMistakenCollectionsFragment).commit();
        }
    }
}
