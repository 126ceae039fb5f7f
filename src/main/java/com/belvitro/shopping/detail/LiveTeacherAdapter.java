/*
 * Binds a course's teachers to rows of the shop_item_live_detail_teacher layout. BaseQuickAdapter
 * calls convert once per TeacherBean in the list given to the constructor, and convert loads the
 * picture URL into iv_head with Glide and fills the name and description text views.
 */
package com.belvitro.shopping.detail;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.shopping.R;

import java.util.List;

public class LiveTeacherAdapter extends BaseQuickAdapter<LiveDetail.TeacherBean, BaseViewHolder> {

    public LiveTeacherAdapter(List<LiveDetail.TeacherBean> data) {
        super(R.layout.shop_item_live_detail_teacher, data);


    }


    @Override
    protected void convert(BaseViewHolder helper, LiveDetail.TeacherBean teacherBean) {
        Glide.with(mContext).load(teacherBean.getTeacher_picture())
                .into((ImageView) helper.getView(R.id.iv_head));
        // setText returns the holder, so both text bindings chain in one statement.
        helper.setText(R.id.tv_name,teacherBean.getTeacher_name())
                .setText(R.id.tv_introduce,teacherBean.getDescribe());

    }


}
