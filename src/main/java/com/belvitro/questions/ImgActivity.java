/*
 * Shows one image, loaded with Glide from the "url" intent extra, and closes the screen when the
 * image is tapped.
 */
package com.belvitro.questions;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseActivityN;

/**
 * 图片展示
 */
public class ImgActivity extends BaseActivityN{

    @BindView(R2.id.img_iv)
    ImageView img_iv;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_imgshow);
        // The url is read once in onCreate and kept in a field.
        url = getIntent().getStringExtra("url");
        Glide.with(this).load(url).into(img_iv);
        // A tap anywhere on the image finishes the activity.
        img_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
