/*
 * Binds a list of image entries into rows of a BaseQuickAdapter. Each row's ImageView gets a
 * height derived from the entry's width and height strings so the image keeps its aspect ratio,
 * and then Glide loads the URL into it. Long-clicks on the image are registered with the adapter
 * so the host's child long-click listener receives them.
 */
package com.belvitro.article.teachermodify.detail;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.article.R;
import com.belvitro.base.utils.CommonUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ArticleImageAdapter extends BaseQuickAdapter<ArticleImageAdapter.ArticleImage, BaseViewHolder> {
    public ArticleImageAdapter( List<ArticleImage> data) {
        super(R.layout.article_item_article_detail_image, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ArticleImage item) {

        loadImage((ImageView) helper.getView(R.id.iv_chinese_park), item.getImageUrl(), item.getWidth(), item.getHeight());
        // The long-click registered here reaches the adapter's OnItemChildLongClickListener, not
        // the item click listener.
        helper.addOnLongClickListener(R.id.iv_chinese_park);
    }
    protected void loadImage(ImageView view, String url, String width, String heihgt) {
        // Scales the 960-unit design width to screen size and multiplies it by height over width.
        // For example, width "800", height "400" and a scaled width of 960 give 960*400/800 = 480.
        // Multiplying first keeps integer precision. A non-numeric string throws
        // NumberFormatException, and a width of "0" throws ArithmeticException.
        int height = CommonUtil.getPercentHeightSize(AutoUtils.getPercentWidthSize(960) * Integer.parseInt(heihgt) / Integer.parseInt(width));
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
        // DiskCacheStrategy.SOURCE stores the original downloaded data on disk rather than resized
        // copies.
        Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }
    /**
     * Keeps dimensions as strings, which are parsed only when a row is bound.
     */
    static class ArticleImage {


        String imageUrl;
        String width;
        String height;

        public ArticleImage() {
        }

        public ArticleImage(String imageUrl, String width, String height) {
            this.imageUrl = imageUrl;
            this.width = width;
            this.height = height;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
