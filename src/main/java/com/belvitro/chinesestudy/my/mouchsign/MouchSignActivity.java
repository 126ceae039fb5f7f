/*
 * Shows the user's monthly subscription record and lets the user cancel it. loadData asks the
 * presenter for the record, which comes back through setData. The cancel text opens a chain of two
 * dialogs that ends in presenter.appalipay_unsign, and its success arrives in cancleSucc. That
 * method shows the end date and, once its dialog is dismissed, clears the stored is-sign flag,
 * notifies other screens and closes.
 */
package com.belvitro.chinesestudy.my.mouchsign;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.utils.EventBean;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.HomeEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.PayMonchCancleDialog;
import com.belvitro.chinesestudy.dialog.PayTipDialog;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class MouchSignActivity extends BaseActivity<LinearLayout, MouchSign, MouchSignView, MouchSignPresenter>
        implements MouchSignView {
    @BindView(R.id.mouchsign_time)
    TextView mouchsignTime;
    @BindView(R.id.mouchsign_thirdtype)
    TextView mouchsignThirdtype;
    @BindView(R.id.mouchsign_old_price)
    TextView mouchsignOldPrice;
    @BindView(R.id.mouchsign_price)
    TextView mouchsignPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mouchsign);
        tvTitle.setText("会员管理");

    }

    @Override
    @NonNull
    public MouchSignPresenter createPresenter() {
        return new MouchSignPresenter();
    }

    @Override
    public void setData(MouchSign data) {
        // The format uses the default locale and time zone. The seconds string is parsed as a long
        // and multiplied in long arithmetic, e.g. "1500000000" becomes 1500000000000 ms; a null or
        // non-numeric value throws NumberFormatException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // smo_cretime is in seconds
        mouchsignTime.setText(format.format(Long.parseLong(data.getSmo_cretime()) * 1000));
        // Only the exact string "2" selects the first label; any other code, including null, falls
        // to the second.
        if ("2".equals(data.getSmo_thirdType())) {
            mouchsignThirdtype.setText("微信");
        } else {
            mouchsignThirdtype.setText("支付宝");
        }
        mouchsignPrice.setText("￥ " + data.getSmo_price());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getData(pullToRefresh);
    }

    @OnClick({R.id.mouchsign_cancle,R.id.mouchsign__text_cancle, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.mouchsign__text_cancle:
                // Cancelling takes two steps: closing this first dialog opens a confirmation, and
                // only that confirmation's first button sends the unsign request.
                final PayMonchCancleDialog dialog = new PayMonchCancleDialog(MouchSignActivity.this, R.style.dialog_notitle4);
                dialog.show();
                dialog.setOnCloseListener(new PayMonchCancleDialog.OnCloseListener() {
                    @Override
                    public void OnClose(PayMonchCancleDialog dialog) {
                        dialog.dismiss();
                        final PayTipDialog dialog1 = new PayTipDialog(MouchSignActivity.this, R.style.dialog_notitle, "忍痛关闭", "考虑一下");
                        dialog1.show();
                        dialog1.setTitle("真的要取消包月吗？取消后下个月开始无法享受VIP权限了");
                        dialog1.setOnFirstClickListener(new PayTipDialog.OnFirstClickListener() {
                            @Override
                            public void onFirst(PayTipDialog dialog2) {
                                // The request goes out before the dialog is dismissed; its result
                                // arrives later through cancleSucc or an error toast.
                                presenter.appalipay_unsign();
                                dialog1.dismiss();
                            }
                        });

                    }
                });
                break;
        }
    }

    @Override
    public void cancleSucc(String validTo) {
        final PayTipDialog dialog = new PayTipDialog(MouchSignActivity.this,R.style.dialog_notitle,"好的");
        dialog.show();
        dialog.setTitle("已取消包月");
        dialog.showIcon();
        dialog.setTip("下个月开始将不再自动扣费\n本次vip有限期至"+validTo);
        // The state changes are tied to dismissal, which runs however the dialog closes, so they
        // happen only after the message has been shown.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                // The stored flag is cleared first, then an EventBus event, the activity result
                // and an RxBus event reach other screens; setResult precedes finish() so the
                // caller receives it.
                SharedObj.setIsSign(MouchSignActivity.this, false);
                EventBus.getDefault().post(new EventBean("is_sign_no"));
                setResult(10201);
                RxBus.getInstance().post(new HomeEvent());
                finish();
            }
        });
    }
}
