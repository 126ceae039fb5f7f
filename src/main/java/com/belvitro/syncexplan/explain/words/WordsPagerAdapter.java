/*
 * Supplies a pager with six pages whose titles come from a fixed array. Each page is a new empty
 * TextView that is added to the container and returned as its own key. Because of that,
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.belvitro.syncexplan.explain.words;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class WordsPagerAdapter extends PagerAdapter {
    private String[] mTitles = {"会写的字", "会认的字", "多音字", "同音字", "形近字", "近/反义词"};
    private WordsModel wordsModel;
    private Context context;
    private String se_id;

    public WordsPagerAdapter(Context context, String se_id, WordsModel wordsModel) {
        this.context = context;
        this.se_id = se_id;
        this.wordsModel = wordsModel;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 5 throw ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = new TextView(context);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
