/*
 * Lists the sections of one unit. Sections of type "1" get a number prefix padded to two digits,
 * and the section whose id equals seid gets a check mark and a tinted background. A tap reports
 * the row position to a listener, which LessonAdapter forwards together with the unit's position.
 */
package com.belvitro.chinesestudy.main.lessondialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.base.entity.Unitlist;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

public class LessonChildAdapter extends RecyclerView.Adapter<LessonChildAdapter.ViewHolder> {
    private List<Unitlist.UnitListBean.SectionsBean> list;
    private Context context;
    /**
     * Id of the section to highlight; while null, rows keep their existing styling.
     */
    private String seid;

    public LessonChildAdapter(Context context){
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null or empty list keeps the current sections, but the view is still refreshed.
     */
    public void setList(List<Unitlist.UnitListBean.SectionsBean> list){
        if (list != null && list.size() != 0){
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Null is ignored; otherwise all rows are rebound so the highlight moves.
     */
    public void setSeid(String seid){
        if (seid == null){
            return;
        }
        this.seid = seid;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_lesson_child,parent,false);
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

        private final RelativeLayout recy_lsson_child_rela;
        private final TextView recy_lesson_child_text;
        private final ImageView recy_lesson_child_image;

        public ViewHolder(View itemView) {
            super(itemView);
            recy_lsson_child_rela = itemView.findViewById(R.id.recy_lesson_child_rela);
            recy_lesson_child_text = itemView.findViewById(R.id.recy_lesson_child_text);
            recy_lesson_child_image = itemView.findViewById(R.id.recy_lesson_child_image);
        }

        public void getData(Unitlist.UnitListBean.SectionsBean sectionsBean,Context context, int position){
            // Only type "1" sections get a number prefix; any other type shows just the name.
            if ("1".equals(sectionsBean.getSe_type())){
                // "*" is shown as is, e.g. "*.Review".
                if ("*".equals(sectionsBean.getSe_num())){
                    recy_lesson_child_text.setText(sectionsBean.getSe_num()+ "."+sectionsBean.getSe_name());
                }else {
                    // Any number other than "*" must parse as an integer, or Integer.valueOf
                    // throws NumberFormatException.
                    int num = Integer.valueOf(sectionsBean.getSe_num());
                    if (num != -1){
                        // A "0" is prepended to the original text below 10, e.g. "3" gives
                        // "03.Intro" and "12" gives "12.Intro"; -1 skips this and shows
                        // "-1.Intro".
                        if (num < 10){
                            recy_lesson_child_text.setText("0"+sectionsBean.getSe_num()+ "."+sectionsBean.getSe_name());
                        }else {
                            recy_lesson_child_text.setText(sectionsBean.getSe_num()+ "."+sectionsBean.getSe_name());
                        }
                    }else {
                        recy_lesson_child_text.setText(sectionsBean.getSe_num()+ "."+sectionsBean.getSe_name());
                    }
                }
            }else {
                recy_lesson_child_text.setText(sectionsBean.getSe_name());
            }

            // With no section id set, the check mark and background are left untouched.
            if (seid != null){
                if (seid.equals(sectionsBean.getSe_id())){
                    recy_lesson_child_image.setVisibility(View.VISIBLE);
                    recy_lsson_child_rela.setBackgroundColor(context.getResources().getColor(R.color.color_fec));
                }else {
                    recy_lesson_child_image.setVisibility(View.GONE);
                    recy_lsson_child_rela.setBackgroundColor(context.getResources().getColor(R.color.color_fff));
                }
            }
            // The position is captured at bind time and reported as is; LessonAdapter adds the
            // unit position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null){
                        onClickListener.getData(position);
                    }
                }
            });
        }
    }

    /**
     * Read at click time; LessonAdapter sets it right after creating the adapter.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void getData(int position);
    }
}
