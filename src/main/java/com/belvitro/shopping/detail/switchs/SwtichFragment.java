/*
 * Pages through the list of image URLs stored in the arguments under "imgUrl". initView builds an
 * ImageFragment for each URL and a FragmentPagerAdapter over them. The ViewPager is given an
 * inline PagerAdapter that inflates one layout per URL and loads that URL into it with Glide.
 */
package com.belvitro.shopping.detail.switchs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;

import java.util.ArrayList;
import java.util.List;

public class SwtichFragment extends BaseFragmentN {

    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    List<Fragment> mFragmentList;
    ArrayList<String> mImageUrlList;
    private FragmentPagerAdapter fragmentPagerAdapter;

    public static SwtichFragment newInstance(ArrayList<String> imgUrl) {
        SwtichFragment swtichFragment = new SwtichFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgUrl", imgUrl);
        swtichFragment.setArguments(bundle);
        return swtichFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_swtich;
    }

    @Override
    protected void initView() {
        // Requires the arguments set by newInstance. The size of the list sets the page count for
        // both adapters.
        mImageUrlList = getArguments().getStringArrayList("imgUrl");
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mImageUrlList.size(); i++) {
            mFragmentList.add(ImageFragment.newInstance(mImageUrlList.get(i)));
        }
        // Maps position n to the nth ImageFragment built above.
        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageUrlList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // instantiateItem returns the page view itself as the page's key, so an identity
                // comparison matches a page to its key.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page is inflated without a parent and then added to the container by hand,
                // as PagerAdapter requires.
                View view = LayoutInflater.from(mContext).inflate(R.layout.shop_fragment_image, null);
                ImageView imageView = view.findViewById(R.id.iv_banner);
                Glide.with(mContext).load(mImageUrlList.get(position)).into(imageView);
                container.addView(view);
                return view;
            }
        });
        // Keeps every page alive: four URLs give a limit of 3. ViewPager raises values below 1 to
        // 1, so a list of one or zero URLs falls back to that default.
        viewPager.setOffscreenPageLimit(mImageUrlList.size() - 1);
    }

}
