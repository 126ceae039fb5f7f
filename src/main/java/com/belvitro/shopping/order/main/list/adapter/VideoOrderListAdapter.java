/*
 * Binds each UserOrder of a recorded-course or goods list into a shop_item_order_list row. The
 * cover is loaded with rounded corners, the order amount is shown, and the recorded type decides
 * whether a type icon or the order status view is visible. The second text line depends on
 * category: category "2" shows a section count, other categories show the book number, and
 * category "3" also gets a delivery-status background on the status view.
 */
package com.belvitro.shopping.order.main.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.shopping.R;
import com.belvitro.shopping.order.main.list.UserOrder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class VideoOrderListAdapter extends BaseQuickAdapter<UserOrder, BaseViewHolder> {

    String mType;
    public VideoOrderListAdapter(List<UserOrder> data,String type) {
        super(R.layout.shop_item_order_list, data);
        mType = type;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // Adapts the new item view's sizes to the screen with AutoUtils before any row is bound
        // into it.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserOrder item) {
        Glide.with(mContext)
                .load(item.getCover())
                .transform(new GlideRoundTransform(mContext, 20, AutoUtils.getPercentWidthSize(240), AutoUtils.getPercentHeightSize(320)))
                .into((ImageView) baseViewHolder.getView(R.id.iv_course_cover));
        TextView textView = (TextView)baseViewHolder.getView(R.id.item_shoplist_money);
        TextView textView2 = (TextView)baseViewHolder.getView(R.id.item_shoplist_agomoney);
        ImageView tv_order_status = (ImageView)baseViewHolder.getView(R.id.tv_order_status);
        textView.setText(item.getOrder_money());
        // The original-price text is hidden for every row, so only the order money is shown.
        textView2.setVisibility(View.GONE);
        ImageView tv_record_type = (ImageView)baseViewHolder.getView(R.id.tv_record_type);
        if("1".equals(item.getRecorded_type())){//音频课程
            tv_record_type.setVisibility(View.VISIBLE);
            tv_order_status.setVisibility(View.GONE);
            tv_record_type.setImageResource(R.mipmap.icon_yinpin_mingshikecheng);
        }else  if("2".equals(item.getRecorded_type())){//视频课程
            tv_record_type.setVisibility(View.VISIBLE);
            tv_order_status.setVisibility(View.GONE);
            tv_record_type.setImageResource(R.mipmap.icon_shiping_mingshikecheng);
        }else {
            tv_record_type.setVisibility(View.GONE);
            tv_order_status.setVisibility(View.VISIBLE);
        }
        baseViewHolder
                .setText(R.id.item_shoplist_title, item.getCurriculum_name())
                .setText(R.id.item_shoplist_section,"2".equals(item.getCategory_type())? "共"+item.getSection_number()+"课节": item.getBook_number());
        // Only category "3" sets a status background. Status "1" and "2" share the same icon. "0"
        // and other values leave no background. Switching on a String throws
        // NullPointerException if the status is null.
        tv_order_status.setBackgroundResource(0);
        if("3".equals(item.getCategory_type())){
            switch (item.getOrder_status()){
                case "0":

                    break;
                case "1":
                    tv_order_status.setBackgroundResource(R.mipmap.icon_daifahuo);
                    break;
                case "2":
                    tv_order_status.setBackgroundResource(R.mipmap.icon_daifahuo);
                    break;
                case "3":
                    tv_order_status.setBackgroundResource(R.mipmap.icon_yifahuo);
                    break;
            }
        }
    }
}
