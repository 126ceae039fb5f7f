/*
 * Binds each LiveList item into one list or grid cell. It loads the cover with rounded corners,
 * splits the price text into an original and a current price, and shows an icon for the recorded
 * type. It also fills the title, description and count texts, then works out a member price line.
 * convert parses the four tier prices into adapter fields before calling initPrice, because
 * initPrice reads only those fields. Items with a VIP type switch to the larger VIP price layout.
 * A stored "isqudao" value of "1" hides both VIP layouts after everything else is decided.
 */
package com.belvitro.shopping.main.video;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.shopping.R;
import com.belvitro.shopping.main.live.LiveList;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/*** 列表适配器
 */
public class VideoListAdapter extends BaseQuickAdapter<LiveList, BaseViewHolder> {
    String mType;//点播或直播标识

    public VideoListAdapter(int layoutResId, @Nullable List<LiveList> data, String liveType) {
        super(layoutResId, data);
        this.mType = liveType;
    }

    public VideoListAdapter(@Nullable List<LiveList> data, String liveType) {
        super(data);
        this.mType = liveType;
    }

    public VideoListAdapter(int layoutResId, String liveType) {
        super(layoutResId);
        this.mType = liveType;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // AutoUtils.auto rescales the freshly inflated view for the screen. It sits here rather
        // than in convert, so a recycled holder is scaled only once, when it is created.
        BaseViewHolder viewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return viewHolder;
    }

