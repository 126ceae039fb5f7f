/*
 * A general prompt dialog with a title, a tip line, up to two text buttons and a close icon.
 * Constructor arguments supply the button labels. onCreate inflates the layout and shows the
 * second button only when a second label was given; otherwise it hides that button and restyles
 * the first as a single confirm button. Each button calls its registered listener with the dialog
 * itself, or dismises the dialog when none is set, so a listener that wants the dialog closed must
 * dismiss it. The setters use views found in onCreate, so they work only after the dialog has been
 * created, such as after show().
 */
package com.belvitro.homework.examination.constitute;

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

/**
 * 提示框
 */

public class TipConstiuteDialog extends Dialog {
    private Context context;
    private TextView tv_title, tv_tip, tv_one, tv_two;
    private ImageView iv_cancel;
    private String first, second;

    /**
     * Listener changes apply on the next tap, since the click handlers read the field when the
     * click happens.
     */
    public void setOnFirstClickListening(OnFirstClickListening onFirstClickListening) {
        firstClickListening = onFirstClickListening;
    }

    public void setOnSecondClickListening(OnSecondClickListening onSecondClickListening) {
        secondClickListening = onSecondClickListening;
    }

    private OnFirstClickListening firstClickListening;
    private OnSecondClickListening secondClickListening;

    public OnFirstClickListening getFirstClickListening() {
        return firstClickListening;
    }

    public OnSecondClickListening getSecondClickListening() {
        return secondClickListening;
    }

    public TipConstiuteDialog(Context context) {
        super(context);

        // Only this constructor keeps the context. It leaves both labels null, so the first button
        // keeps the layout's text and the second button is hidden.
        this.context = context;
    }

    public TipConstiuteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Supplying two labels gives the two-button form.
     */
    public TipConstiuteDialog(Context context, int themeResId, String first, String second) {
        super(context, themeResId);
        this.first = first;
        this.second = second;
    }

    /**
     * Always uses dialog_notitle4 as the theme, whatever themeResId is passed. The single label
     * goes to the first button, giving the one-button form.
     */
    public TipConstiuteDialog(Context context, int themeResId, String only) {
        super(context, R.style.dialog_notitle4);
        this.first = only;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        tv_title = (TextView) findViewById(R.id.dialog_tip_tv_title);
        tv_tip = (TextView) findViewById(R.id.dialog_tip_tv_tip);
        tv_one = (TextView) findViewById(R.id.dialog_tip_tv_one);
        tv_two = (TextView) findViewById(R.id.dialog_tip_tv_two);
        iv_cancel = (ImageView) findViewById(R.id.dialog_tip_iv_cancel);

        // An empty or null first label keeps the layout's default text on the first button.
        if (!StringUtils.isEmpty(first)) tv_one.setText(first);
        if (!StringUtils.isEmpty(second)) {
            tv_two.setText(second);
        } else {
            // With no second label, tv_two is removed and tv_one takes the dialog_yes background;
            // the one-label constructor always ends up here.
            tv_two.setVisibility(View.GONE);
            tv_one.setBackgroundResource(R.drawable.dialog_yes);
        }
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstClickListening == null) {
                    dismiss();
                } else {
                    firstClickListening.onClickListening(TipConstiuteDialog.this);
                }
            }
        });
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondClickListening == null) {
                    dismiss();
                } else {
                    secondClickListening.onClickListening(TipConstiuteDialog.this);
                }
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleSize(int size) {
        // size is on the AutoLayout design scale. It is converted to pixels for the current screen
        // width, which is why the unit is COMPLEX_UNIT_PX.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setTitleColor(int colorId) {
        // Takes a resolved colour value, not a colour resource id.
        tv_title.setTextColor(colorId);
    }

    public void hideTitle() {
        tv_title.setVisibility(View.GONE);
    }

    public void setTip(String tip) {
        // An empty or null tip hides the line instead of showing blank text. A later non-empty tip
        // sets the text but does not make the line visible again.
        if (StringUtils.isEmpty(tip)) tv_tip.setVisibility(View.GONE);
        else tv_tip.setText(tip);
    }

    public void setTipSize(int size) {
        tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
    }

    public void setTipColor(int colorId) {
        tv_tip.setTextColor(colorId);
    }

    public void hideFirstButton() {
        tv_one.setVisibility(View.GONE);
    }

    public void setFirstBg(int resId) {
        tv_one.setBackgroundResource(resId);
    }

    public void setSecondBg(int resId) {
        tv_two.setBackgroundResource(resId);
    }

    public void setFirstText(String text) {
        tv_one.setText(text);
    }

    public void setSecondText(String text) {
        tv_two.setText(text);
    }

    /**
     * Makes the close icon visible. The icon dismisses the dialog directly without calling either
     * listener.
     */
    public void showX() {
        iv_cancel.setVisibility(View.VISIBLE);
    }

    public interface OnFirstClickListening {
        void onClickListening(TipConstiuteDialog tipConstiuteDialog);
    }

    public interface OnSecondClickListening {
        void onClickListening(TipConstiuteDialog tipConstiuteDialog);
    }
}
