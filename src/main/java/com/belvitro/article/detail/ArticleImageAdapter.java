/*
 * Shows article images in a list, sizing each one to the screen width and to a height scaled from
 * the image's own width and height. convert fetches the item's image view and passes its URL and
 * size strings to loadImage. loadImage computes the height and has Glide load the URL into the
 * view.
 */
package com.belvitro.article.detail;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.article.R;
import com.belvitro.base.utils.CommonUtil;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ArticleImageAdapter extends BaseQuickAdapter<ArticleImageAdapter.ArticleImage, BaseViewHolder>{

  public ArticleImageAdapter(List<ArticleImage> data) {
    super(R.layout.article_item_article_detail_image, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ArticleImageAdapter.ArticleImage item) {
    ImageView ivChinesePark = helper.getView(R.id.iv_chinese_park);
    loadImage(ivChinesePark, item.getImageUrl(), item.getWidth(), item.getHeight());
  }

  /**
   * width and height must be numeric strings: a non-numeric value throws NumberFormatException and
   * a width of "0" throws ArithmeticException. Multiplying before dividing keeps integer
   * precision. For example, if the scaled 960 were 1080, an image of width 1200 and height 600
   * gives 1080 * 600 / 1200 = 540 before height scaling.
   */
  protected void loadImage(ImageView iv, String imageUrl, String width, String height) {
    // keep the image's aspect ratio at a 960 design width
    int newHeight = CommonUtil.getPercentHeightSize(AutoUtils.getPercentWidthSize(960) * Integer.parseInt(height)/Integer.parseInt(width));
    int screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();

    // SOURCE caches the original download on disk, and override asks Glide to decode at screen
    // width by the computed height.
    Glide.with(mContext)
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .override(screenWidth, newHeight)
        .into(iv);
  }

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
