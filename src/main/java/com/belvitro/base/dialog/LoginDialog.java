/*
 * Shows a dialog with a title, an optional tip line, one or two text buttons and a close icon, all
 * inflated from a layout in onCreate. Button labels passed to the constructors are applied when
 * the dialog is created. If no second label is given, the second button is hidden and the first
 * takes a single-button background. Each button either hands the dialog to its registered listener
 * or, with no listener, dismisses it. The setters that touch views use fields assigned in
 * onCreate, so they only work once the dialog has been created, for example after show().
 */
package com.belvitro.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.R;
import com.belvitro.base.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class LoginDialog extends Dialog{

    private TextView tv_title;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_tip;
    private ImageView iv_cancel;// 取消按 钮

    /**
     * Label for the first button; null or empty leaves the layout's own text in place.
     */
    private String first;
    /**
     * Label for the second button; when null or empty, the second button is hidden at creation
     * time.
     */
    private String second;

    private Context context;

    /**
     * Optional handler for the first button. When it is set, the click code does not call dismiss,
     * so closing the dialog becomes the handler's job.
     */
    private OnFirstClickListening firstClickListening;

    private OnSecondClickListening secondClickListening;


    public void setOnFirstClickListening(OnFirstClickListening firstClickListening) {
        this.firstClickListening = firstClickListening;
    }

    public void setOnSecondClickListening(OnSecondClickListening secondClickListening) {
        this.secondClickListening = secondClickListening;
    }

    public OnFirstClickListening getFirstClickListening() {
        return firstClickListening;
    }

    public OnSecondClickListening getSecondClickListening() {
        return secondClickListening;
    }

    public LoginDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoginDialog(Context context, int themeResId, String first, String second) {
        super(context, themeResId);
        this.first = first;
        this.second = second;
    }

    public LoginDialog(Context context, int themeResId, String first) {
        super(context, themeResId);
        this.first = first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_login);

        tv_title = (TextView) findViewById(R.id.dialog_tip_tv_title);
        tv_tip = (TextView) findViewById(R.id.dialog_tip_tv_tip);
        tv_one = (TextView) findViewById(R.id.dialog_tip_tv_one);
        tv_two = (TextView) findViewById(R.id.dialog_tip_tv_two);
        iv_cancel = (ImageView) findViewById(R.id.dialog_tip_iv_cancel);

        // The labels are read only here, so the constructor strings take effect once, at creation;
        // later changes go through setFirstText and setSecondText.
        if (!StringUtils.isEmpty(first)){
            tv_one.setText(first);
        }
        if (!StringUtils.isEmpty(second)){
            tv_two.setText(second);
        }else{
            tv_two.setVisibility(View.GONE);
            // With only one button left, the first button gets the dialog_yes background instead
            // of the layout's default.
            tv_one.setBackgroundResource(R.drawable.dialog_yes);
        }

        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the button just closes the dialog. A listener receives this
                // dialog and must call dismiss itself if the dialog should close.
                if (firstClickListening == null){
                    dismiss();
                }else{
                    firstClickListening.onClickListening(LoginDialog.this);
                }
            }
        });

        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondClickListening == null){
                    dismiss();
                }else {
                    secondClickListening.onClickListening(LoginDialog.this);
                }
            }
        });

        // The close icon dismisses whether or not any button listeners are set.
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    // 设置标题的字体大小--
    @SuppressWarnings("deprecation")
    public void setTitleSize(int size) {
        // The size is scaled by AutoUtils.getPercentWidthSize against the screen width and then
        // applied as raw pixels (COMPLEX_UNIT_PX), so no further density scaling is added on top.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
    }

    // 设置标题
    @SuppressWarnings("deprecation")
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    //设置标题颜色
    public void setTitleColor(int color) {
        tv_title.setTextColor(color);
    }

    // 隐藏标题
    @SuppressWarnings("deprecation")
    public void hideTitle() {
        tv_title.setVisibility(View.GONE);
    }

    /**
     * An empty or null tip hides the tip line. A non-empty tip sets the text but does not make a
     * hidden line visible again, so a call with empty text followed by one with text leaves the
     * tip hidden.
     */
    public void setTip(String tip){
        if (StringUtils.isEmpty(tip)){
            tv_tip.setVisibility(View.GONE);
        }else{
            tv_tip.setText(tip);
        }
    }

    public void setTipSize(int size) {
        // Uses the same width-based scaling and raw-pixel unit as setTitleSize.
        tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
    }

    //设置提示颜色
    public void setTipColor(int color) {
        tv_tip.setTextColor(color);
    }

    public void hideFirstButton() {
        tv_one.setVisibility(View.GONE);
    }

    public void setFirstBg(int id) {
        tv_one.setBackgroundResource(id);
    }

    public void setSecondBg(int id) {
        tv_two.setBackgroundResource(id);
    }

    public void setFirstText(String first){
        tv_one.setText(first);
    }

    public void setSecondText(String second){
        tv_two.setText(second);
    }

    /**
     * Makes the close icon visible; nothing here hides it again, so otherwise its visibility comes
     * from the layout.
     */
    public void showX(){
        iv_cancel.setVisibility(View.VISIBLE);
    }

    /**
     * Separate callback types for the two buttons let a caller register only one of them; both
     * receive the dialog so the handler can dismiss it.
     */
    public interface OnFirstClickListening{
        void onClickListening(LoginDialog dialog);
    }

    public interface OnSecondClickListening{
        void onClickListening(LoginDialog dialog);
    }
}
