/*
 * Builds one page per timetable day. Each page is an inflated item_mysyllabus view whose eight
 * text views show that day's entries 0 to 7 in order, with -- for any entry StringUtils.isEmpty
 * rejects. The outer list is held by reference and read again on every instantiateItem, so pages
 * built later reflect changes to it. destroyItem removes the page view that instantiateItem added.
 */
package com.belvitro.chinesestudy.my.mysyllabus;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;

import java.util.List;

public class MySyllabusPagerAdapter extends PagerAdapter {
    /**
     * Public and held by reference. Every inner list needs at least eight entries, or get(7)
     * throws.
     */
    public List<List<String>> dates;
    private Context context;

    public MySyllabusPagerAdapter(Context context,List<List<String>> dates){
        this.dates = dates;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The number of days is the number of pages.
        return dates.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, because instantiateItem returns the view it adds.
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A null parent drops the item layout's XML root layout params, and the pager applies its
        // own when the view is added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mysyllabus,null);
        TextView tv_one = (TextView) view.findViewById(R.id.item_mysyllabus_tv_one);
        TextView tv_two = (TextView) view.findViewById(R.id.item_mysyllabus_tv_two);
        TextView tv_three = (TextView) view.findViewById(R.id.item_mysyllabus_tv_three);
        TextView tv_four = (TextView) view.findViewById(R.id.item_mysyllabus_tv_four);
        TextView tv_five = (TextView) view.findViewById(R.id.item_mysyllabus_tv_five);
        TextView tv_six = (TextView) view.findViewById(R.id.item_mysyllabus_tv_six);
        TextView tv_seven = (TextView) view.findViewById(R.id.item_mysyllabus_tv_seven);
        TextView tv_eight = (TextView) view.findViewById(R.id.item_mysyllabus_tv_eight);

        // Slot index i goes to the i-th text view in order. A day of ["Reading", "", ...] shows
        // Reading, then --.
        if (StringUtils.isEmpty(dates.get(position).get(0))) {
            tv_one.setText("--");
        }else{
            tv_one.setText(dates.get(position).get(0));
        }

        if (StringUtils.isEmpty(dates.get(position).get(1))) {
            tv_two.setText("--");
        }else{
            tv_two.setText(dates.get(position).get(1));
        }

        if (StringUtils.isEmpty(dates.get(position).get(2))) {
            tv_three.setText("--");
        }else{
            tv_three.setText(dates.get(position).get(2));
        }

        if (StringUtils.isEmpty(dates.get(position).get(3))) {
            tv_four.setText("--");
        }else{
            tv_four.setText(dates.get(position).get(3));
        }

        if (StringUtils.isEmpty(dates.get(position).get(4))) {
            tv_five.setText("--");
        }else{
            tv_five.setText(dates.get(position).get(4));
        }

        if (StringUtils.isEmpty(dates.get(position).get(5))) {
            tv_six.setText("--");
        }else{
            tv_six.setText(dates.get(position).get(5));
        }

        if (StringUtils.isEmpty(dates.get(position).get(6))) {
            tv_seven.setText("--");
        }else{
            tv_seven.setText(dates.get(position).get(6));
        }

        if (StringUtils.isEmpty(dates.get(position).get(7))) {
            tv_eight.setText("--");
        }else{
            tv_eight.setText(dates.get(position).get(7));
        }

        ((ViewPager) container).addView(view,0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
