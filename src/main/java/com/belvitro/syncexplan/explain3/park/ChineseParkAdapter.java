/*
 * Shows each park content item as a full-screen-width image in a quick-adapter list. convert pulls
 * the image view from each row and hands the item's URL and its width and height strings to
 * loadImage. loadImage scales the height to the screen width and asks Glide for a bitmap of that
 * size.
 */
package com.belvitro.syncexplan.explain3.park;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.syncexplan.R;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.List;

public class ChineseParkAdapter extends BaseQuickAdapter<ChinesePark.GdContentsBean, BaseViewHolder> {
    public ChineseParkAdapter(List<ChinesePark.GdContentsBean> data) {
        // Each row inflates sync_item_chinese_park, which must contain iv_chinese_park.
        super(R.layout.sync_item_chinese_park, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChinesePark.GdContentsBean item) {
        loadImage((ImageView) helper.getView(R.id.iv_chinese_park), item.getImgurl(),item.getWidth(),item.getHeight());
    }


    protected void loadImage(ImageView imageView, String url,String width,String height) {

        // Keeps the source aspect ratio at screen width. For example, a 1080 screen with width
        // "1200" and height "600" gives 1080*600/1200 = 540. A non-numeric string throws
        // NumberFormatException, and a width of "0" throws ArithmeticException.
        int imgHeight = (AutoLayoutConifg.getInstance().getScreenWidth() * Integer.parseInt(height) / Integer.parseInt(width));
        int percentHeightSize = CommonUtil.getParkPercentHeightSize(imgHeight);

        int percentWidthSize = AutoLayoutConifg.getInstance().getScreenWidth();

        // SOURCE caches the original download on disk. override makes Glide decode at the computed
        // size instead of the image view's measured size.
        Glide.with(mContext).load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(percentWidthSize, percentHeightSize)
                .into(imageView);
    }


}
