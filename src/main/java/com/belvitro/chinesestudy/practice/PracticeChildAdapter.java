/*
 * Binds a list of PracticeBean.UnitBean items to practice cards and turns taps into EventBus
 * events. Each bind trims the unit name in place and chooses the not-done or done look from
 * isdone. It also sets a tap handler that posts "no" for unfinished units and "yes" for finished
 * ones, carrying the bean itself. PracticeActivity subscribes to those events, later edits the
 * same bean objects and calls notifyDataSetChanged to redraw them.
 */
package com.belvitro.chinesestudy.practice;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.base.utils.EventBean;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PracticeChildAdapter extends RecyclerView.Adapter<PracticeChildAdapter.ChildViewHolder> {

    private List<PracticeBean.UnitBean> sonList;
    private Context mContext;

    public PracticeChildAdapter(Context mContext) {
        this.mContext = mContext;
        // Starts empty, so getItemCount returns 0 until setSonList supplies data.
        sonList = new ArrayList<>();
    }

    /**
     * Stores the given list itself, not a copy, so changes others make to its beans show after a
     * refresh.
     */
    public void setSonList(List<PracticeBean.UnitBean> sonList) {
        this.sonList = sonList;
        notifyDataSetChanged();
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.practice_recy_child, parent, false);

        return new ChildViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        holder.getData(sonList.get(position), mContext, position);
    }

    @Override
    public int getItemCount() {
        return sonList.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        private TextView child_text_name;

        private TextView child_text_number;

        private TextView child_text_accuracy;

        private TextView child_text_hour;

        private TextView child_text_one;

        private TextView child_text_good;

        private TextView child_text_go;

        private AutoRelativeLayout child_rela;
        /**
         * Found by the same id as child_text_one, so both fields reach one view.
         */
        private TextView practice_recy_child_text_one;


        public ChildViewHolder(View itemView) {
            super(itemView);
            child_text_name = (TextView) itemView.findViewById(R.id.practice_recy_child_text_name);
            child_text_number = (TextView) itemView.findViewById(R.id.practice_recy_child_text_number);
            child_text_accuracy = (TextView) itemView.findViewById(R.id.practice_recy_child_text_accuracy);
            child_text_hour = (TextView) itemView.findViewById(R.id.practice_recy_child_text_hour);
            child_text_one = (TextView) itemView.findViewById(R.id.practice_recy_child_text_one);
            child_text_good = (TextView) itemView.findViewById(R.id.practice_recy_child_text_good);
            child_text_go = (TextView) itemView.findViewById(R.id.practice_recy_child_text_go);
            child_rela = (AutoRelativeLayout) itemView.findViewById(R.id.practice_recy_child_rela);
            practice_recy_child_text_one = (TextView) itemView.findViewById(R.id.practice_recy_child_text_one);
        }

        public void getData(final PracticeBean.UnitBean sonBean, Context context, int position) {

            child_text_name.setText(sonBean.getSe_name());
            // Shows the question count; for example, 12 becomes "共12题".
            child_text_hour.setText("共" + sonBean.getQuestion_number() + "题");

            // Splits on two spaces, keeps the second piece and writes it back into the bean, so
            // "Unit 1  Reading" becomes "Reading". On later binds the stored name has no double
            // space, so the one-piece branch keeps it unchanged. Any pieces after the second are
            // dropped.
            String se_name = sonBean.getSe_name();
            String[] names = se_name.split("  ");
            if (names.length > 1) {
                child_text_name.setText(names[1]);
                sonBean.setSe_name(names[1]);
            } else {
                child_text_name.setText(names[0]);
                sonBean.setSe_name(names[0]);
            }

            child_text_name.setText(sonBean.getSe_name());
            // Only "0" counts as not done; any other value shows the done look with the stored
            // percentage.
            if (sonBean.getIsdone().equals("0")) {
                child_rela.setBackgroundResource(R.mipmap.kapian_weizuo_bg);
                child_text_go.setVisibility(View.VISIBLE);
                child_text_good.setVisibility(View.GONE);
                child_text_one.setVisibility(View.GONE);
                child_text_accuracy.setVisibility(View.GONE);
            } else {
                child_text_accuracy.setText(sonBean.getRpercent());
                // The asset font is loaded again on every bind of a done card.
                child_text_accuracy.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fzyjw.TTF"));
                practice_recy_child_text_one.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fzyjw.TTF"));
                child_rela.setBackgroundResource(R.mipmap.kapian_yizuo_bg);
                child_text_go.setVisibility(View.GONE);
                child_text_good.setVisibility(View.VISIBLE);
                child_text_one.setVisibility(View.VISIBLE);
                child_text_accuracy.setVisibility(View.VISIBLE);
            }
            // The listener reads isdone at tap time, so a bean marked done after binding posts
            // "yes" even before a rebind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sonBean.getIsdone().equals("0")) {
                        EventBus.getDefault().post(new EventBean("no", sonBean));
                    } else {
                        EventBus.getDefault().post(new EventBean("yes", sonBean));
                    }

                }
            });
        }

    }
}
