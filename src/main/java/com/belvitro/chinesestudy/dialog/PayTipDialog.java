/*
 * Shows a non-cancellable payment prompt with one or two text buttons, plus an optional icon,
 * title and tip line. The button captions come in through the constructors, and onCreate decides
 * from them whether one or two buttons appear. Taps go to the optional first or second listener,
 * or dismiss the dialog when none is set. The title, icon and tip setters only take effect once
 * onCreate has looked up the views.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PayTipDialog extends Dialog {

    /**
     * Both listeners are optional; if one is set, it must dismiss the dialog itself, because its
     * button then skips the default dismiss.
     */
    private OnFirstClickListener onFirstClickListener;
    private OnSecondClickListener onSecondClickListener;
    private ImageView pay_tv_tip_title_icon;
    private TextView pay_tip_tv_title;
    private AutoLinearLayout pay_tip_tip;
    private TextView pay_tv_tip_tip;
    private TextView pay_tip_first;
    private TextView pay_tip_second;
    /**
     * Button captions; second is left null by the two- and three-argument constructors, which
     * makes the dialog show a single button.
     */
    private String first;
    private String second;

    public PayTipDialog(@NonNull Context context) {
        super(context);

    }

    public PayTipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public PayTipDialog(@NonNull Context context, @StyleRes int themeResId, String first) {
        super(context, themeResId);
        this.first = first;
    }

    public PayTipDialog(@NonNull Context context, @StyleRes int themeResId, String first, String second) {
        super(context, themeResId);
        this.first = first;
        this.second = second;
    }

    public void setOnFirstClickListener(OnFirstClickListener onFirstClickListener) {
        this.onFirstClickListener = onFirstClickListener;
    }

    public void setOnSecondClickListener(OnSecondClickListener onSecondClickListener) {
        this.onSecondClickListener = onSecondClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paytip);
        // Both back presses and outside touches are blocked, so a button is the only way to close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);


        pay_tv_tip_title_icon = (ImageView) findViewById(R.id.pay_tv_tip_title_icon);
        pay_tip_tv_title = (TextView) findViewById(R.id.pay_tip_tv_title);
        pay_tip_tip = (AutoLinearLayout) findViewById(R.id.pay_tip_tip);
        pay_tv_tip_tip = (TextView) findViewById(R.id.pay_tv_tip_tip);


        pay_tip_first = (TextView) findViewById(R.id.pay_tip_first);
        pay_tip_second = (TextView) findViewById(R.id.pay_tip_second);


        // With first "OK" and no second, the first button is hidden and "OK" goes on the second
        // button, so that lone button reports through OnSecondClickListener.
        if (StringUtils.isEmpty(second)) {
            pay_tip_first.setVisibility(View.GONE);
            pay_tip_second.setText(first);
        } else {
            pay_tip_first.setText(first);
            pay_tip_second.setText(second);
        }

        pay_tip_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap just closes the dialog.
                if (onFirstClickListener != null)
                    onFirstClickListener.onFirst(PayTipDialog.this);
                else
                    PayTipDialog.this.dismiss();
            }
        });
        pay_tip_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSecondClickListener != null) {
                    onSecondClickListener.OnSecond(PayTipDialog.this);
                } else
                    PayTipDialog.this.dismiss();
            }
        });
    }


    /**
     * 显示标题图标
     */
    public void showIcon() {
        // The views are found only in onCreate, which runs on first show, so calls made before
        // then are silently ignored.
        if (pay_tv_tip_title_icon != null) pay_tv_tip_title_icon.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        if (pay_tip_tv_title != null) pay_tip_tv_title.setText(title);

    }

    /**
     * 显示并设置提示
     */
    public void setTip(String tip) {
        // Reveals the tip container and fills its text together; both views must already exist.
        if (pay_tip_tip != null && pay_tv_tip_tip != null) {
            pay_tip_tip.setVisibility(View.VISIBLE);
            pay_tv_tip_tip.setText(tip);
        }

    }


    /**
     * onFirst receives the dialog so the caller can dismiss it or update it.
     */
    public interface OnFirstClickListener {
        void onFirst(PayTipDialog dialog);
    }

    public interface OnSecondClickListener {
        void OnSecond(PayTipDialog dialog);
    }
}
