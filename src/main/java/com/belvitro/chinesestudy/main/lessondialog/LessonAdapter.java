/*
 * Shows a two-level list of units and their sections. Each unit row shows its name and a nested
 * RecyclerView driven by a new LessonChildAdapter. unid picks the unit to highlight, and seid is
 * passed down so the nested list highlights the current section. A tap on a section reaches the
 * listener as the pair (unit position, section position).
 */
package com.belvitro.chinesestudy.main.lessondialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.entity.Unitlist;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {
    private List<Unitlist.UnitListBean> list;
    private Context context;
    /**
     * Id of the unit to highlight; while null, rows keep the check mark and color they already
     * have.
     */
    private String unid;
    /**
     * Set without a refresh; it reaches the nested lists at the next bind, e.g. after a following
     * setUnid or setList.
     */
    private String seid;

    public LessonAdapter(Context context){
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null or empty list keeps the current units, but the view is still refreshed.
     */
    public void setList(List<Unitlist.UnitListBean> list){
        if (list != null && list.size() != 0){
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Null is ignored, so a highlight can be moved but not cleared here.
     */
    public void setUnid(String unid){
        if (unid == null){
            return;
        }
        this.unid = unid;
        notifyDataSetChanged();
    }

    public void setSeid(String seid){
        if (seid == null){
            return;
        }
        this.seid = seid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_dialog_follow_read_lesson,parent,false);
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView recy_dialog_lesson_image_check;
        private final TextView recy_dialog_lesson_text_name;
        private final RecyclerView recy_dialog_lesson_recy;


        public ViewHolder(View itemView) {
            super(itemView);
            recy_dialog_lesson_image_check = itemView.findViewById(R.id.recy_dialog_lesson_image_check);
            recy_dialog_lesson_text_name = itemView.findViewById(R.id.recy_dialog_lesson_text_name);
            recy_dialog_lesson_recy = itemView.findViewById(R.id.recy_dialog_lesson_recy);
        }

        public void getData(Unitlist.UnitListBean unitListBean, Context context, int position){

            recy_dialog_lesson_text_name.setText(unitListBean.getUn_name());
            // Each bind builds a new layout manager and child adapter, so the nested list is
            // rebuilt from the unit's sections every time.
            recy_dialog_lesson_recy.setLayoutManager(new LinearLayoutManager(context));
            LessonChildAdapter lessonChildAdapter = new LessonChildAdapter(context);
            recy_dialog_lesson_recy.setAdapter(lessonChildAdapter);
            lessonChildAdapter.setList(unitListBean.getSections());
            lessonChildAdapter.setSeid(seid);
            // With no unit id set, the check mark and color are left untouched.
            if (unid != null){
                if (unid.equals(unitListBean.getUn_id())){
                    recy_dialog_lesson_image_check.setVisibility(View.VISIBLE);
                    recy_dialog_lesson_text_name.setTextColor(context.getResources().getColor(R.color.color_f5cc));
                }else {
                    recy_dialog_lesson_image_check.setVisibility(View.GONE);
                    recy_dialog_lesson_text_name.setTextColor(context.getResources().getColor(R.color.color_f33));
                }
            }
            // Combines the outer position captured at bind time with the child's position, e.g. a
            // tap on the third section of the second unit gives getData(1, 2).
            lessonChildAdapter.setOnClickListener(new LessonChildAdapter.OnClickListener() {
                @Override
                public void getData(int Childposition) {
                    if (onClickListener != null){
                        onClickListener.getData(position,Childposition);
                    }
                }
            });
        }
    }

    /**
     * Read at click time, so it can be set before or after rows are bound.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void getData(int position,int Childposition);
    }
}
