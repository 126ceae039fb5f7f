/*
 * Renders each question group of a paper as a section with a numbered heading and a nested list of
 * its questions. convert derives a label from the row's layout position and writes the heading
 * with the group's title and count. It then builds a fresh NewQuestionAdapter over the item's
 * question list for the inner RecyclerView. When the inner adapter reports a deletion, the group's
 * count drops by one. The heading is then rewritten, or at zero the whole group row is removed.
 */
package com.belvitro.homework.examination.constitute;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.belvitro.homework.question.NewQuestionAdapter;
import com.belvitro.homework.work.primary.result.TestPrimaryWork;

import java.util.List;

public class ConstituteAdapter extends BaseQuickAdapter<TestPrimaryWork, BaseViewHolder> {

    private Context context;
    private int select_type;
    /**
     * Scratch value rewritten on every bind and read only through the local copy taken in convert.
     */
    private String index = null;

    public ConstituteAdapter(Context context, @Nullable List<TestPrimaryWork> data, int select_type) {
        super(R.layout.recy_layout_constitute, data);
        this.context = context;
        this.select_type = select_type;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final TestPrimaryWork item) {

        final int layoutPosition = helper.getLayoutPosition();
        // Positions 0 to 11 map to the Chinese numerals one to twelve, each followed by an
        // enumeration comma. Any later position gets no prefix; for example, position 2 gives "三、"
        // and position 12 gives an empty label.
        if (layoutPosition == 0) {
            index = "一、";
        } else if (layoutPosition == 1) {
            index = "二、";
        } else if (layoutPosition == 2) {
            index = "三、";
        } else if (layoutPosition == 3) {
            index = "四、";
        } else if (layoutPosition == 4) {
            index = "五、";
        } else if (layoutPosition == 5) {
            index = "六、";
        } else if (layoutPosition == 6) {
            index = "七、";
        } else if (layoutPosition == 7) {
            index = "八、";
        } else if (layoutPosition == 8) {
            index = "九、";
        } else if (layoutPosition == 9) {
            index = "十、";
        } else if (layoutPosition == 10) {
            index = "十一、";
        } else if (layoutPosition == 11) {
            index = "十二、";
        } else {
            index = "";
        }
        // keep this section's label; the field is overwritten when other rows are bound
        final String itemIndex = index;
        // The heading is the prefix, then the title, then the count in parentheses; for example,
        // position 0 with title A and 5 questions gives "一、A(共5题)".
        helper.setText(R.id.recy_constitute_text, itemIndex + item.getTitle() + "(共" + item.getNum() + "题)");

        RecyclerView recy_constitute_recy = helper.getView(R.id.recy_constitute_recy);
        // A new layout manager and inner adapter are created on every bind, so the nested list
        // always reflects the item currently bound to this row.
        recy_constitute_recy.setLayoutManager(new LinearLayoutManager(context));
        NewQuestionAdapter newQuestionAdapter = new NewQuestionAdapter(context, select_type, item.getQuestionBeanList());
        recy_constitute_recy.setAdapter(newQuestionAdapter);

        newQuestionAdapter.setOnDeleteClick(new NewQuestionAdapter.OnDeleteClick() {
            @Override
            public void getPosition(int position) {
                // For example, a count of 1 becomes 0 here, and the else branch then removes this
                // section.
                item.setNum(item.getNum() - 1);
                if (item.getNum() > 0) {
                    helper.setText(R.id.recy_constitute_text, itemIndex + item.getTitle() + "(共" + item.getNum() + "题)");
                } else {
                    // Reads the holder's layout position at delete time rather than at bind time,
                    // so earlier removals do not make it remove the wrong row.
                    remove(helper.getLayoutPosition());
                }
            }
        });


    }
}
