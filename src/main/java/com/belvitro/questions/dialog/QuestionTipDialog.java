/*
 * A reusable prompt with a close view, a title, a message and one or two buttons. The button row
 * depends on the strings given at construction. With no first label the row is hidden; with only a
 * first label, one button is styled as the right-hand one; with both labels, two buttons show. A
 * button tap calls its listener if one is set and otherwise dismisses. The public setters change
 * views bound in onCreate, so they work only after onCreate has run, for example after show().
 */
package com.belvitro.questions.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.questions.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 通用的dialog
 *
 */
public class QuestionTipDialog extends Dialog {

    private Context context;
    /**
     * Left or sole button label; whether it is empty decides if the button row shows at all.
     */
    private String first;
    /**
     * Right button label; when empty, the second button is hidden.
     */
    private String second;
    /**
     * 关闭按钮
     */
    private AutoRelativeLayout tip_x;
    /**
     * 标题
     */
    private AutoLinearLayout tip_title;
    private TextView tv_tip_title;
    private TextView tv_tip_title_gold;
    /**
     * 提示
     */
    private AutoLinearLayout tip_tip;
    private TextView tv_tip_tip;
    private TextView tv_tip_tip_gold;
    /**
     * 按钮总的
     */
    private AutoLinearLayout tip_button;
    /**
     * 左边按钮
     */
    private TextView tip_first;
    /**
     * 右边按钮
     */
    private TextView tip_second;

    /**
     * 自定义监听
     */
    public interface OnFirstListener {
        void onFirst(QuestionTipDialog dialog);
    }

    public interface OnSecondListener {
        void onSecond(QuestionTipDialog dialog);
    }

    private OnFirstListener onFirstListener;

    public OnFirstListener getOnFirstListener() {
        return onFirstListener;
    }

    public void setOnFirstListener(OnFirstListener onFirstListener) {
        this.onFirstListener = onFirstListener;
    }

    public OnSecondListener getOnSecondListener() {
        return onSecondListener;
    }

    public void setOnSecondListener(OnSecondListener onSecondListener) {
        this.onSecondListener = onSecondListener;
    }

    private OnSecondListener onSecondListener;

    public QuestionTipDialog(@NonNull Context context) {
        super(context);
    }

    public QuestionTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public QuestionTipDialog(@NonNull Context context, int themeResId, String first) {
        super(context, themeResId);
        this.context = context;
        this.first = first;
    }

    public QuestionTipDialog(@NonNull Context context, int themeResId, String first, String second) {
        super(context, themeResId);
        this.context = context;
        this.first = first;
        this.second = second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_tipdialog);
        tip_x = (AutoRelativeLayout) this.findViewById(R.id.question_tip_x);
        tip_title = (AutoLinearLayout) this.findViewById(R.id.question_tip_title);
        tv_tip_title = (TextView) this.findViewById(R.id.question_tip_tv_title);
        tv_tip_title_gold = (TextView) this.findViewById(R.id.question_tv_tip_title_gold);
        tip_tip = (AutoLinearLayout) this.findViewById(R.id.question_tip_tip);
        tv_tip_tip = (TextView) this.findViewById(R.id.question_tv_tip_tip);
        tv_tip_tip_gold = (TextView) this.findViewById(R.id.question_tv_tip_tip_gold);
        tip_button = (AutoLinearLayout) this.findViewById(R.id.question_tip_button);
        tip_first = (TextView) this.findViewById(R.id.question_tip_first);
        tip_second = (TextView) this.findViewById(R.id.question_tip_second);

        // The back key and outside taps cannot close the dialog. Only the close view, once
        // visible, or the button handlers end it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        /**
         * 返回关闭
         */
        tip_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        /**
         * first为空时隐藏按钮区域；second为空时只显示first
         */
        if (StringUtils.isEmpty(first)) {
            tip_button.setVisibility(View.GONE);
        } else {
            tip_button.setVisibility(View.VISIBLE);
        }
        // The text is set even when the row is hidden, so the button holds the label either way.
        tip_first.setText(first);

        // With a single button, first takes the right-hand background and white text. With two
        // buttons, first takes the left background and grey text beside the second button.
        if (StringUtils.isEmpty(second)) {
            tip_second.setVisibility(View.GONE);
            tip_first.setBackgroundResource(R.drawable.bg_question_tip_right);
            // ARGB values: 0xffffffff is opaque white and 0xff999999 is opaque grey.
            tip_first.setTextColor(0xffffffff);
        } else {
            tip_second.setVisibility(View.VISIBLE);
            tip_second.setText(second);
            tip_first.setBackgroundResource(R.drawable.bg_question_tip_left);
            tip_first.setTextColor(0xff999999);
        }


        tip_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default dismiss, so the listener must close the
                // dialog itself if it wants it closed.
                if (onFirstListener != null) {
                    onFirstListener.onFirst(QuestionTipDialog.this);
                }else{
                    dismiss();
                }
            }
        });

        tip_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSecondListener != null) {
                    onSecondListener.onSecond(QuestionTipDialog.this);
                }else{
                    dismiss();
                }
            }
        });



    }

    /**
     * 隐藏标题
     */
    public void hideTitle() {
        // This and the setters below touch views assigned in onCreate; calling them before that
        // throws NullPointerException.
        tip_title.setVisibility(View.GONE);
    }


    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Shows the title row again, undoing an earlier hideTitle.
        tip_title.setVisibility(View.VISIBLE);
        tv_tip_title.setText(title);
    }

    /**
     * 设置内容
     *
     * @param tip
     */
    public void setTip(String tip) {
        tv_tip_tip.setText(tip);
    }

    /**
     * 设置标题背景
     *
     * @param bg
     */
    public void setFirstBg(int bg) {
        // Changes the background of the title text view to the given drawable resource id.
        tv_tip_title.setBackgroundResource(bg);
    }

    /**
     * 标题显示金额
     *
     * @param str
     */
    public void showTitleGole(String str) {
        // The gold view stays as the layout defines it until this makes it visible.
        tv_tip_title_gold.setVisibility(View.VISIBLE);
        tv_tip_title_gold.setText(str);

    }

    /**
     * 内容显示金额
     *
     * @param str
     */
    public void showTipGole(String str) {
        tv_tip_tip_gold.setVisibility(View.VISIBLE);
        tv_tip_tip_gold.setText(str);
    }

    /**
     * 显示关闭
     */
    public void showX() {
        // Only reveals the close view; no shown code hides it, so its starting visibility comes
        // from the layout.
        tip_x.setVisibility(View.VISIBLE);
    }

}
