package com.belvitro.shopping.pay.book;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belvitro.base.base.BaseActivityN;
import com.belvitro.shopping.R;

/**
 * Hosts BookPayFragment for the book whose id comes in the "curriculum_id" extra, under a title
 * bar with a back button.
 */
public class BookPayActivity extends BaseActivityN {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_bookpay);
        BookPayFragment fragment = BookPayFragment.newInstance(getIntent().getStringExtra("curriculum_id"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View v) {
        onBackPressed();
    }
}
