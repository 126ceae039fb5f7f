/*
 * Supplies one ViewPager page per image URL. Each page inflates a banner layout and loads its
 * image with Glide in two passes. The first pass fetches the bitmap only to read its width and
 * height. The second pass loads the same URL into the page's ImageView at a fixed scaled width,
 * with the height set to keep the original aspect ratio. Each page's root view is also the key
 * object returned to the pager, and destroyItem removes that same view.
 */
package com.belvitro.homework.homeworkbig.follow;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FollowReadThreeImgAdapter extends PagerAdapter {
    private List<String> urls;//地址的集合
    private Context context;//上下文

    public FollowReadThreeImgAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;

    }

    @Override
    public int getCount() {
        // urls must not be null; the list is read on each call, so changes to it need
        // notifyDataSetChanged before the pager sees them.
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity, since instantiateItem returns the page's root view itself as the
        // key.
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // container 为父容器即viewpager
        // 相当于listview的item的一个布局，下边那个方法是得到一个view
        // 得到加载布局，命名为view（相当于mlistview中的convertview getview方法的打气筒）
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_imageview_sroll, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.flybanner_sroll_iv);

        // This first load is used only to learn the image's real dimensions; its bitmap is never
        // displayed.
        Glide.with(context).load(urls.get(position)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Example: for a 400x300 bitmap, with w = getPercentWidthSize(950), the height
                // becomes w / 400 * 300, which is 0.75w; if w were 950, that gives 712.5, which
                // the int cast cuts down to 712.
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();
                Glide.with(context).load(urls.get(position))
                        .override(AutoUtils.getPercentWidthSize(950), (int) ((double) AutoUtils.getPercentWidthSize(950) * 1.0 / originalWidth * originalHeight))
                        .into(imageView);
            }
        });
        // 将view添加到container中
        ((ViewPager) container).addView(view, 0);
        // The returned view is the key that isViewFromObject and destroyItem later receive.
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }
}
