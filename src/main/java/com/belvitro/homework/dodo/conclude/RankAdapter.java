/*
 * Binds leaderboard rows of Rank.SortBean into item_fragment_rank_list views. Each holder's view
 * is passed through AutoUtils.auto once, when created, not on every bind. convert then picks a
 * medal background for the first three layout positions or a numeric rank text for the rest. It
 * also fills the name, the accuracy and the avatar.
 */
package com.belvitro.homework.dodo.conclude;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<Rank.SortBean, BaseViewHolder> {
    public RankAdapter(List<Rank.SortBean> data) {
        super(R.layout.item_fragment_rank_list, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Rank.SortBean item) {
        // Both rank widgets are TextViews; iv_rank shows its medal as a background, not as an
        // image source.
        TextView rank = helper.getView(R.id.tv_rank);
        TextView iv_rank = helper.getView(R.id.iv_rank);
        //第一 二 三名排名显示图标
        switch (helper.getLayoutPosition()) {
            // Every branch sets both visibilities because rows are recycled. A view reused from
            // position 0 would otherwise keep its medal showing at a later position.
            case 0:
                iv_rank.setVisibility(View.VISIBLE);
                rank.setVisibility(View.GONE);
                iv_rank.setBackgroundResource(R.mipmap.rank_one);
                break;
            case 1:
                iv_rank.setVisibility(View.VISIBLE);
                rank.setVisibility(View.GONE);
                iv_rank.setBackgroundResource(R.mipmap.rank_two);
                break;

            case 2:
                iv_rank.setVisibility(View.VISIBLE);
                rank.setVisibility(View.GONE);
                iv_rank.setBackgroundResource(R.mipmap.rank_three);
                break;
            // Positions from 3 up show their 1-based rank. The concatenation evaluates left to
            // right, so position + 1 is added first: position 3 shows "4", and position 9 shows
            // "10", not "91".
            default:
                iv_rank.setVisibility(View.GONE);
                rank.setVisibility(View.VISIBLE);
                rank.setText(helper.getLayoutPosition() + 1 + "");
        }
        helper
                .setText(R.id.tv_name, item.getU_realname())
                .setText(R.id.tv_accuracy, item.getRpercent());
        ImageView imageView = helper.getView(R.id.iv_icon);
        // An avatar is requested only when a URL is present; otherwise an empty load replaces any
        // earlier image or pending request on the reused view.
        if (item.getU_headerimg() != null)
            Glide.with(mContext).load(item.getU_headerimg()).into(imageView);
        else
            Glide.with(mContext).load((String) null).into(imageView);
    }

}
