/*
 * Lists units for a lesson picker, each row holding the unit name, a check mark and a nested
 * FollowReadTwoLessonAdapter for that unit's lessons. The current selection arrives either as a
 * FollowReadBean or as a SonBean, and both are passed down so the nested list can highlight the
 * matching lesson. Lesson taps in any nested list are forwarded through this adapter's
 * ItemOnClick, so one listener serves every unit. Set the selection before setList, since
 * setList's refresh is what rebinds rows with it.
 */
package com.belvitro.chinesestudy.followread.lesson;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.followread.FollowReadBean;
import com.belvitro.chinesestudy.followread.LessonBean;

import java.util.ArrayList;
import java.util.List;

public class FollowReadLessonAdapter extends RecyclerView.Adapter<FollowReadLessonAdapter.Holder> {
    private Context context;
    private List<LessonBean.ListBean> list;
    private FollowReadBean followReadBean;
    private LessonBean.ListBean.SonBean sonBean;

    public FollowReadLessonAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null or empty list keeps the old units but still refreshes the view.
     */
    public void setList(List<LessonBean.ListBean> list) {
        if (list != null && list.size() != 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setFollowReadBean(FollowReadBean followReadBean) {
        this.followReadBean = followReadBean;
    }

    /**
     * Stored only; it takes effect on the next bind, which setList's refresh triggers.
     */
    public void setSonBean(LessonBean.ListBean.SonBean sonBean) {
        this.sonBean = sonBean;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_dialog_follow_read_lesson, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.getData(list.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final ImageView recy_dialog_lesson_image_check;
        private final TextView recy_dialog_lesson_text_name;
        private final RecyclerView recy_dialog_lesson_recy;

        public Holder(View itemView) {
            super(itemView);
            recy_dialog_lesson_image_check = (ImageView) itemView.findViewById(R.id.recy_dialog_lesson_image_check);
            recy_dialog_lesson_text_name = (TextView) itemView.findViewById(R.id.recy_dialog_lesson_text_name);
            recy_dialog_lesson_recy = (RecyclerView) itemView.findViewById(R.id.recy_dialog_lesson_recy);
        }

        public void getData(LessonBean.ListBean listBean, Context context, int position) {
            recy_dialog_lesson_text_name.setText(listBean.getUn_name());

            // A fresh layout manager and nested adapter are built on every bind, so a recycled row
            // never shows a previous unit's lessons or selection.
            recy_dialog_lesson_recy.setLayoutManager(new LinearLayoutManager(context));
            FollowReadTwoLessonAdapter adapter = new FollowReadTwoLessonAdapter(context);
            recy_dialog_lesson_recy.setAdapter(adapter);
            adapter.setList(listBean.getSon());
            adapter.setFollowReadBean(followReadBean);
            adapter.setSonBeans(sonBean);
            // setList already refreshed before the selection was handed over; this second refresh
            // makes the nested rows bind with both selection sources in place.
            adapter.notifyDataSetChanged();

            // When neither selection is set, the check mark and text color keep whatever the
            // layout or the recycled row last had.
            if (followReadBean != null) {
                // Only the first lesson's un_id is compared; a unit with no lessons is not
                // highlighted.
                if (listBean.getSon().size() != 0 && followReadBean.getSe_unid().equals(listBean.getSon().get(0).getUn_id())) {
                    recy_dialog_lesson_image_check.setVisibility(View.VISIBLE);
                    recy_dialog_lesson_text_name.setTextColor(context.getResources().getColor(R.color.color_f5c));
                } else {
                    recy_dialog_lesson_image_check.setVisibility(View.GONE);
                    recy_dialog_lesson_text_name.setTextColor(context.getResources().getColor(R.color.color_f33));
                }
            }

            // Runs after the FollowReadBean check, so when both are set this unit-name match
            // decides the look.
            if (sonBean != null) {
                if (sonBean.getUn_name().equals(listBean.getUn_name())) {
                    recy_dialog_lesson_image_check.setVisibility(View.VISIBLE);
                    recy_dialog_lesson_text_name.setTextColor(context.getResources().getColor(R.color.color_f5c));
                } else {
                    recy_dialog_lesson_image_check.setVisibility(View.GONE);
                    recy_dialog_lesson_text_name.setTextColor(context.getResources().getColor(R.color.color_f33));
                }
            }

            // itemonClick is read at tap time, so a listener registered after binding still
            // receives the chosen lesson.
            adapter.setOnClick(new FollowReadTwoLessonAdapter.ItemOnClick() {
                @Override
                public void getSonbean(LessonBean.ListBean.SonBean b) {
                    if (itemonClick != null) {
                        itemonClick.getSonbean(b);
                    }
                }
            });

        }
    }

    private ItemOnClick itemonClick;

    public void setItemOnClick(ItemOnClick itemonclick) {
        this.itemonClick = itemonclick;
    }

    public interface ItemOnClick {
        void getSonbean(LessonBean.ListBean.SonBean bean);
    }
}
