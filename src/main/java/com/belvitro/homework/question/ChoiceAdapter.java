/*
 * Shows option strings as a segmented strip of tappable cells, giving the first and last cells
 * their own backgrounds and hiding the divider after the last. setThisPosition marks one cell as
 * chosen and rebinds the whole list, and convert then swaps in a filled background and white text
 * for that cell. Taps are not handled here; each is forwarded as a position to the OnItemClick set
 * through setOnItemClick.
 */
package com.belvitro.homework.question;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnItemClick onItemClick;
    /**
     * Chosen cell index; -1 matches no layout position, so nothing is highlighted until
     * setThisPosition is called.
     */
    private int thisPosition = -1;

    public ChoiceAdapter(List<String> listData) {
        super(R.layout.item_option, listData);
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        // A full rebind is needed because both the previously chosen cell and the new one change
        // their look.
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // Runs the autolayout library's AutoUtils.auto on each newly created item view before it
        // is bound.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        TextView tv_answer = baseViewHolder.getView(R.id.item_option_tv);
        View view_line = baseViewHolder.getView(R.id.item_option_line);
        tv_answer.setText(s);
        // Captured at bind time; the click listener below reports this value, not a position
        // looked up at tap time.
        final int layoutPosition = baseViewHolder.getLayoutPosition();

        // With one option the cell is both first and last, so it gets a single background and no
        // divider. Example: three options give position 0 the start background, 1 the center one
        // and 2 the end one with its divider hidden.
        if (getData().size() == 1) {
            view_line.setVisibility(View.GONE);
            tv_answer.setBackgroundResource(R.drawable.choice_once_background_white);
        } else {
            view_line.setVisibility(View.VISIBLE);
            if (layoutPosition == 0) {
                tv_answer.setBackgroundResource(R.drawable.choice_start_do);
            } else if (layoutPosition == getData().size() - 1) {
                tv_answer.setBackgroundResource(R.drawable.choice_end_do);
                view_line.setVisibility(View.GONE);
            } else {
                tv_answer.setBackgroundResource(R.drawable.choice_center_do);
            }
        }

        tv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.getData(layoutPosition);
                }
            }
        });

        // Chosen styling runs after the default styling and overrides its background, so it must
        // stay after it.
        if (thisPosition == layoutPosition) {
            tv_answer.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            if (getData().size() == 1) {
                tv_answer.setBackgroundResource(R.drawable.choice_start_background);
            } else {
                if (layoutPosition == 0) {
                    tv_answer.setBackgroundResource(R.drawable.choice_start_background);
                } else if (layoutPosition == getData().size() - 1) {
                    tv_answer.setBackgroundResource(R.drawable.choice_end_background);
                } else {
                    tv_answer.setBackgroundResource(R.color.color_f7d);
                }
            }
        } else {
            tv_answer.setTextColor(mContext.getResources().getColor(R.color.color_f77));
        }
    }

    public interface OnItemClick {
        void getData(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
