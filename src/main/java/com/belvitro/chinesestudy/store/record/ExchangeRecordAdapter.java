/*
 * Binds one exchange record to a row of recy_exchange_item for BaseQuickAdapter. convert runs for
 * each visible row and sets the cover, type badge, title, price and count.
 */
package com.belvitro.chinesestudy.store.record;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.ExchangeRecord;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecord, BaseViewHolder> {
    private Context mContext;

    public ExchangeRecordAdapter(Context context, List<ExchangeRecord> datas) {
        super(R.layout.recy_exchange_item, datas);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExchangeRecord exchangeRecord) {
        ImageView mItemImageType = (ImageView) baseViewHolder.getView(R.id.item_exchange_image_type);
        ImageView mItemImage = (ImageView) baseViewHolder.getView(R.id.item_exchange_image_conver);
        TextView mItemTitle = (TextView) baseViewHolder.getView(R.id.item_exchange_text_title);
        TextView mItemPrice = (TextView) baseViewHolder.getView(R.id.item_exchange_text_price);
        TextView mItemNum = (TextView) baseViewHolder.getView(R.id.item_exchange_text_num);

        // Loads the cover through Glide with a GlideRoundTransform. Its size arguments pass
        // through AutoUtils, so they scale with the screen.
        Glide.with(mContext).load(exchangeRecord.getCommodity_cover()).transform(new GlideRoundTransform(mContext, 32, AutoUtils.getPercentWidthSize(288), AutoUtils.getPercentHeightSize(400))).into(mItemImage);
        // The badge is hidden only when the type equals "1". Any other value, null included, shows
        // it.
        if ("1".equals(exchangeRecord.getCommodity_type())) {
            mItemImageType.setVisibility(View.GONE);
        } else {
            mItemImageType.setVisibility(View.VISIBLE);
        }
        mItemPrice.setText(exchangeRecord.getTotalpay());
        mItemTitle.setText(exchangeRecord.getCommodity_name());
        // The count is prefixed with x, so 3 shows as "x3".
        mItemNum.setText("x" + exchangeRecord.getCommodity_number());
    }
}
