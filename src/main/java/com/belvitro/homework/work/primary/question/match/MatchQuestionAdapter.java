/*
 * Renders each string of a match question as a button in a list and tracks which buttons are
 * marked. In editable mode, a per-position boolean list drives each button's selected look, and
 * one "current" index gets its own middle-status background. In read-only mode, every button is
 * gray and the flag list is never read. Callers change the state through updateButton,
 * setButtonChecked, setCurrentSelectedIndex or setmSelectedList, and each of these redraws the
 * whole list.
 */
package com.belvitro.homework.work.primary.question.match;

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
     * Seeds one false flag per item so that convert can index the flags by layout position; the
     * flag list has to stay as long as the data.
     */
    public MatchQuestionAdapter(List<String> data) {
        super(R.layout.work_item_fragment_question_match, data);
        mSelectedList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            mSelectedList.add(false);
        }
    }

    boolean isSelected;

    /**
     * Does not create the flag list; with isSelected true, convert takes only its read-only
     * branch, which never reads the flags.
     */
    public MatchQuestionAdapter(List<String> data, boolean isSelected) {
        super(R.layout.work_item_fragment_question_match, data);
        this.isSelected = isSelected;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // Applies AutoLayout sizing once per newly inflated item view, not on every bind.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.btn_question_content, item);
        TextView textView = helper.getView(R.id.btn_question_content);
        if (isSelected) {
            // 只读展示：统一使用灰色背景
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.work_macth_background_gray));
        } else {
            int layoutPosition = helper.getLayoutPosition();
            // The selector is set first so the selected flag picks its look; the current index
            // then overrides it. With current index 2 and flags [true, false, true], item 2 shows
            // the middle status, item 0 looks selected and item 1 looks plain.
            textView.setBackgroundResource(R.drawable.work_selector_match_question_background);
            if (mCurrentSelectedIndex == layoutPosition) {
                textView.setBackgroundResource(R.drawable.work_bg_match_question_middle_status);
            } else {
                textView.setSelected(mSelectedList.get(layoutPosition));
            }
        }
    }

    public void updateButton(int position) {
        // A toggle, so a second call for the same position clears the mark again.
        mSelectedList.set(position, !mSelectedList.get(position));
        notifyDataSetChanged();
    }

    public void setButtonChecked(int position) {
        mSelectedList.set(position, true);
        notifyDataSetChanged();
    }

    public void setCurrentSelectedIndex(final int position) {
        mCurrentSelectedIndex = position;
        // The index is stored even when it is out of range or -1, but only a valid index is also
        // marked in the flag list.
        if (mSelectedList.size() > mCurrentSelectedIndex && mCurrentSelectedIndex != -1) {
            mSelectedList.set(position, true);
        }
        notifyDataSetChanged();
    }

    private List<Boolean> mSelectedList;

    /**
     * -1 means no item is current.
     */
    private int mCurrentSelectedIndex = -1;

    public void setmSelectedList(List<Boolean> mSelectedList) {
        // The list is replaced by reference, and its size must cover every data position because
        // convert indexes it by layout position.
        this.mSelectedList = mSelectedList;
        notifyDataSetChanged();
    }
}
