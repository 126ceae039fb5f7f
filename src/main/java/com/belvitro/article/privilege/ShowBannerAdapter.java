/*
 * Pager adapter that shows one ImageView per drawable resource id in the given list, creating each
 * page's view on demand and removing it when the pager destroys the page. The view returned for a
 * page is also its key object, which is why isViewFromObject compares by identity.
 */
package com.belvitro.article.privilege;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowBannerAdapter extends PagerAdapter {
    private List<Integer> list = new ArrayList<>();
    private Context context;

    public ShowBannerAdapter(List<Integer> list, Context context) {
        // Keeps the caller's list reference and replaces the initializer's empty list; a null
        // argument makes getCount throw.
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * position must be from 0 to getCount() - 1, or List.get throws.
     */
    public Integer getItem(int position) {
        return list.get(position);
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        // The id goes in as the background, so for a list [a, b] page 1 shows drawable b; the view
        // is already in the container at this point.
        imageView.setBackgroundResource(getItem(position));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

    private ImageOnTouch imageOnTouch;

    /**
     * Callback for touch down and up on a page, which it identifies by position.
     */
    public interface ImageOnTouch {
        void down(int position);

        void up(int position);
    }

    public void setImageOnTouch(ImageOnTouch imageOnTouch) {
        this.imageOnTouch = imageOnTouch;
    }

}
