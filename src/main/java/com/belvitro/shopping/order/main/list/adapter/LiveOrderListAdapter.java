/*
 * Binds each UserOrder of a live-course list into a row of shop_item_order_list_live. The cover is
 * loaded with rounded corners, the course name and class-time description are set, and an icon is
 * picked from the live status. The course-count, price, original-price and activation views in the
 * row layout are hidden for every row, so only the name, description, cover and status icon
 * remain.
 */
package com.belvitro.shopping.order.main.list.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.shopping.R;
import com.belvitro.shopping.order.main.list.UserOrder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LiveOrderListAdapter extends BaseQuickAdapter<UserOrder, BaseViewHolder> {

    public LiveOrderListAdapter(List<UserOrder> data) {
        super(R.layout.shop_item_order_list_live, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserOrder item) {
        // The corner value 20 is passed as is, while the width 240 and height 320 go through
        // AutoUtils percent conversion before reaching the transform.
        Glide.with(mContext)
                .load(item.getCover())
                .transform(new GlideRoundTransform(mContext, 20, AutoUtils.getPercentWidthSize(240), AutoUtils.getPercentHeightSize(320)))
                .into((ImageView) baseViewHolder.getView(R.id.imageview_pic));
        baseViewHolder.setText(R.id.textview_name, item.getCurriculum_name());
        //隐藏
        baseViewHolder.getView(R.id.textview_course_count).setVisibility(View.GONE);//课程数目
        baseViewHolder.getView(R.id.textview_discount_price).setVisibility(View.GONE);//金钱
        baseViewHolder.getView(R.id.textview_discount_price_tips).setVisibility(View.GONE);//原价
        baseViewHolder.getView(R.id.tv_price).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.textview_count).setVisibility(View.GONE);//激活
        ImageView iv_status = (ImageView) baseViewHolder.getView(R.id.iv_live_status);//直播状态
        // Statuses other than "0", "1" and "2", including null, set no icon, so the view keeps
        // whatever image it already held.
        if("1".equals(item.getLiveStatus())){//直播中
            iv_status.setImageResource(R.mipmap.icon_zhibozhong_wodekecheng);
        }else  if("2".equals(item.getLiveStatus())){//已结束
            iv_status.setImageResource(R.mipmap.icon_yijieshu_wodekecheng);
        }else  if("0".equals(item.getLiveStatus())){//未开始
            iv_status.setImageResource(R.mipmap.icon_weikaishi_wodekecheng);
        }
        // An absent description is shown as empty text.
        baseViewHolder.setText(R.id.tv_class_descption,item.getClass_time_describe() == null ? "" : item.getClass_time_describe() + "");
    }
}
