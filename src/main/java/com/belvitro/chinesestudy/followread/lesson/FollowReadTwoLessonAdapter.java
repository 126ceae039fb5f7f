/*
 * Lists the lessons of one unit, each showing a numbered name and a play icon, and highlights the
 * lesson that is current. The outer lesson adapter feeds it the lessons through setList and the
 * current selection through setFollowReadBean and setSonBeans, and taps report the tapped SonBean
 * through ItemOnClick. Selection is matched by se_id.
 */
package com.belvitro.chinesestudy.followread.lesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.followread.FollowReadBean;
import com.belvitro.chinesestudy.followread.LessonBean;

import java.util.ArrayList;
import java.util.List;

public class FollowReadTwoLessonAdapter extends RecyclerView.Adapter<FollowReadTwoLessonAdapter.Holder> {
    private Context context;
    private List<LessonBean.ListBean.SonBean> list;

    public FollowReadTwoLessonAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null or empty list keeps the previous lessons but still refreshes; the outer adapter
     * builds a new instance per bind, so an empty unit shows no rows.
     */
    public void setList(List<LessonBean.ListBean.SonBean> list) {
        if (list != null && list.size() != 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Optional selection; when null, binding skips this comparison entirely.
     */
    private FollowReadBean followReadBean;

    public void setFollowReadBean(FollowReadBean followReadBean) {
        this.followReadBean = followReadBean;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_dialog_follow_read_two_lesson, parent, false);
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
        private final RelativeLayout recy_follow_two_lesson_rela_back;
        private final ImageView recy_follow_two_lesson_image_play;
        private final TextView recy_follow_two_lesson_text_name;

        public Holder(View itemView) {
            super(itemView);
            recy_follow_two_lesson_rela_back = (RelativeLayout) itemView.findViewById(R.id.recy_follow_two_lesson_rela_back);
            recy_follow_two_lesson_image_play = (ImageView) itemView.findViewById(R.id.recy_follow_two_lesson_image_play);
            recy_follow_two_lesson_text_name = (TextView) itemView.findViewById(R.id.recy_follow_two_lesson_text_name);
        }

        public void getData(final LessonBean.ListBean.SonBean sonBean, Context context, final int position) {
            //            序号为 * 或 -1 时只显示名称，小于 10 时补 0
            if (!"*".equals(sonBean.getSe_num())) {
                // Apart from those two cases se_num must parse as an integer, or Integer.valueOf
                // throws; for example "3" with name "Hello" shows "03.Hello" and "12" shows
                // "12.Hello".
                if (Integer.valueOf(sonBean.getSe_num()) != -1) {
                    if (Integer.valueOf(sonBean.getSe_num()) < 10) {
                        recy_follow_two_lesson_text_name.setText("0" + sonBean.getSe_num() + "." + sonBean.getSe_name());
                    } else {
                        recy_follow_two_lesson_text_name.setText(sonBean.getSe_num() + "." + sonBean.getSe_name());
                    }
                } else
                    recy_follow_two_lesson_text_name.setText(sonBean.getSe_name());
            } else
                recy_follow_two_lesson_text_name.setText(sonBean.getSe_name());

            // A matching se_id switches the row to the highlighted background and the playing
            // icon; a mismatch resets both, which clears a recycled row's highlight.
            if (followReadBean != null) {
                if (followReadBean.getSe_id().equals(sonBean.getSe_id())) {
                    recy_follow_two_lesson_rela_back.setBackgroundResource(R.drawable.follow_two_lesson_shape);
                    recy_follow_two_lesson_image_play.setBackgroundResource(R.mipmap.ionc_bofangzhong);
                } else {
                    recy_follow_two_lesson_rela_back.setBackgroundResource(R.color.color_fff);
                    recy_follow_two_lesson_image_play.setBackgroundResource(R.mipmap.icon_kecheng_bofang);
                }
            }

            // Checked after the FollowReadBean block, so when both are set this one decides; when
            // neither is set the row keeps whatever background it already had.
            if (sonBeans != null) {
                if (sonBeans.getSe_id().equals(sonBean.getSe_id())) {
                    recy_follow_two_lesson_rela_back.setBackgroundResource(R.drawable.follow_two_lesson_shape);
                    recy_follow_two_lesson_image_play.setBackgroundResource(R.mipmap.ionc_bofangzhong);
                } else {
                    recy_follow_two_lesson_rela_back.setBackgroundResource(R.color.color_fff);
                    recy_follow_two_lesson_image_play.setBackgroundResource(R.mipmap.icon_kecheng_bofang);
                }
            }

            // The tapped SonBean is captured at bind time and itemonClick is read at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemonClick != null) {
                        itemonClick.getSonbean(sonBean);
                    }
                }
            });
        }
    }

    /**
     * Selection handed in by the outer adapter from its own SonBean and compared by se_id during
     * binding.
     */
    private LessonBean.ListBean.SonBean sonBeans;//专门用来判断的

    public void setSonBeans(LessonBean.ListBean.SonBean sonBeans) {
        this.sonBeans = sonBeans;
    }

    private ItemOnClick itemonClick;

    /**
     * The outer adapter calls this on each bind to forward taps upward.
     */
    public void setOnClick(ItemOnClick itemonclick) {
        this.itemonClick = itemonclick;
    }

    public interface ItemOnClick {
        void getSonbean(LessonBean.ListBean.SonBean sonbean);
    }
}
