/*
 * Signs a user in from one of two entry flows, chosen in init by the "fromapp" extra. The
 * "heczapp" value sends access_token and open_id to getUserInfofromHebei; anything else sends
 * appToken and userType to getUidandLogin. The presenter then calls setAlias and skip2Main on
 * success, or showErrorTips for a 400 result. skip2Login clears the stored session and opens the
 * login screen. Alias retries run through mHandler and mAliasCallback, at most five attempts 20
 * seconds apart, and are cleared in onDestroy.
 */
package com.belvitro.chinesestudy.he.yunnan;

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
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.main.MainActivity;

import java.util.Set;

public class HeActivity extends BaseActivityA<HeView, HePresenter> implements HeView {
    /**
     * In the heczapp flow, userType holds the open_id.
     */
    private String appToken, userType;

    private TagAliasCallback mAliasCallback;
    private final int MSG_SET_ALIAS = 1001;
    /**
     * Shared by all alias retries; the fifth failure cancels the pending retry.
     */
    private int count = 0;

    /**
     * Each MSG_SET_ALIAS carries the alias in obj and retries the registration with
     * mAliasCallback.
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
            String fromapp = getIntent().getStringExtra("fromapp");
            // Only the exact value "heczapp" picks the access_token/open_id flow; a missing or
            // different value falls to the appToken flow.
            if (!StringUtils.isEmpty(fromapp) && "heczapp".equals(fromapp)) {
                appToken = getIntent().getStringExtra("access_token");
                userType = getIntent().getStringExtra("open_id");
                presenter.getUserInfofromHebei(appToken, userType);
            } else {
                appToken = getIntent().getStringExtra("appToken");
                userType = getIntent().getStringExtra("userType");
                presenter.getUidandLogin(appToken, userType);
            }

            // setAlias and the handler both pass this field to JPush, so it has to be set before
            // the presenter's login chain calls setAlias.
            mAliasCallback = new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    if (code != 0) {
                        // A failure queues a retry 20000 ms later. When count reaches 5, the retry
                        // just queued is removed.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 20);
                        count++;
                        Log.i("JPushAlias", "设置别名失败code:" + code + ",第" + count + "次重试");
                        if (count >= 5) {
                            mHandler.removeMessages(MSG_SET_ALIAS);
                            Log.i("JPushAlias", "设置别名彻底失败");
                        }
                    } else {
                        Log.i("JPushAlias", "设置别名成功");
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
        // alias must be non-null; the call is skipped when it matches the alias stored after the
        // last successful registration.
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

    @Override
    public void skip2Login() {
        ToastUtil.show("获取用户失败");
        // Clears the login flag, cookie and day counter and stops push before finishing, so the
        // login screen starts without a stored session. FLAG_ACTIVITY_CLEAR_TOP drops any screens
        // above an existing LoginNewActivity.
        SharedObj.setLog(this, false);
        SharedObj.setCookie(this, "");
        Intent intent = new Intent(this, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        JPushInterface.stopPush(App.getContext());
        SharedObj.setDay(this, 0);
        finish();
    }

    @Override
    public void showErrorTips() {
        TipDialog dialog = new TipDialog(this, R.style.dialog_notitle, "知道了");
        dialog.show();
        // The dialog cannot be closed by touching outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes Back events with repeat count 0, so Back does not dismiss the dialog
                // and its button listener, which exits the app, ends it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
                    return true;
                }
                return false;
            }
        });
        dialog.setTitle("尊敬的学生用户您好");
        dialog.setTip("为了给您带来更好的服务体验，请登录和教育web端："
                + "http://www.gx.10086.cn/xxt/" + " ，完善个人资料，认证手机号，即可下载使用语文同步学。");

        dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog tipDialog) {
                App.getInstance().exit();
            }
        });
    }
}
