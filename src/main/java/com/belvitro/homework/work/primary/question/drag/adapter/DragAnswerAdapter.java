/*
 * Shows each candidate answer of a drag question as a text chip with a star marker, built by
 * BaseQuickAdapter from a list of DragQuestionDragString holders. The selected flag on each holder
 * drives the text view's selected state, its text colour and whether the star shows. To redraw a
 * chip, a caller changes the flag and refreshes the adapter.
 */
package com.belvitro.homework.work.primary.question.drag.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 拖拽备选答案 的适配器
 */

public class DragAnswerAdapter extends BaseQuickAdapter<DragAnswerAdapter.DragQuestionDragString, BaseViewHolder> {
    public DragAnswerAdapter(List<DragQuestionDragString> datas) {
        super(R.layout.work_item_work_primary_drag_answer_type_1, datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // AutoUtils.auto rescales the inflated item's sizes to the screen once, when each holder
        // is created, so convert need not do it on every bind.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, DragQuestionDragString item) {
        TextView tv_answer = helper.getView(R.id.tv_answer);
        ImageView iv_star = helper.getView(R.id.iv_star);
        // The selected state is set first and then read back, so the colour chosen below always
        // matches that state.
        tv_answer.setSelected(item.isSelected());
        if (tv_answer.isSelected()) {
            tv_answer.setTextColor(mContext.getResources().getColor(R.color.color_fff));
        } else {
            tv_answer.setTextColor(mContext.getResources().getColor(R.color.color_f4f));
        }

        // Words whose length by StringUtils.getChineseLength is at most 2 get two spaces on each
        // side; for example, a 2-character word is shown as 6 characters, which widens short
        // chips.
        int chineseLength = StringUtils.getChineseLength(item.getWords());
        if (chineseLength <= 2) {
            helper.setText(R.id.tv_answer, "  " + item.getWords()   + "  ");
        } else {
            helper.setText(R.id.tv_answer, item.getWords());
        }

        if (item.isSelected()) {
            iv_star.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the star's space in the layout, so the chip does not shift when its
            // selection toggles.
            iv_star.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mutable holder for one answer word and whether that word is currently selected.
     */
    public static class DragQuestionDragString {
        boolean selected;
        String words;

        public DragQuestionDragString(boolean selected, String words) {
            this.selected = selected;
            this.words = words;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
