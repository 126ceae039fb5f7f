/*
 * Binds each composition row: an optional first image, the title, time, grade and text, and a
 * marker icon. The rows come from the list the activity passes in. The row view registered for
 * child clicks lets the activity open the matching detail.
 */
package com.belvitro.article.teachermodify;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.article.R;
import com.belvitro.base.glide.GlideRoundTransform;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TeacherModifyAdapter extends BaseQuickAdapter<TeacherModifyBean.CompositionBean, BaseViewHolder> {
    public TeacherModifyAdapter(@Nullable List<TeacherModifyBean.CompositionBean> data) {
        // R.layout.recy_teacher_modify is the layout inflated for each row.
        super(R.layout.recy_teacher_modify, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // AutoUtils.auto rescales the row's dimensions for the screen once per holder, before any
        // binding.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherModifyBean.CompositionBean item) {
        // Only the first image is shown, rounded by GlideRoundTransform with 29; a null or empty
        // list hides the image view.
        if (item.getContent_img() != null && !item.getContent_img().isEmpty()) {
            Glide.with(mContext)
                    .load(item.getContent_img().get(0))
                    .transform(new GlideRoundTransform(mContext, 29))
                    .into((ImageView) helper.getView(R.id.recy_teacher_modify_image_conver));
            helper.getView(R.id.recy_teacher_modify_image_conver).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.recy_teacher_modify_image_conver).setVisibility(View.GONE);
        }
        TextView textView1 = helper.getView(R.id.recy_teacher_modify_text_title);
        TextView textView2 = helper.getView(R.id.recy_teacher_modify_text_time);
        TextView textView3 = helper.getView(R.id.recy_teacher_modify_text_class);
        TextView textView4 = helper.getView(R.id.recy_teacher_modify_text_content);
        ImageView imageView = helper.getView(R.id.recy_teacher_modify_image_modify);
        // Clicks on this child reach the activity's OnItemChildClickListener with the row
        // position.
        helper.addOnClickListener(R.id.recy_teacher_modify_rela);
        // Only the string "1" shows the marker; null or any other value hides it.
        if ("1".equals(item.getIsmark())) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        textView4.setText(item.getContent_text());
        textView1.setText(item.getTitle());
        textView3.setText(item.getAu_grade());
        textView2.setText(item.getCreatime());
    }


}
