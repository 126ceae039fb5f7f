/*
 * Supplies one zoomable PhotoView per image string to a ViewPager, loading each image through
 * Glide and reporting taps to an optional listener. The pager calls instantiateItem to build a
 * page and destroyItem to drop it. isViewFromObject can match the two by identity because the page
 * object returned is the view itself.
 */
package com.belvitro.chinesestudy.my.change.newfeedback.magnify;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MyPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> data;

    public MyPagerAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Listener notified when any page image is tapped; if none is set, a tap does nothing.
     */
    public interface onCallBack {
        void onItemClick();
    }

    private onCallBack callBack;

    public void setCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        Glide.with(context).load(data.get(position)).into(photoView);
        container.addView(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onItemClick();
                }
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the PhotoView returned by instantiateItem, so the cast to View holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
