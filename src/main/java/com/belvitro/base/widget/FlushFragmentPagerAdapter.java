/*
 * Serves a list of fragments as pager pages and can swap the whole list. setFragments removes the
 * old fragments from the FragmentManager and runs that removal at once, then notifyDataSetChanged
 * rebuilds the pages, because getItemPosition reports every page as gone.
 */
package com.belvitro.base.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FlushFragmentPagerAdapter extends FragmentStatePagerAdapter{
    private ArrayList<Fragment> mFragments;
    private FragmentManager fm;

    public FlushFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.mFragments=fragments;
        this.fm=fm;

    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public void setFragments(ArrayList<Fragment> fragments){
        if(this.mFragments != null){
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:this.mFragments){
                ft.remove(f);
            }
            ft.commit();
            // Runs the removal now, so the old fragments are gone before the list is swapped.
            fm.executePendingTransactions();
        }
        mFragments = fragments;
        notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
