/*
 * ViewPager adapter that makes one page per MyPunch in the supplied list. instantiateItem inflates
 * layout_punch_list as a PunchView for every position, and destroyItem removes it again. The list
 * is held by reference, so getCount follows its current size.
 */
package com.belvitro.chinesestudy.my.mypunch;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvitro.base.widget.PunchView;
import com.belvitro.chinesestudy.R;

import java.util.List;

public class MyPunchPagerAdapter extends PagerAdapter {

    private List<MyPunch> myPunchs;
    private Context context;
    private LayoutInflater inflater;
    public MyPunchPagerAdapter(Context context, List<MyPunch> myPunchs){
        this.myPunchs = myPunchs;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null. Its size is the page count.
        return myPunchs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys: instantiateItem returns the very view it adds, so an identity
        // comparison is enough.
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent drops the layout root's XML layout params. The view is then
        // inserted as the pager's first child.
        PunchView punchView = (PunchView) inflater.inflate(R.layout.layout_punch_list,null);
        ((ViewPager) container).addView(punchView,0);
        return punchView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view object that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
