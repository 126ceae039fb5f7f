/*
 * Renders a question's options as a vertical list of rows whose background shapes join into one
 * rounded block, and marks the option named by the answer letter with an error shape. The answer
 * is passed in the constructor; convert runs for each row, first choosing the start, centre or end
 * shape from the row's position and then overriding it for the row whose index matches the letter.
 */
package com.belvitro.homework.work.primary.question.choice;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoiceResultAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    //    传个答案树和选择
    String mAnswer;

    public ChoiceResultAdapter(List<String> data,String answer,String correct) {
        super(R.layout.item_option,data);
        this.mAnswer=answer;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder holder = super.createBaseViewHolder(view);
        // AutoUtils.auto scales the inflated row's dimensions to the screen before it is bound.
        AutoUtils.auto(view);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mTv = helper.getView(R.id.item_option_tv);
        View mLine = helper.getView(R.id.item_option_line);
        mTv.setText(item);
//        得到当前条目的位置
        int layoutPosition = helper.getLayoutPosition();
//        数据源只有1条时隐藏分隔线
        if (getData().size() == 1) {
            mLine.setVisibility(View.GONE);
        } else {
            mLine.setVisibility(View.VISIBLE);
            // With four options, row 0 gets the start shape, rows 1 and 2 the centre shape, and
            // row 3 the end shape with its divider hidden.
            if (layoutPosition == 0) {
                mTv.setBackgroundResource(R.drawable.choice_start_do);
            } else if (layoutPosition == getData().size() - 1) {
                mTv.setBackgroundResource(R.drawable.choice_end_do);
                mLine.setVisibility(View.GONE);
            } else {
                mTv.setBackgroundResource(R.drawable.choice_center_do);
            }
//                设置各种背景颜色
            int wrong = -1;
            // Letters A to D map to row indexes 0 to 3; any other answer leaves wrong at -1, so no
            // row is marked.
            switch (mAnswer){
                case "A":
                    wrong=0;
                    break;
                case "B":
                    wrong=1;
                    break;
                case "C":
                    wrong=2;
                    break;
                case "D":
                    wrong=3;
                    break;
            }

            // This runs after the position shape so that it overrides it. Row 0 gets the start
            // error shape, the last row the end one, and the rows between the centre one.
            switch (wrong) {
                case 0:
                    if (layoutPosition==0) {
                        mTv.setBackgroundResource(R.drawable.choice_start_bg_error);
                    }
                    break;
                case 1:
                    if (layoutPosition==1) {
                        // A marked row that is also the last one keeps the end outline: answer B
                        // with two options gives row 1 choice_end_bg_error.
                        mTv.setBackgroundResource(layoutPosition == getData().size() - 1 ? R.drawable.choice_end_bg_error : R.drawable.choice_center_backgroung_wrong);
                    }
                    break;
                case 2:
                    if (layoutPosition==2) {
                        mTv.setBackgroundResource(layoutPosition == getData().size() - 1 ? R.drawable.choice_end_bg_error : R.drawable.choice_center_backgroung_wrong);
                    }
                    break;
                case 3:
                    if (layoutPosition==3) {
                        mTv.setBackgroundResource(layoutPosition == getData().size() - 1 ? R.drawable.choice_end_bg_error : R.drawable.choice_center_backgroung_wrong);
                    }
                    break;
            }
        }
    }
}
