/*
 * Screen with no interaction of its own that turns tokens handed over by another app into a login.
 * init chooses a flow from the "fromapp" extra: "heczapp" sends access_token and open_id to
 * HePresenter.getUserInfofromHebei, and anything else sends appToken and userType to
 * getUidandLogin. The presenter answers through HeView: setAlias registers the user id as a JPush
 * alias, skip2Main or skip2Login leave this screen, and showErrorTips shows a dialog that blocks
 * the back key. A main-thread Handler retries failed alias registrations after a delay; destroy
 * cancels pending retries.
 */
package com.belvitro.chinesestudy.he;

import android.annotation.SuppressLint;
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
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.main.MainActivity;

import java.util.Set;

public class HeActivity extends BaseActivityA<HeView, HePresenter> implements HeView {
    private String appToken;
    private String userType;
    private String fromapp;
    private final int MSG_SET_ALIAS = 1001;
    /**
     * Counts failed alias attempts for the life of this activity; a success does not reset it.
     */
    private int count = 0;
    private TagAliasCallback mAliasCallback;
    @SuppressLint("HandlerLeak")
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
        // Drops any queued alias retry so none fires after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void init() {
        if (null != getIntent()) {
            try {
                fromapp = getIntent().getStringExtra("fromapp");
            }catch (Exception e){}

            // Only the exact value "heczapp" picks the Hebei flow; a missing or different value
            // falls through to the appToken flow.
            if(!StringUtils.isEmpty(fromapp)&&"heczapp".equals(fromapp)){
                try {
                    appToken = getIntent().getStringExtra("access_token");
                    userType= getIntent().getStringExtra("open_id");
                }catch (Exception e){}
                presenter.getUserInfofromHebei(appToken,userType);
            }else {
                try {
                    appToken = getIntent().getStringExtra("appToken");
                    userType = getIntent().getStringExtra("userType");
                }catch (Exception e){}

                presenter.getUidandLogin(appToken, userType);
            }
            // setAlias uses this callback, so it has to be assigned before the presenter's login
            // response reaches setAlias.
            mAliasCallback = new TagAliasCallback() {

                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    switch (code) {
                        // Code 0 stores the alias, so a later setAlias with the same uid skips the
                        // call.
                        case 0:
                            Log.i("JPushAlias", "设置别名成功");
                            SharedObj.setAlias(HeActivity.this, alias);
                            break;
                        default:
                            String logs = "设置别名失败code:" + code;
                            // Schedules a retry after 1000 * 20 = 20000 ms, before the count check
                            // runs.
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 20);
                            count++;
                            logs += ",第" + count + "次重试";
                            Log.i("JPushAlias", logs);
                            // On the fifth failure the retry queued just above is removed, so five
                            // failures stop the attempts; failures one to four each leave a retry
                            // queued.
                            if (count >= 5) {
                                mHandler.removeMessages(MSG_SET_ALIAS);
                                logs = "设置别名彻底失败";
                                Log.i("JPushAlias", logs);
                            }
                            break;
                    }
                }

            };
        } else finish();

    }

    @NonNull
    @Override
    public HePresenter createPresenter() {
        return new HePresenter(this);
    }

    @Override
    public void setAlias(String uid) {
        // Skips the call when uid matches the stored alias; uid must be non-null because equals is
        // called on it.
        if (!uid.equals(SharedObj.getAlias(this)))
            JPushInterface.setAlias(App.getContext(), uid, mAliasCallback);
    }

    @Override
    public void skip2Main() {
        ToastUtil.show(R.string.login_succeed);
        Intent intent = new Intent(HeActivity.this, MainActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void skip2Login() {
        ToastUtil.show("获取用户失败");
        // Stored user info is cleared before the login screen opens; CLEAR_TOP reuses a login
        // activity already in the task.
        CommonUtil.clearUserInfo();
        Intent intent = new Intent(HeActivity.this, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorTips() {
        TipDialog dialog = new TipDialog(this, R.style.dialog_notitle4, "知道了");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Back presses with repeat count 0 are consumed, so the dialog cannot be closed with back
        // or by touching outside it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        dialog.setTitle("尊敬的学生用户您好");
        dialog.setTip("为了给您带来更好的服务体验，请登录和教育web端：http://edu.portal.example/xxt/ " +
                "，完善个人资料，认证手机号，即可下载使用语文同步学。");
        // The dialog's only button exits the whole app.
        dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog dialog) {
                App.getInstance().exit();
            }
        });
    }
}
