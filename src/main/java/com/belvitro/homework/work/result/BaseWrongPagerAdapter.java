/*
 * Shows up to two images, a question image and an answer image, inside pager pages. It works from
 * two JSON strings: one lists the image paths, and the other lists each image's size. setImage
 * parses both strings and hides both views when parsing fails or gives null; otherwise it calls
 * loadImage once per image. loadImage turns the stored width and height into a display box and
 * passes it to setImageViewParams and to Glide. Subclasses fill context, which loadImage hands to
 * Glide.with.
 */
package com.belvitro.homework.work.result;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class BaseWrongPagerAdapter extends PagerAdapter {

    protected Context context;

    /**
     * path is a JSON array of image paths and size a JSON array of [width, height] string pairs,
     * matched by index. Example: path ["a","b"] with size [["400","300"],["806","403"]] loads both
     * views. With path ["a"] only the question view is shown, and answerImg keeps whatever
     * visibility it had.
     */
    protected void setImage(String path, String size, ImageView qImg, ImageView answerImg) {

        ArrayList<ArrayList<String>> lists = new ArrayList<>();
        ArrayList<String> imagelists = new ArrayList<>();

        try {
            Type type = new TypeToken<ArrayList<ArrayList<String>>>() {
            }.getType();
            Type type1 = new TypeToken<ArrayList<String>>() {
            }.getType();
            // Malformed JSON throws inside the try, so both views are hidden and no image is
            // requested.
            lists = new Gson().fromJson(size, type);
            imagelists = new Gson().fromJson(path, type1);
        } catch (Exception e) {
            qImg.setVisibility(View.GONE);
            answerImg.setVisibility(View.GONE);
            return;
        }
        // Gson returns null, without throwing, for a null or empty input string or the literal
        // null, so that case lands here rather than in the catch.
        if (lists == null || imagelists == null) {
            qImg.setVisibility(View.GONE);
            answerImg.setVisibility(View.GONE);
            return;
        }

        qImg.setVisibility(View.VISIBLE);
        loadImage(qImg, imagelists.get(0), lists.get(0).get(0), lists.get(0).get(1));
        if (imagelists.size() >= 2) {
            answerImg.setVisibility(View.VISIBLE);
            loadImage(answerImg, imagelists.get(1), lists.get(1).get(0), lists.get(1).get(1));
        }
    }

    /**
     * width and height must be decimal integer strings. Example: "400" and "300" give a height of
     * 806*300/400 design units. The view is always 806 design units wide, and Glide is sized to the
     * same box.
     */
    protected void loadImage(ImageView imageView, String path, String width, String height) {
        int imgHeight = AutoUtils.getPercentWidthSize(806)
                * Integer.parseInt(height) / Integer.parseInt(width);

        setImageViewParams(imageView, AutoUtils.getPercentWidthSize(806), imgHeight);
        Glide.with(context).load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(AutoUtils.getPercentWidthSize(806), imgHeight)
                .into(imageView);

    }

    /**
     * Writes the size into the view's existing LayoutParams and sets them back so the next layout
     * pass uses it; the view must already have LayoutParams, such as from being inflated into a
     * parent.
     */
    protected void setImageViewParams(ImageView imageView, int px, int height) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = px;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }
}
