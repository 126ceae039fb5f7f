/*
 * Fills each prize-list row from a PrizeInfo.CommodityBean: the name, a rounded cover image, a
 * badge for virtual items, and either the member price or the regular price. Rows are recycled, so
 * each branch sets the visibility of both views it toggles, and no state carries over from a
 * previous item.
 */
package com.belvitro.chinesestudy.store.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.PrizeInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PrizeListAdapter extends BaseQuickAdapter<PrizeInfo.CommodityBean, BaseViewHolder> {

    /**
     * Every row uses item_fragment_prize_list, and the list passed in becomes the adapter's data.
     */
    public PrizeListAdapter(List data) {
        super(R.layout.item_fragment_prize_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrizeInfo.CommodityBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        ImageView ivVirtual = helper.getView(R.id.item_price_image_virtual);
        RelativeLayout relaVip = helper.getView(R.id.item_price_rela_vip);
        TextView relavipText = helper.getView(R.id.item_price_rela_vip_text);
        TextView tvValue = helper.getView(R.id.tv_value);
        helper.setText(R.id.tv_name, item.getCommodity_name());
        // The cover is loaded with GlideRoundTransform, given 32 plus 288 scaled through
        // getPercentWidthSize and 400 scaled through getPercentHeightSize.
        Glide.with(mContext).load(item.getCommodity_cover())
                .transform(new GlideRoundTransform(mContext, 32, AutoUtils.getPercentWidthSize(288), AutoUtils.getPercentHeightSize(400)))
                .into(ivPic);

        // The type is compared as a string: only "2" shows the virtual badge, and any other value,
        // including null, hides it.
        if ("2".equals(item.getCommodity_type())) {
            ivVirtual.setVisibility(View.VISIBLE);
        } else {
            ivVirtual.setVisibility(View.GONE);
        }

        // Member status "1" shows the VIP box with the member price and hides the plain price; any
        // other value, including null, does the reverse.
        if ("1".equals(item.getCommodity_member_status())) {
            relaVip.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.GONE);
            relavipText.setText(item.getCommodity_member_price());
        } else {
            tvValue.setVisibility(View.VISIBLE);
            relaVip.setVisibility(View.GONE);
            tvValue.setText(item.getCommodity_price());
        }
    }
}
