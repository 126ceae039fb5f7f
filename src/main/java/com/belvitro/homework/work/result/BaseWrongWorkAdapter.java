/*
 * Loads the same question and answer images for list-item adapters. setImage parses a JSON array
 * of paths and a JSON array of [width, height] pairs. The first pair sizes the question image, and
 * the second sizes the answer image when a second path exists. loadImage derives a height from the
 * fixed 806-unit width and applies that box to both the view's LayoutParams and the Glide request,
 * which caches source data on disk. context must be set by the subclass before any image is
 * loaded.
 */
package com.belvitro.homework.work.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class BaseWrongWorkAdapter extends BaseAdapter {

    protected Context context;

    /**
     * Only the Gson parsing and its null check sit inside the try. A bad number in a size pair
     * throws from loadImage and reaches the caller instead of hiding the views.
     */
    protected void setImage(String path, String size, ImageView qImg,ImageView answerImg) {

        ArrayList<ArrayList<String>> lists = new ArrayList<>();
        ArrayList<String> imagelists = new ArrayList<>();

        try {
            Type type = new TypeToken<ArrayList<ArrayList<String>>>() {
            }.getType();
            Type type1 = new TypeToken<ArrayList<String>>() {
            }.getType();
            lists = new Gson().fromJson(size, type);
            imagelists = new Gson().fromJson(path, type1);
            // A null, empty or literal null JSON input parses to null without throwing, so this
            // check is what hides both views in that case.
            if (lists == null || imagelists == null) {
                qImg.setVisibility(View.GONE);
                answerImg.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {
            qImg.setVisibility(View.GONE);
            answerImg.setVisibility(View.GONE);
            return;
        }

        qImg.setVisibility(View.VISIBLE);
        loadImage(qImg, imagelists.get(0), lists.get(0).get(0), lists.get(0).get(1));
        // The answer image needs both a second path and a second size pair; with one path,
        // answerImg is neither shown nor hidden here.
        if (imagelists.size() >= 2) {
            answerImg.setVisibility(View.VISIBLE);
            loadImage(answerImg, imagelists.get(1), lists.get(1).get(0), lists.get(1).get(1));
        }
    }

    protected void loadImage(ImageView qImg, String path, String width, String height) {
        int imgHeight;
        // The height keeps the image's aspect ratio at the displayed width of 806 design units. A
        // width of "0" throws ArithmeticException, and non-numeric text throws
        // NumberFormatException.
        imgHeight = AutoUtils.getPercentWidthSize(806)
                * Integer.parseInt(height) / Integer.parseInt(width);

        setImageViewParams(qImg, AutoUtils.getPercentWidthSize(806), imgHeight);
        Glide.with(context).load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(AutoUtils.getPercentWidthSize(806), imgHeight)
                .into(qImg);

    }


    /**
     * Private here, so subclasses cannot resize views through it; it reuses the view's current
     * LayoutParams object, which must be non-null.
     */
    private void setImageViewParams(ImageView imageView, int px, int height) {

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = px;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }
}
