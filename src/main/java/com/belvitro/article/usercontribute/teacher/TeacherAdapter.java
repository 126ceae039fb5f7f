/*
 * Binds TeacherBean items into rows of the recy_teacher_modify layout for a RecyclerView. Each row
 * shows title, creation time, grade and text, plus the first content image with rounded corners
 * when an image list exists. A modify icon appears only for marked items. Taps on the row's
 * container are reported as child clicks to the hosting list.
 */
package com.belvitro.article.usercontribute.teacher;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.article.R;
import com.belvitro.base.glide.GlideRoundTransform;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {
    public TeacherAdapter(@Nullable List<TeacherBean> data) {
        super(R.layout.recy_teacher_modify, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder helper = super.createBaseViewHolder(view);
        // AutoUtils runs once per inflated row view, before the holder is handed out, not on every
        // bind.
        AutoUtils.auto(view);
        return helper;
    }
    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        // Both branches set visibility because holders are recycled. Without the else, a row with
        // no image list could keep the previous item's visible cover.
        if(item.getContent_img()!=null){
            //设置图片圆角角度
            Glide.with(mContext)
                    .load(item.getContent_img().get(0))
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext,29)})
                    .into((ImageView) helper.getView(R.id.recy_teacher_modify_image_conver));
            helper.getView(R.id.recy_teacher_modify_image_conver).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.recy_teacher_modify_image_conver).setVisibility(View.GONE);
        }
        TextView title=(TextView)helper.getView(R.id.recy_teacher_modify_text_title);
        TextView time =(TextView)helper.getView(R.id.recy_teacher_modify_text_time);
        TextView clas=(TextView)helper.getView(R.id.recy_teacher_modify_text_class);
        TextView content=(TextView)helper.getView(R.id.recy_teacher_modify_text_content);
        ImageView modify=(ImageView) helper.getView(R.id.recy_teacher_modify_image_modify);
        // Registering the container id makes the adapter fire child clicks for it. The fragment's
        // OnItemChildClickListener depends on this.
        helper.addOnClickListener(R.id.recy_teacher_modify_rela);
        // Only an Ismark value of exactly "1" shows the modify icon; null or any other value hides
        // it.
        if("1".equals(item.getIsmark())){
            modify.setVisibility(View.VISIBLE);
        }else{
            modify.setVisibility(View.GONE);
        }
        content.setText(item.getContent_text());
        title.setText(item.getTitle());
        clas.setText(item.getAu_grade());
        time.setText(item.getCreatime());
    }
}
