/*
 * Lists units of wrong questions, and each row holds its own nested list of sections. The outer
 * row shows the unit name, and the first row alone also shows the overall wrong-question total.
 * initRecy then gives the row a fresh PracticeErrorChildAdapter over the unit's son list. Inner
 * taps post an "error" event from the child adapter and, through the listener set here, move that
 * inner list's highlight.
 */
package com.belvitro.chinesestudy.practice;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

public class PracticeErrorAdapter extends RecyclerView.Adapter<PracticeErrorAdapter.ViewHolder> {


    private List<PracticeErrorBean.UnitBean> list;
    private Context mContext;

    /**
     * The total shown on the first row. Setting it does not refresh, so call it before setList or
     * refresh afterwards.
     */
    private int wrong_question_count;

    public PracticeErrorAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, which must not be null because getItemCount calls size on it.
     */
    public void setList(List<PracticeErrorBean.UnitBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setWrong_question_count(int wrong_question_count) {
        this.wrong_question_count = wrong_question_count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.recy_practice_error, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getdata(list.get(position),mContext,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView recy_practice_error_text_name;
        TextView recy_practice_error_text_num;
        RecyclerView recy_practice_error_recy;
        public ViewHolder(View itemView) {
            super(itemView);
            recy_practice_error_text_name = (TextView) itemView.findViewById(R.id.recy_practice_error_text_name);//单元名字
            recy_practice_error_text_num = (TextView) itemView.findViewById(R.id.recy_practice_error_text_num);//单元错题个数
            recy_practice_error_recy = (RecyclerView) itemView.findViewById(R.id.recy_practice_error_recy);
        }

        public void getdata(PracticeErrorBean.UnitBean unitBean,Context mContext,int position){
            recy_practice_error_text_name.setText(unitBean.getUn_name());
            // Only position 0 shows the total, for example "共7题" for 7. Other rows hide the view
            // so that a recycled first row does not keep it.
            if (position==0){
                recy_practice_error_text_num.setVisibility(View.VISIBLE);
                recy_practice_error_text_num.setText("共"+wrong_question_count+"题");
            }else{
                recy_practice_error_text_num.setVisibility(View.GONE);
            }
            initRecy(unitBean,mContext,position);
        }

        //内层的recy
        private void initRecy(PracticeErrorBean.UnitBean unitBean,final Context mContext,int position) {

            final List<PracticeErrorBean.UnitBean.SonBean> son = unitBean.getSon();

            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
            recy_practice_error_recy.setLayoutManager(linearLayoutManager);
            final PracticeErrorChildAdapter practiceErrorChildAdapter = new PracticeErrorChildAdapter(mContext);
            recy_practice_error_recy.setAdapter(practiceErrorChildAdapter);
            practiceErrorChildAdapter.setList(son);

            practiceErrorChildAdapter.setOnRecyclerViewItemClickListener(new PracticeErrorChildAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onClick(int clickposition) {
                    // Records the tapped row and redraws the inner list so that only that row
                    // shows the selected background.
                    practiceErrorChildAdapter.setThisPosition(clickposition);
                    practiceErrorChildAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
