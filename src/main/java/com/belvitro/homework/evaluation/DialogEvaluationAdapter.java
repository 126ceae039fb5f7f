/*
 * Shows grade entries as a list of class-name rows and reports row taps to a listener by position.
 * setList fills the rows, setGrade chooses whether each entry's bottom or top flag decides if a
 * row is available, and setThisposition marks which row is highlighted. Every setter refreshes all
 * rows, and each bind recomputes a row's enabled state, background and text colour from those two
 * shared fields.
 */
package com.belvitro.homework.evaluation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.homework.R;

import java.util.ArrayList;
import java.util.List;

public class DialogEvaluationAdapter extends RecyclerView.Adapter<DialogEvaluationAdapter.ViewHolder> {
    private Context context;
    private List<EvaluationClassBean.GradeBean> list;
    /**
     * Highlighted row index; -1 matches no position, so no row starts highlighted.
     */
    private int thisposition=-1;
    private boolean isGrade;

    public DialogEvaluationAdapter(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }

    public void setThisposition(int thisposition) {
        this.thisposition = thisposition;
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows instead of replacing them, so passing the same list twice shows
     * every entry twice; null or empty input only triggers a refresh.
     */
    public void setList(List<EvaluationClassBean.GradeBean> list) {
        if (list!=null&&list.size()!=0){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setGrade(boolean grade) {
        isGrade = grade;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.recy_dialog_evaluation,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getData(list.get(position),context,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClcik onItemClcik;
    public void setOnItemClcik(OnItemClcik onItemClcik){
        this.onItemClcik=onItemClcik;
    }
    public interface OnItemClcik{
        void getData(int position);
    }

    public  class ViewHolder extends RecyclerView.ViewHolder{
        private TextView recy_evaluation_class_text;
        public ViewHolder(View view){
            super(view);
            recy_evaluation_class_text=view.findViewById(R.id.recy_evaluation_class_text);
        }

        /**
         * Sets every visual property on each bind, which matters because recycled holders keep
         * whatever background and colour the previous row left.
         */
        public void getData(EvaluationClassBean.GradeBean bean, Context context, final int positon) {

            recy_evaluation_class_text.setText(bean.getM_classname());
            // The listener is replaced on each bind and reports the position captured at that
            // bind, through the adapter's onItemClcik if one is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClcik!=null){
                        onItemClcik.getData(positon);
                    }

                }
            });
                // A flag value of exactly "1" makes the row available; any other value, null
                // included, disables it and greys it out, and such rows skip changePosition, so
                // they never show the highlight even when thisposition equals their index.
                if (isGrade){
                    if ("1".equals(bean.getBottom())){
                    recy_evaluation_class_text.setEnabled(true);
                    changePosition(positon);
                    }else {
                        recy_evaluation_class_text.setEnabled(false);
                        recy_evaluation_class_text.setBackgroundResource(R.mipmap.nianji_wu);
                        recy_evaluation_class_text.setTextColor(context.getResources().getColor(R.color.color_f99));
                    }
                }else {
                    if ("1".equals(bean.getTop())){
                        recy_evaluation_class_text.setEnabled(true);
                        changePosition(positon);
                    }else {
                        recy_evaluation_class_text.setEnabled(false);
                        recy_evaluation_class_text.setBackgroundResource(R.mipmap.nianji_wu);
                        recy_evaluation_class_text.setTextColor(context.getResources().getColor(R.color.color_f99));
                    }
                }
        }

        /**
         * Example: with thisposition 2, the row at position 2 gets the up shape and white text
         * while every other available row gets the down shape and the other text colour.
         */
        public void changePosition(int i){
            if (thisposition==i){

                    recy_evaluation_class_text.setBackgroundResource(R.drawable.dialog_evaluation_radio_up_shape);
                    recy_evaluation_class_text.setTextColor(context.getResources().getColor(R.color.color_fff));

            }else {
                recy_evaluation_class_text.setBackgroundResource(R.drawable.dialog_evaluation_radio_down_shape);
                recy_evaluation_class_text.setTextColor(context.getResources().getColor(R.color.color_f33));
            }
        }

    }
}