    /**
     * These four prices belong to the adapter, not to an item. Each starts at 0.0 and is
     * overwritten on every bind: with the bound item's value, or with -1 (no price) when that
     * value is null.
     */
    private double gold_price;//黄金会员价格
    private double silver_price;//白银会员
    private double month_price;//包月会员
    private double forever_price;//永久会员

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void convert(BaseViewHolder helper, LiveList item) {

        // The width and height handed to the transform are the design sizes 288 and 400, converted
        // by AutoUtils to this screen's percentage sizes.
        Glide.with(mContext).load(item.getCover())
                .transform(new GlideRoundTransform(mContext, 32, AutoUtils.getPercentWidthSize(288), AutoUtils.getPercentHeightSize(400)))
                .into((ImageView) helper.getView(R.id.iv_course_cover));
        TextView money, item_shopping_money_yes, agoMoney;
        money = helper.getView(R.id.item_money);
        //商品价格
        item_shopping_money_yes = helper.getView(R.id.item_shoplist_money);
        agoMoney = helper.getView(R.id.item_shoplist_agomoney);//原价
        RelativeLayout shoplistRela = helper.getView(R.id.item_shoplist_rela);//高会最低价布局
        TextView agoMoneyVipBig = helper.getView(R.id.item_shoplist_agomoney_vip_big);//VIP大的布局中的原价
        RelativeLayout shoplistRelaVipBig = helper.getView(R.id.item_shoplist_rela_vip_big);//VIP
        TextView vipBigBottonPrice = helper.getView(R.id.item_shoplist_text_yes_vip_big);
        // Remembers whether an original price exists, so the VIP branches below know whether to
        // swap which struck-through original-price view is visible.
        boolean isAgoPrice = false;
        String priceText = item.getCurriculum_price();
        String s[];
        // The price text is either "original,current" or a single value, and it must be non-null
        // because split is called on it directly. Example: "99,49" shows "原价￥99" struck through
        // and "49" as the current price. "49", or a three-part text such as "1,2,3", shows only
        // s[0] and hides both original-price views.
        s = priceText.split(",");
        if (s.length == 2) {
            isAgoPrice = true;
            agoMoney.setText("原价￥" + s[0]);
            // OR-ing in the strike-through flag keeps whatever paint flags the TextView already
            // had.
            agoMoney.getPaint().setFlags(agoMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            agoMoneyVipBig.setText("原价￥" + s[0]);
            agoMoneyVipBig.getPaint().setFlags(agoMoneyVipBig.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            item_shopping_money_yes.setText(s[1]);
            agoMoneyVipBig.setVisibility(View.VISIBLE);
            agoMoney.setVisibility(View.VISIBLE);
            item_shopping_money_yes.setVisibility(View.VISIBLE);
            money.setVisibility(View.VISIBLE);
        } else {
            item_shopping_money_yes.setText(s[0]);
            agoMoney.setVisibility(View.GONE);
            agoMoneyVipBig.setVisibility(View.GONE);
        }
//录播类型
        ImageView tv_record_type = helper.getView(R.id.tv_record_type);
        // Only "1" and "2" show an icon, each with its own image. Any other value, including null,
        // hides the icon view.
        if ("1".equals(item.getRecorded_type())) {
            tv_record_type.setVisibility(View.VISIBLE);
            tv_record_type.setImageResource(R.mipmap.icon_wenxi_yinpin);
        } else if ("2".equals(item.getRecorded_type())) {
            tv_record_type.setVisibility(View.VISIBLE);
            tv_record_type.setImageResource(R.mipmap.icon_wenxi_shipin);
        } else {
            tv_record_type.setVisibility(View.GONE);
        }

        // The section text set here is then overwritten below. Net effect: "共N课节" appears only
        // when category type is "2" and recorded type is "1" or "2". Otherwise the book number is
        // shown.
        helper.setText(R.id.item_shoplist_title, item.getCurriculum_name())//课程名称
                .setText(R.id.item_shoplist_describe, item.getDescribe())//课程小标题
                .setText(R.id.item_shoplist_look, item.getBrowse_num())//观看
                .setText(R.id.item_shoplist_section, "2".equals(item.getCategory_type()) ? "共" + item.getClass_number() + "课节" : item.getBook_number())
                .addOnClickListener(R.id.item_shoplist_go_shopping);
        //判断录播直播
        if ("1".equals(item.getRecorded_type()) || "2".equals(item.getRecorded_type()))

        {
            helper.setText(R.id.item_shoplist_section, "2".equals(item.getCategory_type()) ? "共" + item.getClass_number() + "课节" : item.getBook_number());
        } else {
            helper.setText(R.id.item_shoplist_section, item.getBook_number());
        }


        TextView textYesVip = helper.getView(R.id.item_shoplist_text_yes_vip);
        //通过平台类型分类添加
        if (item.getGold_price() != null) {//黄金VIP
            gold_price = Double.parseDouble(item.getGold_price());
        } else {
            gold_price = -1;
        }
        if (item.getSilver_price() != null) {//白银VIP
            silver_price = Double.parseDouble(item.getSilver_price());
        } else {
            silver_price = -1;
        }
        if (item.getMonth_price() != null) {//包月VIP
            month_price = Double.parseDouble(item.getMonth_price());
        } else {
            month_price = -1;
        }
        if (item.getForever_price() != null) {//永久VIP
            forever_price = Double.parseDouble(item.getForever_price());
        } else {
            forever_price = -1;
        }

        // Must follow the four assignments above. Otherwise initPrice would read the previous
        // item's prices, because the fields are shared across binds.
        this.initPrice(shoplistRela, textYesVip, item);
        /**
         vip的显示
         */
        if ("month_vip".equals(item.getVip_type()) || "gold_vip".equals(item.getVip_type()) || "silver_vip".equals(item.getVip_type()) || "forever_vip".equals(item.getVip_type())) {
            money.setVisibility(View.GONE);
            item_shopping_money_yes.setVisibility(View.GONE);
            shoplistRela.setVisibility(View.INVISIBLE);
            shoplistRelaVipBig.setVisibility(View.VISIBLE);
            if (isAgoPrice) {
                agoMoney.setVisibility(View.GONE);
                agoMoneyVipBig.setVisibility(View.VISIBLE);
            }

            // The text uses the item's raw price string, not the parsed double, and 0 counts as a
            // price. A VIP type whose own tier price is missing falls to the else branch. Example:
            // "gold_vip" with a null gold price gives gold_price -1, so the normal layout is
            // restored.
            if ("month_vip".equals(item.getVip_type()) && !(month_price < 0)) {
                vipBigBottonPrice.setText("￥" + item.getMonth_price());
            } else if ("gold_vip".equals(item.getVip_type()) && !(gold_price < 0)) {
                vipBigBottonPrice.setText("￥" + item.getGold_price());
            } else if ("silver_vip".equals(item.getVip_type()) && !(silver_price < 0)) {
                vipBigBottonPrice.setText("￥" + item.getSilver_price());
            } else if ("forever_vip".equals(item.getVip_type()) && !(forever_price < 0)) {
                vipBigBottonPrice.setText("￥" + item.getForever_price());
            } else {
                money.setVisibility(View.VISIBLE);
                item_shopping_money_yes.setVisibility(View.VISIBLE);
                // Repeating initPrice undoes the INVISIBLE set above, so the member-price row
                // shows again whenever any tier price exists.
                this.initPrice(shoplistRela, textYesVip, item);
                shoplistRelaVipBig.setVisibility(View.GONE);
                if (isAgoPrice) {
                    agoMoney.setVisibility(View.VISIBLE);
                    agoMoneyVipBig.setVisibility(View.GONE);
                }
            }
        } else {
            money.setVisibility(View.VISIBLE);
            item_shopping_money_yes.setVisibility(View.VISIBLE);
            this.initPrice(shoplistRela, textYesVip, item);
            shoplistRelaVipBig.setVisibility(View.GONE);
            if (isAgoPrice) {
                agoMoney.setVisibility(View.VISIBLE);
                agoMoneyVipBig.setVisibility(View.GONE);
            }
        }
        // Runs last so it overrides every visibility decision above for both VIP layouts.
        if ("1".equals(SharedObj.getString(mContext, "isqudao", null))) {
            shoplistRela.setVisibility(View.INVISIBLE);
            shoplistRelaVipBig.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 经判断之后对应的平台类型
     **/

    private void initPrice(RelativeLayout vipRela, TextView vipText, LiveList item) {
        // Each later check overwrites the text of an earlier one, so the priority is forever, then
        // gold, then silver, then month. Example: month 30 and gold 50 give "￥50起". When all four
        // are -1 the row is hidden, and its old text is left in place.
        if (gold_price < 0 && silver_price < 0 && month_price < 0 && forever_price < 0) {
            vipRela.setVisibility(View.INVISIBLE);
        }
        if (!(month_price < 0)) {
            vipRela.setVisibility(View.VISIBLE);
            vipText.setText("￥" + item.getMonth_price() + "起");
        }
        if (!(silver_price < 0)) {
            vipRela.setVisibility(View.VISIBLE);
            vipText.setText("￥" + item.getSilver_price() + "起");
        }
        if (!(gold_price < 0)) {
            vipRela.setVisibility(View.VISIBLE);
            vipText.setText("￥" + item.getGold_price() + "起");
        }
        if (!(forever_price < 0)) {
            vipRela.setVisibility(View.VISIBLE);
            vipText.setText("￥" + item.getForever_price() + "起");
        }
    }
}
