/*
 * Shows an image to users whose state is -1 and sends a tap on it to a payment screen. onCreate
 * sets the layout, binds the views and then registers with the default EventBus. Registering hands
 * any sticky StateBean to getImage on the main thread, and onDestroy unregisters. On a tap, the
 * stored "isqudao" flag picks NewPayActivity or TotalPayActivity, and the screen closes. The
 * delete view closes the screen without opening anything.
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
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.HomeChineseBean;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoVipActivity extends Activity {
    @BindView(R.id.no_vip_image)
    ImageView no_vip_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_vip);
        ButterKnife.bind(this);
        // This must come after ButterKnife.bind. A sticky bean already posted is delivered during
        // register, and getImage writes into no_vip_image, which is null until bound.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getImage(HomeChineseBean.StateBean stateBean) {
        // Only state -1 loads an image. For any other state, or a null image, the view keeps what
        // the layout gave it.
        if (stateBean.getUserstate() == -1) {
            if (stateBean.getImg() != null)
                Glide.with(this).load(stateBean.getImg()).into(no_vip_image);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.no_vip_image, R.id.no_vip_image_delete})
    public void onclick(View view) {
        if (view.getId() == R.id.no_vip_image) {
            // "1".equals(...) sends a missing value (the default null) to the else branch instead
            // of throwing.
            if ("1".equals(SharedObj.getString(this, "isqudao", null))) {
                startActivity(new Intent(this, NewPayActivity.class));
            } else {
                startActivity(new Intent(NoVipActivity.this, TotalPayActivity.class));
            }
            // Finishing after the start removes this screen from the back stack, so Back from the
            // payment screen does not return here.
            finish();
        } else if (view.getId() == R.id.no_vip_image_delete) {
            finish();
        }

    }

    @Override
    protected void onPause() {
        // Passing 0, 0 before super.onPause turns off the exit animation for this screen.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
