/*
 * Shows a payment notice and is reachable through the router path "/main/vip". It subscribes to
 * HomeChinese.StateBean, a different type from the other screens' HomeChineseBean.StateBean, so
 * only sticky posts of that type reach getImage. onCreate binds the view before registering, and
 * onDestroy unregisters. The image is the only click target, and it leads to NewPayActivity or
 * TotalPayActivity depending on the stored "isqudao" flag.
 */
package com.belvitro.chinesestudy.newpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.HomeChinese;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * Title:通知vip付费
 * </p>
 */
@Route(path = "/main/vip")
public class VipInformActivity extends Activity {
    @BindView(R.id.vip_inform_image)
    ImageView vip_inform_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_inform);
        ButterKnife.bind(this);
        // Registering delivers a sticky bean at once, so the view must already be bound.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getImage(HomeChinese.StateBean stateBean) {
        // The isalert flag, not the user state, decides whether to load. A null image is skipped.
        if (stateBean.isIsalert()) {
            if (stateBean.getImg() != null)
                Glide.with(this).load(stateBean.getImg()).into(vip_inform_image);

        }
    }

    @OnClick(R.id.vip_inform_image)
    public void onclick(View view) {
        if (view.getId() == R.id.vip_inform_image) {
            // Only the exact value "1" picks NewPayActivity. A missing value falls to
            // TotalPayActivity.
            if ("1".equals(SharedObj.getString(this, "isqudao", null))) {
                startActivity(new Intent(this, NewPayActivity.class));
            } else {
                startActivity(new Intent(VipInformActivity.this, TotalPayActivity.class));
            }
            // Finishing removes the notice so that Back does not return to it.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops sticky deliveries and frees the bus's reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // Zero ids cancel the exit animation.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
