/*
 * Shows match-question strings as text buttons, keeping one selected flag per row in mSelectedList
 * and one current row index. convert draws the current row with a middle-state background and
 * every other row with the selector background in its stored selected state. updateButton,
 * setButtonChecked and setCurrentSelectedIndex change that state and then rebind all rows. The
 * flag list is exposed and replaceable, so selections can be saved and restored by the owner.
 */
package com.belvitro.homework.dodo.question.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchQuestionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means no current row, which no layout position matches.
     */
    private int mCurrentSelectedIndex = -1;
    // 保存每一项的选中状态
    private List<Boolean> mSelectedList = new ArrayList<>();

    public MatchQuestionAdapter(List<String> data) {
        super(R.layout.item_fragment_question_match, data);
        // Filled to the data size because convert looks up each row's flag by its layout position.
        for (int i = 0; i < data.size(); i++) {
            mSelectedList.add(false);
        }
    }

    public MatchQuestionAdapter(List<String> data, boolean isSelected) {
        super(R.layout.item_fragment_question_match, data);
        for (int i = 0; i < data.size(); i++) {
            mSelectedList.add(isSelected);
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View convertView) {
        BaseViewHolder viewHolder = super.createBaseViewHolder(convertView);
        AutoUtils.auto(convertView);
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.btn_question_content, item);
        TextView btn = (TextView) holder.getView(R.id.btn_question_content);
        int position = holder.getLayoutPosition();
        // Resetting the background on every bind clears the middle-state background from a
        // recycled view that was the current row.
        btn.setBackgroundResource(R.drawable.selector_match_question_backgroud);
        if (mCurrentSelectedIndex == position) {
            btn.setBackgroundResource(R.drawable.work_macth_or_judge_background_middle_status);
        } else {
            btn.setSelected(mSelectedList.get(position));
        }
    }

    // 选中一个，再变为未选中
    public void updateButton(int position) {
        // 点击变换状态
        mSelectedList.set(position, !mSelectedList.get(position));
        // A toggle, not a set: a second call on the same position reverts the flag.
        notifyDataSetChanged();
    }

    // 直接改变状态（true）
    public void setButtonChecked(int position) {
        mSelectedList.set(position, true);
        notifyDataSetChanged();
    }

    // 设置当前选中
    public void setCurrentSelectedIndex(int position) {
        this.mCurrentSelectedIndex = position;
        // -1 clears the current row and changes no flag; an index past the list is stored but
        // never flagged. With 4 items, setCurrentSelectedIndex(2) marks flag 2 true, and it stays
        // true after the current index changes.
        if (mSelectedList.size() > position && position != -1)
            mSelectedList.set(position, true);
        notifyDataSetChanged();
    }

    public List<Boolean> getmSelectedList() {
        return mSelectedList;
    }

    public void setmSelectedList(List<Boolean> mSelectedList) {
        this.mSelectedList = mSelectedList;
        // The caller's list becomes the adapter's state without a copy and must hold one entry per
        // row.
        notifyDataSetChanged();
    }
}
