/*
 * Shows a fixed grid of ten grade labels and reports the tapped index to a listener. Index 0 means
 * all grades, and indexes 1 to 9 are grades one to nine. The highlighted cell is not stored in the
 * dialog: the adapter compares each position with the grade read through
 * SharedObj.getQuestionGrade. A caller that saves a new grade therefore has to make the grid
 * redraw to show it. The dialog never dismisses itself; the listener receives the dialog so it
 * can.
 */
package com.belvitro.questions.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.belvitro.base.utils.SharedObj;
import com.belvitro.questions.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择年级
 *
 */
public class ChangeGradeDialog extends Dialog {

    private GridView gridView;
    private Context context;
    /**
     * Created before lists exists. This works because the grid only asks it for counts and views
     * after onCreate has filled lists and called setAdapter.
     */
    private ChangeGradeAdapter adapter = new ChangeGradeAdapter();
    private List<String> lists;

    /**
     * 自定义一个监听
     *
     */
    public interface OnGradeClickListener {
        /**
         * pos is the grid position, the same index used in lists and compared against the stored
         * grade.
         */
        void onGrade(ChangeGradeDialog dialog, int pos);
    }


    /**
     * When null, taps on the grid do nothing.
     */
    private OnGradeClickListener onGradeClickListener;

    public ChangeGradeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    /**
     * 对外公开的方法设置监听
     *
     * @param onGradeClickListener
     */
    public void setOnGradeClickListener(OnGradeClickListener onGradeClickListener) {
        this.onGradeClickListener = onGradeClickListener;
    }

    public ChangeGradeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_dialog_change_grage);
        gridView = (GridView) this.findViewById(R.id.dialog_question_change_grade_gv);
        // The order of these additions defines the index passed to onGrade; for example, position
        // 3 is grade three.
        lists = new ArrayList<>();
        lists.add("全部年级");
        lists.add("一年级");
        lists.add("二年级");
        lists.add("三年级");
        lists.add("四年级");
        lists.add("五年级");
        lists.add("六年级");
        lists.add("七年级");
        lists.add("八年级");
        lists.add("九年级");
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog stays open after a tap unless the listener closes it.
                if (onGradeClickListener != null) {
                    onGradeClickListener.onGrade(ChangeGradeDialog.this, position);
                }
            }
        });
    }

    class ChangeGradeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View v = convertView;
            if (v == null) {
                viewHolder = new ViewHolder();
                v = LayoutInflater.from(context).inflate(R.layout.questions_item_changegrade, parent, false);
                viewHolder.tv_grade = (TextView) v.findViewById(R.id.item_changegrade_tv);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }
            // The stored grade is read again for every cell on each getView call. For example, a
            // stored 0 selects and bolds the all-grades cell.
            if (SharedObj.getQuestionGrade(context) == position) {
                viewHolder.tv_grade.setSelected(true);
                viewHolder.tv_grade.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                viewHolder.tv_grade.setSelected(false);
                viewHolder.tv_grade.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            viewHolder.tv_grade.setText(lists.get(position));
            return v;
        }

        class ViewHolder {
            TextView tv_grade;
        }
    }


}
