/*
 * Binds a list of Article items to RecyclerView rows, using each item's itemType to choose one of
 * four registered layouts. Every newly created row view is scaled once by AutoUtils. Type 0 rows
 * get the title, author and formatted date, the summed counters, and the comment, praise and liked
 * states. Type 3 rows load the advert image through Glide. The other types only inflate their
 * layout.
 */
package com.belvitro.article.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.article.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ArticleAdapter extends BaseMultiItemQuickAdapter<Article, BaseViewHolder> {
    /**
     * The list is raw, but convert receives each element as an Article, so every element must be
     * one.
     */
    public ArticleAdapter(List data) {
        super(data);
        addItemType(0, R.layout.article_item_fragment_article);
        addItemType(1, R.layout.article_item_fragment_article_image);
        addItemType(2, R.layout.article_fragment_article_empty);
        addItemType(3, R.layout.article_item_fragment_article_adver);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // Scaling runs when a holder is created, not on each bind, so a reused view is not scaled
        // twice.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        switch (helper.getItemViewType()) {
            case 0:
                // Seconds are turned into milliseconds before formatting as year-month-day in the
                // default time zone. A null or non-numeric createtime throws NumberFormatException
                // here.
                String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(item.getTg_createtime()) * 1000).toString();
                // A null author becomes an empty string, and the date follows the name. Each
                // counter is base plus add, for example "120" + "30" shows 150. The two listeners
                // route taps on the share and praise areas to the adapter's child-click callback.
                helper.setText(R.id.tv_article_title, item.getTg_title())
                        .setText(R.id.tv_article_author, "作者：  " + (item.getTg_author() == null ? "" : item.getTg_author()) + "  " + timeStr)
                        .setText(R.id.tv_article_introduce, item.getTg_contents())
                        .setText(R.id.tv_article_view_count, (Long.parseLong(item.getTg_look()) + Long.parseLong(item.getTg_lookadd())) + "")
                        .setText(R.id.tv_article_praise_count, (Long.parseLong(item.getTg_zan()) + Long.parseLong(item.getTg_zanadd())) + "")
                        .setText(R.id.tv_article_share_count, (Long.parseLong(item.getTg_share()) + Long.parseLong(item.getTg_shareadd())) + "")
                        .addOnClickListener(R.id.linear_article_share_count)
                        .addOnClickListener(R.id.linear_article_praise_count);

                View iv_comment = helper.getView(R.id.iv_comment);
                View iv_praise = helper.getView(R.id.iv_praise);
                TextView tv_praise_count = helper.getView(R.id.tv_article_praise_count);
                // Calling equals on the literal "1" gives false for null instead of throwing, so
                // missing flags hide the icons.
                iv_comment.setVisibility("1".equals(item.getTg_isping()) ? View.VISIBLE : View.GONE);
                iv_praise.setVisibility("1".equals(item.getTg_ding()) ? View.VISIBLE : View.GONE);
                // Both branches set a drawable because row views are reused; without the else
                // branch, a recycled row would keep the previous item's icon.
                if ("1".equals(item.getTg_iszan())) {
                    tv_praise_count.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_dianzan), null, null, null);
                } else {
                    tv_praise_count.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_dianzan_normat), null, null, null);
                }
                break;
            // Type 1 binds nothing. Type 2 reaches default and also binds nothing.
            case 1:
                break;
            case 3:
                // There is no break, so control falls into default, which only breaks.
                loadImage((ImageView) helper.getView(R.id.iv_adver), item.getAdvert().getAp_image());
            default:
                break;
        }
    }

    /**
     * Glide is tied to the adapter's context and caches the source data on disk.
     */
    protected void loadImage(ImageView view, String url) {
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);
    }


}
