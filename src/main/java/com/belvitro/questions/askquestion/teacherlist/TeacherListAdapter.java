/*
 * Shows teachers in a RecyclerView, with a single-choice check per row, and reports the chosen row
 * to an OnItemClickListener. A Boolean array with one entry per item records which row is checked.
 * Clicks on either the checkbox area or the info area update it in the same way, and the info area
 * also opens TeacherInfoActivity for a result. Each bind redraws the check and background from
 * that array and fills in the name, description, price and an optional VIP price. The selection
 * area is hidden when the user is a teacher.
 */
package com.belvitro.questions.askquestion.teacherlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.questions.R;
import com.belvitro.questions.askquestion.teacherlist.teacherinfo.TeacherInfoActivity;
import com.belvitro.questions.utils.DoubleUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.TeacherViewHolder>{
    private Context context;
    private  List<TeacherList> lists;
    private LayoutInflater inflater;
    /**
     * One flag per row, sized from the list at construction; after any click at most one entry is
     * true.
     */
    private Boolean[] checks;
    private OnItemClickListener onItemClickListener;
    /**
     * Passed on to TeacherInfoActivity as its from extra.
     */
    private String from;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public TeacherListAdapter(Context context, List<TeacherList> lists,String from){
        this.context = context;
        this.lists = lists;
        this.from = from;
        inflater = LayoutInflater.from(context);
        // A new Boolean array holds nulls, so each slot is set to false; unboxing a null in
        // onBindViewHolder would throw.
        checks = new Boolean[lists.size()];
        for(int i =0;i<checks.length;i++){
            checks[i] = false;
        }
    }
    @NonNull
    @Override
    public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.questions_item_teacherlist,parent,false);
        return new TeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherViewHolder holder, final int position) {
        if(SharedObj.isTeacher(context)){
            holder.item_teacherlist_checkbox_big.setVisibility(View.GONE);
        }else{
            holder.item_teacherlist_checkbox_big.setVisibility(View.VISIBLE);
        }

        // Rows are recycled, so both branches set the checkbox and the background to keep a reused
        // holder from showing another row's state.
        if(checks[position]){
            holder.item_teacherlist_checkbox.setChecked(true);
            holder.item_teacherlist_arl.setBackgroundResource(R.drawable.bg_teacher_list_item);
        }else{
            holder.item_teacherlist_checkbox.setChecked(false);
            holder.item_teacherlist_arl.setBackgroundColor(Color.WHITE);
        }
        // The position is stored as a tag and read back in the listener as the row to toggle.
        holder.item_teacherlist_checkbox_big.setTag(position);
        holder.item_teacherlist_checkbox_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every other row, then toggles this one. For example, with row 2 checked,
                // tapping row 2 unchecks it and reports -1. Tapping row 4 instead clears row 2,
                // checks row 4 and reports 4.
                for(int i =0;i<checks.length;i++){
                    if(i!=(int)view.getTag()){
                        checks[i] = false;
                    }
                }
                if(checks[(int)view.getTag()]){
                    checks[(int)view.getTag()] = false;
                    if(onItemClickListener!= null){
                        onItemClickListener.onClick(-1);
                    }
                }else{
                    checks[(int)view.getTag()] = true;
                    if(onItemClickListener!= null){
                        onItemClickListener.onClick((int)view.getTag());
                    }
                }
                // Redraws all rows, since the previously checked row may be another visible row.
                notifyDataSetChanged();
            }
        });

        holder.item_teacherlist_teacherinfo.setTag(position);
        holder.item_teacherlist_teacherinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be a TeacherListActivity, because it is cast to one to start
                // the details screen with request code 1.
                Intent intent = new Intent(context,TeacherInfoActivity.class);
                intent.putExtra("teacher_id",lists.get(position).getTeacher_id());
                intent.putExtra("from",from);
                ((TeacherListActivity)context).startActivityForResult(intent,1);
                // Applies the same toggle as the checkbox area, so opening a teacher's details
                // also selects that teacher, or unselects them if already selected.
                for(int i =0;i<checks.length;i++){
                    if(i!=(int)view.getTag()){
                        checks[i] = false;
                    }
                }
                if(checks[(int)view.getTag()]){
                    checks[(int)view.getTag()] = false;
                    if(onItemClickListener!= null){
                        onItemClickListener.onClick(-1);
                    }
                }else{
                    checks[(int)view.getTag()] = true;
                    if(onItemClickListener!= null){
                        onItemClickListener.onClick((int)view.getTag());
                    }
                }
                notifyDataSetChanged();
            }
        });
        Glide.with(context).load(lists.get(position).getPicture()).transform(new GlideCircleTransform(context)).into(holder.item_teacherlist_teachericon);
        // Appending an empty string shows "null" instead of throwing when a field is missing.
        holder.item_teacherlist_teachername.setText(lists.get(position).getTeacher_name()+"");
        holder.item_teacherlist_teacherdescribe.setText(lists.get(position).getDescribe()+"");
        holder.item_teacherlist_num.setText(lists.get(position).getAnswer_price()+"");
        // A VIP price of -1 hides the VIP block; any other value is shown formatted by
        // DoubleUtil.showDouble.
        if(lists.get(position).getVip_price() == -1){
            holder.item_teacherlist_vip.setVisibility(View.GONE);
        }else{
            holder.item_teacherlist_vip.setVisibility(View.VISIBLE);
            holder.item_teacherlist_vip_num.setText(DoubleUtil.showDouble(lists.get(position).getVip_price()+""));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Looks up each row's views once by id, so binding only sets values.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder {
        private CheckBox item_teacherlist_checkbox;
        private AutoRelativeLayout item_teacherlist_arl;
        private AutoRelativeLayout item_teacherlist_checkbox_big;
        private AutoRelativeLayout item_teacherlist_teacherinfo;
        private ImageView  item_teacherlist_teachericon;
        private TextView  item_teacherlist_teachername,
                item_teacherlist_teacherdescribe,
                item_teacherlist_vip_num,
                item_teacherlist_num;
        private AutoLinearLayout item_teacherlist_vip;
        public TeacherViewHolder(View itemView) {
            super(itemView);
            item_teacherlist_arl = (AutoRelativeLayout) itemView.findViewById(R.id.item_teacherlist_arl);
            item_teacherlist_checkbox_big = (AutoRelativeLayout) itemView.findViewById(R.id.item_teacherlist_checkbox_big);
            item_teacherlist_checkbox = (CheckBox) itemView.findViewById(R.id.item_teacherlist_checkbox);
            item_teacherlist_teacherinfo = (AutoRelativeLayout) itemView.findViewById(R.id.item_teacherlist_teacherinfo);
            item_teacherlist_teachericon = (ImageView) itemView.findViewById(R.id.item_teacherlist_teachericon);
            item_teacherlist_teachername = (TextView) itemView.findViewById(R.id.item_teacherlist_teachername);
            item_teacherlist_teacherdescribe = (TextView) itemView.findViewById(R.id.item_teacherlist_teacherdescribe);
            item_teacherlist_num = (TextView) itemView.findViewById(R.id.item_teacherlist_num);
            item_teacherlist_vip = (AutoLinearLayout) itemView.findViewById(R.id.item_teacherlist_vip);
            item_teacherlist_vip_num = (TextView) itemView.findViewById(R.id.item_teacherlist_vip_num);
        }
    }
    /**
     * Receives the checked row's position, or -1 when the tap unchecked the row.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }
}
