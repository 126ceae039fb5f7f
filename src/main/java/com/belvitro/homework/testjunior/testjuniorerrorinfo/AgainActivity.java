/*
 * Hosts a TestJuniorFragment in its "again" mode: onCreate reads the "ids" and "wr_id" string
 * extras from the launching intent and passes them, with the literal mode string, into the
 * fragment it adds to the fragmentContainer view.
 */
package com.belvitro.homework.testjunior.testjuniorerrorinfo;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.homework.R;
import com.belvitro.homework.testjunior.TestJuniorFragment;

@Route(path = "/testjunior/testjuniorerrorinfo/again")
public class AgainActivity extends BaseActivityN {

    private String ids;
    private String wr_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_again);
        ids = getIntent().getStringExtra("ids");
        wr_id = getIntent().getStringExtra("wr_id");
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, TestJuniorFragment.newInstance("again", ids, wr_id)).commit();
    }
}
