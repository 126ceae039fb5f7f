/*
 * Shows a single image loaded from a URL. newInstance stores the URL in the fragment's argument
 * Bundle under "imgUrl", and initView reads it back once the layout is inflated and loads it into
 * ivBanner with Glide.
 */
package com.belvitro.shopping.detail.switchs;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;

public class ImageFragment extends BaseFragmentN {
    @BindView(R2.id.iv_banner)
    ImageView ivBanner;

    /**
     * The URL goes into the arguments rather than a field so it survives the system recreating the
     * fragment.
     */
    public static ImageFragment newInstance(String imgUrl) {
        ImageFragment fragment=new ImageFragment();
        Bundle args=new Bundle();
        args.putString("imgUrl",imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_image;
    }

    @Override
    protected void initView() {
        // The key must match the one written in newInstance.
        String imgUrl=getArguments().getString("imgUrl");

        Glide.with(mActivity).load(imgUrl).into(ivBanner);


    }

}
