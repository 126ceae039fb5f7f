/*
 * Shows the image carried by a sticky StateBean, opens a payment screen on a tap and closes on the
 * delete view. onCreate sets the layout, binds the image view and registers with EventBus.
 * Registering delivers the sticky bean to getTwoImage on the main thread, and onDestroy
 * unregisters. getTwoImage loads the image whatever the user state. Only the follow-up event
 * depends on the state.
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

import com.bumptech.glide.Glide;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.HomeChineseBean;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * Title: vip到期业务
 * </p>
 */

public class VipExpireActivity extends Activity {
    @BindView(R.id.vip_expire_image)
    ImageView vip_expire_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_expire);

        ButterKnife.bind(this);

        // Comes after bind because the sticky bean may be delivered inside this call and
        // getTwoImage uses vip_expire_image.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTwoImage(HomeChineseBean.StateBean data) {
        // The image loads for every state. Only the "vipInform" post below is conditional.
        Glide.with(this).load(data.getImg()).into(vip_expire_image);

        // For user state 1, a sticky "vipInform" EventBean is posted so subscribers that register
        // later still receive it.
        if (data.getUserstate() == 1) {
            EventBus.getDefault().postSticky(new EventBean("vipInform"));
        }
    }

    @OnClick({R.id.vip_expire_image, R.id.vip_expire_image_delete})
    public void onclick(View view) {
        if (view.getId() == R.id.vip_expire_image) {
            // A stored value of "1" chooses NewPayActivity. Anything else, including no stored
            // value, chooses TotalPayActivity.
            if ("1".equals(SharedObj.getString(this, "isqudao", null))) {
                startActivity(new Intent(this, NewPayActivity.class));
            } else {
                startActivity(new Intent(VipExpireActivity.this, TotalPayActivity.class));
            }
            // Closes this screen so that it is not left under the payment screen.
            finish();
        } else if (view.getId() == R.id.vip_expire_image_delete) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Zero animation ids remove the transition when this screen leaves.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops deliveries to getTwoImage and releases the bus's reference to the activity.
        EventBus.getDefault().unregister(this);
    }
}
