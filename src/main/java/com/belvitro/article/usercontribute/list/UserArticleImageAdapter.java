/*
 * Feeds the horizontal image strip inside one article row. Each item is an image URL string that
 * Glide loads into iv_image through a GlideRoundTransform. UserArticleAdapter builds a new
 * instance on each bind from the article's tg_contents_img and forwards taps on the images as row
 * clicks.
 */
package com.belvitro.article.usercontribute.list;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.article.R;
import com.belvitro.base.glide.GlideRoundTransform;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class UserArticleImageAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public UserArticleImageAdapter(List<String> data) {
        super(R.layout.article_item_article_list_image, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder viewHolder = super.createBaseViewHolder(view);
        // AutoUtils sizing is applied once, when an item's holder is created, rather than on every
        // bind.
        AutoUtils.auto(view);
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        Glide.with(mContext).load(item).transform(new GlideRoundTransform(mContext, 4 )).into(imageView);
    }
}
