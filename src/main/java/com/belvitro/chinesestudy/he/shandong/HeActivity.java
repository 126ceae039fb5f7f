/*
 * Runs one sign-in from the intent extras. init reads the token and type and asks the presenter to
 * resolve and log in the user, and the presenter later calls setAlias and skip2Main on this
 * screen. setAlias registers the user id as a JPush alias through mAliasCallback, and each failure
 * reposts the request through mHandler 20 seconds later; onDestroy clears the handler so no retry
 * outlives the screen.
 */
package com.belvitro.chinesestudy.he.shandong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.main.MainActivity;

import java.util.Set;

public class HeActivity extends BaseActivityA<HeView,HePresenter> implements HeView {
    private String token, type = "1";

    private TagAliasCallback mAliasCallback;
    private final int MSG_SET_ALIAS = 1001;
    /**
     * Counts failed alias attempts across every retry; the callback stops rescheduling once it
     * reaches 5.
     */
    private int count = 0;

    /**
     * Built with the activity, so its messages run on the creating thread; each MSG_SET_ALIAS
     * carries the alias string in obj and repeats the registration with the same callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(App.getContext(), (String) msg.obj, mAliasCallback);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            token = getIntent().getStringExtra("token");
            type = getIntent().getStringExtra("type");
            // A missing or empty type falls back to "1", so the request is not sent with an empty
            // type.
            if (StringUtils.isEmpty(type)) {
                type = "1";
            }
            presenter.getUserInfoShangdong(token, type);

            // Assigned after the request starts, but setAlias and the handler both hand this field
            // to JPush, so it has to be in place before the login chain reaches setAlias.
            mAliasCallback = new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    if (code != 0) {
                        // Trace: the first attempt fails, count becomes 1 and a retry is queued
                        // 20000 ms later; when the fourth retry fails, count reaches 5 and
                        // removeMessages drops the retry just queued, for five attempts in all.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 20);
                        count++;
                        Log.i("JPushAlias", "设置别名失败code:" + code + ",第" + count + "次重试");
                        if (count >= 5) {
                            mHandler.removeMessages(MSG_SET_ALIAS);
                            Log.i("JPushAlias", "设置别名彻底失败");
                        }
                    } else {
                        Log.i("JPushAlias", "设置别名成功");
                        // Storing the alias lets setAlias skip registration on a later login with
                        // the same id.
                        SharedObj.setAlias(HeActivity.this, alias);
                    }

                }
            };
        } else {
            finish();
        }
    }

    @NonNull
    @Override
    public HePresenter createPresenter() {
        return new HePresenter(this);
    }

    @Override
    public void setAlias(String alias) {
        // alias must be non-null, since equals is called on it.
        if (!alias.equals(SharedObj.getAlias(this))){
            JPushInterface.setAlias(App.getContext(), alias, mAliasCallback);
        }
    }

    @Override
    public void skip2Main() {
        ToastUtil.show(R.string.login_succeed);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
        finish();
    }
}
