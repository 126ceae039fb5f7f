/*
 * Binds each LiveList search result into one row of a BaseQuickAdapter list: cover image, title,
 * description, view count, a lesson or book count, an audio/video icon and a price area. convert
 * first parses the item's four tier prices into instance fields. initPrice then reads those fields
 * to fill the small tier-price label. The item's vip_type decides whether the ordinary price or
 * the large member-price block is shown. Visibilities are set explicitly on each bind because row
 * views are recycled between items, and a stored preference read at the very end can still hide
 * the tier-price block.
 */
package com.belvitro.shopping.main.search;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.shopping.R;
import com.belvitro.shopping.main.live.LiveList;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopSearchAdapter extends BaseQuickAdapter<LiveList, BaseViewHolder> {

    String mType;
    /**
     * These four fields are scratch state for one row: convert overwrites all of them for every
     * bound item before initPrice reads them, and -1 marks a price the item did not supply.
     */
    private double gold_price;
    private double silver_price;
    private double month_price;
    private double forever_price;

    /**
     * Each constructor only forwards to BaseQuickAdapter and stores the type string unchanged.
     */
    public ShopSearchAdapter(int layoutResId, @Nullable List<LiveList> data, String type) {
        super(layoutResId, data);
        mType=type;
    }

    public ShopSearchAdapter(@Nullable List<LiveList> data, String type) {
        super(data);
    mType=type;
    }

    public ShopSearchAdapter( int layoutResId, String type) {
        super(layoutResId);
      mType=type;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // AutoUtils.auto rescales the freshly inflated row once per created holder, not on every
        // bind.
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveList item) {
        // GlideRoundTransform gets the context, 20 and a 288 by 400 design size converted by
        // AutoUtils into this screen's pixels.
        Glide.with(mContext).load(item.getCover()).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext,20, AutoUtils.getPercentWidthSize(288), AutoUtils.getPercentHeightSize(400))}).into((ImageView) helper.getView(R.id.iv_course_cover));
        TextView itemMoney = (TextView) helper.getView(R.id.item_money);
        TextView shoplistMoney = (TextView) helper.getView(R.id.item_shoplist_money);
        TextView agoMoney = (TextView) helper.getView(R.id.item_shoplist_agomoney);
        TextView agoMoneyVipBig = (TextView) helper.getView(R.id.item_shoplist_agomoney_vip_big);
        RelativeLayout vipBigRela = (RelativeLayout) helper.getView(R.id.item_shoplist_rela_vip_big);
        TextView vipBigYes = (TextView) helper.getView(R.id.item_shoplist_text_yes_vip_big);

        boolean flag = false;
        // The price text is split on commas. "199,99" gives two parts, shown as a struck-through
        // original "199" and a current "99". "99" gives one part, shown as the current price. More
        // than two parts falls into the one-price branch and shows only the first.
        String[] s = item.getCurriculum_price().split(",");
        if (s.length == 2) {
            //两个价格
            agoMoney.setText("\u539f\u4ef7\uffe5" + s[0]);
            // OR-ing the strike flag into the existing paint flags keeps the view's other paint
            // settings intact.
            agoMoney.getPaint().setFlags(agoMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
            shoplistMoney.setText(s[1]);
            agoMoneyVipBig.setText("\u539f\u4ef7\uffe5" + s[0]);
            agoMoneyVipBig.getPaint().setFlags(agoMoneyVipBig.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中划线

            agoMoneyVipBig.setVisibility(View.VISIBLE);
            agoMoney.setVisibility(View.VISIBLE);
            shoplistMoney.setVisibility(View.VISIBLE);
            itemMoney.setVisibility(View.VISIBLE);
            // flag remembers the two-price case so the VIP branches below know whether an original
            // price exists to show or hide.
            flag = true;
        } else {
            //一个价格
            shoplistMoney.setText(s[0]);
            // Both original-price views are hidden so a recycled row can't keep a previous item's
            // struck-through value.
            agoMoney.setVisibility(View.GONE);
            agoMoneyVipBig.setVisibility(View.GONE);
        }

        //音频/视频类型图标
        ImageView tvRecordType = (ImageView) helper.getView(R.id.tv_record_type);
        // Only "1" and "2" show an icon; any other value, including null, hides it.
        if ("1".equals(item.getRecorded_type())) {
            tvRecordType.setVisibility(View.VISIBLE);
            tvRecordType.setImageResource(R.mipmap.icon_yinpin_mingshikecheng);
        } else if ("2".equals(item.getRecorded_type())) {
            tvRecordType.setVisibility(View.VISIBLE);
            tvRecordType.setImageResource(R.mipmap.icon_shiping_mingshikecheng);
        } else {
            tvRecordType.setVisibility(View.GONE);
        }

        //填充数据
        helper.setText(R.id.item_shoplist_title, item.getCurriculum_name())
                .setText(R.id.item_shoplist_describe, item.getDescribe())
                .setText(R.id.item_shoplist_look, item.getBrowse_num())

                .addOnClickListener(R.id.item_shoplist_go_shopping);

        // For "1" the text is the class count between fixed text; for "2" it is the book count.
        // Any other category leaves the section text untouched.
        if ("1".equals(item.getCategory_type())) {
            helper.setText(R.id.item_shoplist_section, "\u5171" + item.getClass_number() + "\u8bfe\u8282");
        } else if ("2".equals(item.getCategory_type())) {
            helper.setText(R.id.item_shoplist_section, item.getBook_number());
        }
        RelativeLayout itemShoplistRela = (RelativeLayout) helper.getView(R.id.item_shoplist_rela);
        TextView itTextVip = (TextView) helper.getView(R.id.item_shoplist_text_yes_vip);
        // Double.parseDouble throws NumberFormatException for non-numeric text, which would
        // propagate out of convert; only null maps to -1.
        if (item.getGold_price()!=null) {
            gold_price = Double.parseDouble(item.getGold_price());
        } else {
            gold_price = -1;
        }

        if (item.getSilver_price()!= null) {
            silver_price = Double.parseDouble(item.getSilver_price());
        } else {
            silver_price = -1;
        }

        if (item.getMonth_price() != null) {
            month_price = Double.parseDouble(item.getMonth_price());
        } else {
            month_price = -1;
        }

        if (item.getForever_price() != null) {
            forever_price = Double.parseDouble(item.getForever_price());
        } else {
            forever_price = -1;
        }

        // This first call fills the small tier-price label from the fields parsed just above, so
        // it must stay after the four parses.
        initPrice(itemShoplistRela, itTextVip,item);

        // For these four vip_type values, the ordinary price is swapped for the large member-price
        // block.
        if ("month_vip".equals(item.getVip_type()) || "gold_vip".equals(item.getVip_type()) || "silver_vip".equals(item.getVip_type())||"forever_vip".equals(item.getVip_type())) {
            //隐藏普通价格
            itemMoney.setVisibility(View.GONE);
            shoplistMoney.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the block's space in the layout.
            itemShoplistRela.setVisibility(View.INVISIBLE);

            //显示VIP价格
            vipBigRela.setVisibility(View.VISIBLE);
            if (flag) {
                agoMoney.setVisibility(View.GONE);
                agoMoneyVipBig.setVisibility(View.VISIBLE);
            }
            // A tier price of 0 still counts as present, since only negative values are rejected.
            // The branch matching vip_type must also have a non-negative price, otherwise control
            // falls to the final else.
            if ("month_vip".equals(item.getVip_type()) && !(month_price < 0)) {
                vipBigYes.setText("\uffe5" + item.getMonth_price());
            } else if ("gold_vip".equals(item.getVip_type()) && !(gold_price < 0)) {
                vipBigYes.setText("\uffe5" + item.getGold_price());
            } else if ("silver_vip".equals(item.getVip_type()) && !(silver_price < 0)) {
                vipBigYes.setText("\uffe5" + item.getSilver_price());
            }else if ("forever_vip".equals(item.getVip_type()) && !(forever_price < 0)) {
                vipBigYes.setText("\uffe5" + item.getForever_price());
            } else {
                //对应VIP价格为负时按普通价格显示
                itemMoney.setVisibility(View.VISIBLE);
                shoplistMoney.setVisibility(View.VISIBLE);
                // initPrice runs again because the VIP branch just made the tier-price block
                // INVISIBLE, and this restores it when at least one tier price exists.
                initPrice(itemShoplistRela, itTextVip,item);
                vipBigRela.setVisibility(View.GONE);
                if (flag) {
                    agoMoney.setVisibility(View.VISIBLE);
                    agoMoneyVipBig.setVisibility(View.GONE);
                }
            }
        } else {
            itemMoney.setVisibility(View.VISIBLE);
            shoplistMoney.setVisibility(View.VISIBLE);
            initPrice(itemShoplistRela, itTextVip,item);
            vipBigRela.setVisibility(View.GONE);
            if (flag) {
                agoMoney.setVisibility(View.VISIBLE);
                agoMoneyVipBig.setVisibility(View.GONE);
            }
        }

        // This check runs last, so a stored value of "1" hides the tier-price block whatever the
        // branches above decided.
        String isqudao = SharedObj.getString(mContext, "isqudao", null);
        if ("1".equals(isqudao)) {
            itemShoplistRela.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Checks month, silver, gold, then forever, and each present price overwrites the label, so
     * the last present one wins. Month 30 and gold 20 with the others absent shows 20. The block
     * is made VISIBLE only when some price is present and INVISIBLE when all four are negative.
     */
    private void initPrice(RelativeLayout itemShoplistRela, TextView itTextVip, LiveList item) {
        //判断免费VIP
        if (gold_price < 0 && silver_price < 0 && month_price < 0&& forever_price < 0) {
            //不显示
            itemShoplistRela.setVisibility(View.INVISIBLE);
        }

        if (!(month_price < 0)) {
            itemShoplistRela.setVisibility(View.VISIBLE);
            itTextVip.setText( "\uffe5" + item.getMonth_price() + "\u8d77");
        }

        if (!(silver_price < 0)) {
            itemShoplistRela.setVisibility(View.VISIBLE);
            itTextVip.setText("\uffe5" + item.getSilver_price() + "\u8d77");
        }

        if (!(gold_price < 0)) {
            itemShoplistRela.setVisibility(View.VISIBLE);
            itTextVip.setText("\uffe5" + item.getGold_price() + "\u8d77");
        }

        if (!(forever_price < 0)) {
            itemShoplistRela.setVisibility(View.VISIBLE);
            itTextVip.setText("\uffe5" + item.getForever_price() + "\u8d77");
        }
    }
}
