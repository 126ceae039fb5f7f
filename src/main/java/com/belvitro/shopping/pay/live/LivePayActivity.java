package com.belvitro.shopping.pay.live;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.shopping.R;

/**
 * Hosts LivePayFragment for the course whose id comes in the "curriculum_id" extra and whose type
 * comes in "type"; the fragment has its own title bar with a back button.
 */
@Route(path = "/shopping/pay/live/livepay")
public class LivePayActivity extends BaseActivityN {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_livepay);
        LivePayFragment fragment = LivePayFragment.newInstance(getIntent().getStringExtra("curriculum_id"), getIntent().getStringExtra("type"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
