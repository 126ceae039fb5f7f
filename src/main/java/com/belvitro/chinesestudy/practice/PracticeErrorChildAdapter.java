/*
 * Shows one unit's wrong-question sections as rows and marks one row as selected. thisPosition
 * holds the selected index, and getData compares each row's index with it to choose the
 * background. A tap posts the section as an "error" EventBus event and then reports the index to
 * the registered listener. In PracticeErrorAdapter, that listener stores the index and refreshes.
 */
package com.belvitro.chinesestudy.practice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitro.base.utils.EventBean;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PracticeErrorChildAdapter extends RecyclerView.Adapter<PracticeErrorChildAdapter.ViewHolder> {

    private List<PracticeErrorBean.UnitBean.SonBean> list;
    private Context mContext;
    /**
     * Index of the row drawn with the selected background. setThisPosition alone does not redraw,
     * so callers must refresh after it.
     */
    private int thisPosition = 3;

    public PracticeErrorChildAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, which must not be null because getItemCount calls size on it.
     */
    public void setList(List<PracticeErrorBean.UnitBean.SonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView = LayoutInflater.from(mContext).inflate(R.layout.recy_practice_error_child, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.getData(list.get(position), mContext, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView recy_practice_error_child_name;
        private TextView recy_practice_error_child_num;
        private LinearLayout recy_practice_error_child_lin;

        public ViewHolder(View itemView) {
            super(itemView);
            recy_practice_error_child_name = (TextView) itemView.findViewById(R.id.recy_practice_error_child_name);//名字
            recy_practice_error_child_num = (TextView) itemView.findViewById(R.id.recy_practice_error_child_num);//题目数量
            recy_practice_error_child_lin = (LinearLayout) itemView.findViewById(R.id.recy_practice_error_child_lin);
        }

        /**
         * Both branches set a background, so a recycled row never keeps the other state.
         */
        public void getData(final PracticeErrorBean.UnitBean.SonBean sonBean, final Context mContext, final int position) {
            if (position == thisPosition) {
                recy_practice_error_child_lin.setBackgroundResource(R.drawable.practice_child_yes);
            } else {
                recy_practice_error_child_lin.setBackgroundResource(R.drawable.practice_child_no);
            }
            recy_practice_error_child_name.setText(sonBean.getSe_name());
            // For example, a wrong_number of "5" shows "错题量：5题".
            recy_practice_error_child_num.setText("错题量：" + sonBean.getWrong_number() + "题");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is posted before the listener runs, so subscribers see the tap
                    // before the highlight moves.
                    EventBus.getDefault().post(new EventBean("error",sonBean));

                    // Without a listener, the tap still posts the event but the highlight stays
                    // where it was.
                    if (onRecyclerViewItemClickListener!=null){
                        onRecyclerViewItemClickListener.onClick(position);
                    }
                }
            });
        }
    }
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnRecyclerViewItemClickListener{
        void onClick(int position);
    }
}
