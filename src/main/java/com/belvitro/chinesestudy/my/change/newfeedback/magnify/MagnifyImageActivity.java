/*
 * Shows a list of images full screen in a swipeable pager, starting at a chosen index. The intent
 * supplies the images and the start index, and tapping any image closes the screen.
 */
package com.belvitro.chinesestudy.my.change.newfeedback.magnify;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.chinesestudy.R;

import java.util.List;

public class MagnifyImageActivity extends BaseActivityN {
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magnify_image);
        viewPager = (ViewPager) findViewById(R.id.viewpager);


        List<String> data = (List<String>) getIntent().getSerializableExtra("list");
        String position = getIntent().getStringExtra("position");

        // Integer.valueOf throws NumberFormatException when the "position" extra is absent or not
        // a number; for example "2" opens the third image.
        int i = Integer.valueOf(position);

        pagerAdapter = new MyPagerAdapter(this, data);
        viewPager.setAdapter(pagerAdapter);
        // Passing false jumps straight to the start page with no scroll animation.
        viewPager.setCurrentItem(i, false);

        pagerAdapter.setCallBack(new MyPagerAdapter.onCallBack() {
            @Override
            public void onItemClick() {
                finish();
            }
        });
    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setTransparent(this);
    }
}
