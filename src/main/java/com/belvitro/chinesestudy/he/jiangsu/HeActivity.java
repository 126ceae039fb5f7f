/*
 * Turns the app token and user type from the launching intent into a signed-in session by handing
 * them to HePresenter, then acts on the presenter's callbacks: it opens the main screen, falls
 * back to the login screen, or shows an error dialog that can only close the app. After login it
 * also registers the user id as a JPush alias, skipping the call when the stored alias already
 * matches and retrying failed registrations through delayed handler messages.
 */
package com.belvitro.chinesestudy.he.jiangsu;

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

public class HeActivity extends BaseActivityA<HeView, HePresenter> implements HeView {

    private String appToken;
    private String userType;
    /**
     * Message code for an alias retry; mAliasCallback posts it and mHandler consumes it.
     */
    private final int MSG_SET_ALIAS = 1001;
    private TagAliasCallback mAliasCallback;
    /**
     * Failed alias attempts for this activity instance; it is never reset, so the retry limit
     * covers all failures combined.
     */
    private int count = 0;
    /**
     * Replays the alias registration; msg.obj carries the alias string that the failed attempt
     * used.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(App.getContext(), (String) msg.obj,
                            mAliasCallback);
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
        // Drops any pending alias retry so none fires against JPush after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void init() {
        if (null == getIntent()) {
            finish();
        } else {
            try {
                // Either extra may be null; both are passed to the presenter unchanged.
                appToken = getIntent().getStringExtra("appToken");
                userType = getIntent().getStringExtra("userType");

                presenter.getUserInfofromJiangsu(appToken, userType);

                // Built once per init and shared by setAlias and every retry, so success and
                // failure handling are the same for each attempt.
                mAliasCallback = new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String name, Set<String> tags) {
                        if (code != 0) {//设置失败重试
                            // Each failure queues a retry 20 seconds later. On the fifth failure
                            // count reaches 5 and the message just queued is removed, so at most
                            // four retries follow the first attempt.
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, name), 1000 * 20);
                            count++;
                            Log.i("JPushAlias", "设置别名失败code:" + code + ",第" + count + "次重试");
                            if (count >= 5) {
                                mHandler.removeMessages(MSG_SET_ALIAS);
                                Log.i("JPushAlias", "设置别名彻底失败");
                            }
                        } else {
                            Log.i("JPushAlias", "设置别名成功");
                            SharedObj.setAlias(HeActivity.this, name);
                        }
                    }
                };

            } catch (Exception e) {
                finish();
            }
        }
    }


    @NonNull
    @Override
    public HePresenter createPresenter() {
        return new HePresenter(this);
    }

    @Override
    public void setAlias(String alias) {
        // Registers only when the alias differs from the one saved on the last success; alias must
        // not be null here.
        if (!alias.equals(SharedObj.getAlias(HeActivity.this))) {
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

    @Override
    public void skip2Login() {
        ToastUtil.show("获取用户失败");
        // Clears the logged-in flag and cookie so the login screen starts without a session.
        SharedObj.setLog(this, false);
        SharedObj.setCookie(this, "");
        Intent intent = new Intent(this, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        JPushInterface.stopPush(App.getContext());//停止接收推送
        SharedObj.setDay(this, 0);
        finish();
    }


    @Override
    public void showErrorTips(String message) {
        TipDialog dialog = new TipDialog(HeActivity.this, R.style.dialog_notitle4, "知道了");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the first back key press so the dialog cannot be dismissed that way and
                // the user has to press its button.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialog.setTitle("尊敬的学生用户您好");
        dialog.setTip(message);
        dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog dialog) {
                // The dialog's only button exits the app rather than closing the dialog.
                App.getInstance().exit();
            }
        });
    }
}
