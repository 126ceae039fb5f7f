/*
 * Finishes a sign-in that starts outside the app: init reads the "appToken" extra and asks
 * HePresenter to fetch the user's roles, and the presenter later calls back through HeView. On
 * success, setAlias registers a JPush alias and skip2Main opens MainActivity. skip2Login wipes the
 * stored login and returns to LoginNewActivity, and showErrorTips shows a notice whose button
 * exits the app. Failed alias registrations are retried through mHandler, which shares
 * mAliasCallback and count with the callback, and onDestroy drops any retry still queued.
 */
package com.belvitro.chinesestudy.he.gansu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.main.MainActivity;

import java.util.Set;

public class HeActivity extends BaseActivityA<HeView,HePresenter> implements HeView {
    /**
     * Failed alias attempts so far; it is never reset, so the retry cap covers the whole life of
     * the activity.
     */
    private int count = 0;
    private String appToken;
    private String userType;

    private TagAliasCallback mAliasCallback;//极光推送的异步回调，主要通知别名
    private final int MSG_SET_ALIAS = 1001;//别名异步类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he);
    }

    @Override
    protected void onDestroy() {
        // Drops queued alias retries so none of them fires after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            try {
                appToken = getIntent().getStringExtra("appToken");
                // The presenter delivers results on the main thread (observeOn), so they arrive
                // after init returns, and mAliasCallback below is already set when setAlias uses
                // it.
                presenter.getUserInfofromGansu(appToken, userType);
                mAliasCallback = new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> set) {
                        if (code == 0) {
                            Log.i("JPushAlias", "设置别名成功");
                            SharedObj.setAlias(HeActivity.this, alias);
                        } else {
                            // Each failure queues another attempt 20000 ms later. Trace: the first
                            // failure makes count 1, and the fifth makes count 5 and removes the
                            // attempt it just queued, so at most four delayed retries run.
                            mHandler.sendMessageDelayed(
                                    mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 20);
                            count++;
                            Log.i("JPushAlias", "设置别名失败code:" + code + ",第" + count + "次重试");
                            if (count >= 5) {
                                mHandler.removeMessages(MSG_SET_ALIAS);
                                Log.i("JPushAlias", "设置别名彻底失败");
                            }
                        }
                    }
                };
            } catch (Exception e) {
                // Any exception while reading the extra or starting the request closes the screen.
                finish();
            }
        } else {
            finish();
        }
    }

    @NonNull
    @Override
    public HePresenter createPresenter() {
        return new HePresenter(HeActivity.this);
    }

    //handler线程，主要通知别名
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the alias that the callback passed to obtainMessage.
            String alias = (String) msg.obj;
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(App.getContext(), alias, mAliasCallback);
                    break;
            }
        }
    };

    @Override
    public void setAlias(String alias) {
        // Skips the JPush call when the alias matches the one saved after the last successful
        // registration.
        if (!alias.equals(SharedObj.getAlias(HeActivity.this))) {
            JPushInterface.setAlias(App.getContext(), alias, mAliasCallback);
        }
    }

    @Override
    public void skip2Main() {
        ToastUtil.show(R.string.login_succeed);
        Intent intent = new Intent(HeActivity.this, MainActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
        // Finishing keeps this screen out of the back stack behind MainActivity.
        finish();
    }

    @Override
    public void skip2Login() {
        ToastUtil.show("获取用户失败");
        // Clears the saved login flag and cookie before opening the login screen, so the stored
        // session is not reused; push is then stopped and the saved day count reset to 0.
        SharedObj.setLog(this, false);
        SharedObj.setCookie(this, "");
        Intent intent = new Intent(this, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // 取消Jpush推送
        JPushInterface.stopPush(App.getContext());
        SharedObj.setDay(HeActivity.this, 0);
        finish();
    }

    @Override
    public void showErrorTips(String msg) {
        TipDialog tipDialog = new TipDialog(HeActivity.this, R.style.dialog_notitle4, "知道了");
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听返回按键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        tipDialog.setTitle("尊敬的学生用户您好");
        tipDialog.setTip(msg);
        tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog dialog) {
                App.getInstance().exit();
            }
        });

    }
}
