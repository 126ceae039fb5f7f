package com.belvitro.base.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.R;

/**
 * 通用错误布局: an icon over one or two lines of text, for empty and error states. Subclasses
 * choose another layout through getLayoutRes; it must hold the same three ids.
 */
public class ErrorLayout extends FrameLayout {
    private ImageView ivTips;
    private TextView tvTips;
    private TextView tvSubTips;

    public ErrorLayout(Context context) {
        this(context, null);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        ivTips = (ImageView) findViewById(R.id.error_iv_tips);
        tvTips = (TextView) findViewById(R.id.error_tv_tips);
        tvSubTips = (TextView) findViewById(R.id.error_tv_sub_tips);
    }

    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.base_layout_error;
    }

    /**
     * Shows the empty state with the given message.
     */
    public void showEmpty(String str) {
        changeTipsIcon(R.mipmap.nianji_wu);
        changeTipsTextView(str, "");
    }

    /**
     * Shows the error state with the given message.
     */
    public void showError(String str) {
        changeTipsIcon(R.mipmap.icon_cuowu);
        changeTipsTextView(str, "");
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void changeTipsIcon(@DrawableRes int resId) {
        ivTips.setImageResource(resId);
    }

    /**
     * An empty second line is hidden.
     */
    public void changeTipsTextView(String tips, String subTips) {
        tvTips.setText(tips);
        tvSubTips.setText(subTips);
        tvSubTips.setVisibility(TextUtils.isEmpty(subTips) ? View.GONE : View.VISIBLE);
    }

    public void changeTipsTextViewColor(int color) {
        tvTips.setTextColor(color);
    }
}
