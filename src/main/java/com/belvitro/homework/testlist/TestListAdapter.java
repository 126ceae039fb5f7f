/*
 * Fills a RecyclerView with test papers. setList appends TestListBean items, and onBindViewHolder
 * hands each item and its position to ViewHolder.getData. getData writes the name, question count,
 * expiry, completion or accuracy, and status styling into the row. Row, delete and download taps
 * are reported through one OnTestClickListener, set with setOnTestClickListener; without a
 * listener every tap is ignored. deleteList removes an item and rebinds the rows after it so their
 * stored positions stay correct.
 */
package com.belvitro.homework.testlist;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;

import java.util.ArrayList;
import java.util.List;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.ViewHolder> {
    public Context context;
    public List<TestListBean> list;//试卷数据
    private OnTestClickListener onTestClickListener;

    public TestListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so two calls with three items each give six rows; a null or
     * empty list adds nothing but still triggers a full refresh.
     */
    public void setList(List<TestListBean> listBeans) {
        if (listBeans != null && listBeans.size() != 0) {
            list.addAll(listBeans);
        }
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recy_test_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row's delete listener captures this position, so it stays valid only until the list
        // changes and the row is rebound.
        holder.getData(list.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once in the constructor, while getData sets every listener again on
     * each bind, so a recycled row never keeps an old item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView recy_test_text_name;
        private final TextView recy_test_text_time;
        private final TextView recy_test_text_not_done;
        private final TextView recy_test_text_precision;
        private final TextView recy_test_text_number;
        private final TextView recy_test_text_;
        private final ImageView recy_test_image_past;
        private final ImageView recy_test_image_down;
        private final Button recy_test_button_delete;
        private final ConstraintLayout recy_test_list_con;

        public ViewHolder(View inflate) {
            super(inflate);
            recy_test_text_name = inflate.findViewById(R.id.recy_test_text_name);
            recy_test_text_number = inflate.findViewById(R.id.recy_test_text_number);
            recy_test_text_not_done = inflate.findViewById(R.id.recy_test_text_not_done);
            recy_test_text_time = inflate.findViewById(R.id.recy_test_text_time);
            recy_test_text_ = inflate.findViewById(R.id.recy_test_text_time);
            recy_test_text_precision = inflate.findViewById(R.id.recy_test_text_precision);
            recy_test_image_past = inflate.findViewById(R.id.recy_test_image_past);
            recy_test_image_down = inflate.findViewById(R.id.recy_test_image_down);
            recy_test_button_delete = inflate.findViewById(R.id.recy_test_button_delete);
            recy_test_list_con = inflate.findViewById(R.id.recy_test_list_con);
        }

        /**
         * Requires non-null paper_name and over_time, because length() and split are called on
         * them.
         */
        public void getData(TestListBean testListBean, Context context, int i) {
            //截取字符
            if (testListBean.getPaper_name().length() > 10) {
                // A 12-character name shows its first 10 characters followed by "..."; names of 10
                // or fewer characters show unchanged.
                String substring = testListBean.getPaper_name().substring(0, 10);
                recy_test_text_name.setText(substring + "...");
            } else {
                recy_test_text_name.setText(testListBean.getPaper_name());
            }
            recy_test_text_number.setText("(共" + testListBean.getQuestion_number() + "题)");
            // Only the text before the first space is shown, so a value of the form "A B" shows
            // only "A"; without a space the whole string is kept.
            String[] split = testListBean.getOver_time().split(" ");
            recy_test_text_time.setText("有效期至" + split[0]);
            // isdone "0" shows the not-done label; any other value, null included, shows the
            // accuracy, for example rpercent "85" as "85%".
            if ("0".equals(testListBean.getIsdone())) {
                recy_test_text_not_done.setVisibility(View.VISIBLE);
                recy_test_text_precision.setVisibility(View.GONE);
            } else {
                recy_test_text_not_done.setVisibility(View.GONE);
                recy_test_text_precision.setVisibility(View.VISIBLE);
                recy_test_text_precision.setText(testListBean.getRpercent() + "%");
            }
            // status true shows the download icon and color_f33 text; false shows the past icon
            // and color_f99 text.
            if (testListBean.isStatus()) {
                recy_test_image_down.setVisibility(View.VISIBLE);
                recy_test_image_past.setVisibility(View.GONE);
                recy_test_text_name.setTextColor(context.getResources().getColor(R.color.color_f33));
                recy_test_text_time.setTextColor(context.getResources().getColor(R.color.color_f33));
            } else {
                recy_test_image_down.setVisibility(View.GONE);
                recy_test_image_past.setVisibility(View.VISIBLE);
                recy_test_text_name.setTextColor(context.getResources().getColor(R.color.color_f99));
                recy_test_text_time.setTextColor(context.getResources().getColor(R.color.color_f99));
            }
            recy_test_button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTestClickListener != null) {
                        onTestClickListener.deletePosition(testListBean, i);
                    }
                }
            });
            recy_test_list_con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps reach getData only for papers whose status is true.
                    if (testListBean.isStatus()) {
                        if (onTestClickListener != null) {
                            onTestClickListener.getData(testListBean);
                        }
                    }
                }
            });
            recy_test_image_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTestClickListener != null) {
                        onTestClickListener.downData(testListBean);
                    }
                }
            });
        }
    }

    /**
     * Removes index i and rebinds every row from i to the end so each row's listener gets its new
     * position; with 5 items, deleting 1 leaves 4 and rebinds positions 1 to 3. An empty list is
     * left untouched, and an out-of-range index on a non-empty list throws from List.remove.
     */
    public void deleteList(int i) {
        if (list.size() != 0) {
            list.remove(i);
            notifyItemRemoved(i);
            //刷新被移除的数据后面的所有条目初始化数据
            notifyItemRangeChanged(i, list.size() - i);
        }
    }

    public void setOnTestClickListener(OnTestClickListener onFlowClickListener) {
        this.onTestClickListener = onFlowClickListener;
    }

    public interface OnTestClickListener {

        void getData(TestListBean testListBean);  //获取试卷

        void deletePosition(TestListBean testListBean, int i); //删除试卷记录

        void downData(TestListBean testListBean);      //下载试卷
    }


}
