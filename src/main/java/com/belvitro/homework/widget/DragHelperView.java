/*
 * Wraps one inflated answer item inside a LinearLayout and exposes the item's answer text and the
 * layout params of the RelativeLayout that holds that text. Every constructor ends in init, so the
 * answer TextView and the star ImageView are in place however the view is created.
 */
package com.belvitro.homework.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;

public class DragHelperView extends LinearLayout{

    private TextView tvAnswer;
    private ImageView ivStar;

    public DragHelperView(Context context) {
        super(context);
        init(context);
    }

    public DragHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DragHelperView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * The item is inflated with a null root, so its own root layout attributes are dropped, and
     * addView gives it this LinearLayout's default params. Calling init a second time would add a
     * second item.
     */
    public void init(Context context){
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.work_item_work_primary_drag_answer_type_1, null);
        tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
        tvAnswer.setSelected(true);
        ivStar = (ImageView) itemView.findViewById(R.id.iv_star);
        addView(itemView);
    }

    /**
     * 设置内容
     */
    public void setText(CharSequence text) {
        // Empty text is ignored, so the previous answer stays on screen. The argument must not be
        // null, because toString is called on it.
        if(!StringUtils.isEmpty(text.toString())){
            tvAnswer.setText(text);
        }
    }
    /**
     * 得到文本内容
     */
    public String getText() {
        // Returns the shown text with surrounding whitespace trimmed, so "  cat " reads back as
        // "cat".
        return tvAnswer.getText().toString().trim();
    }


    /**
     * 设置显示组件的 LayoutParams
     */
    public void setTextViewLayoutParams(ViewGroup.LayoutParams params){
        ((RelativeLayout)tvAnswer.getParent()).setLayoutParams(params);
    }

    /**
     * Reads the params of the text's direct parent, which must be a RelativeLayout or the cast
     * fails.
     */
    public ViewGroup.LayoutParams getTextViewLayoutParams(){
        return ((RelativeLayout)tvAnswer.getParent()).getLayoutParams();
    }
}
