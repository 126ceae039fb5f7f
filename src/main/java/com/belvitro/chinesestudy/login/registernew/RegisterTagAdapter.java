/*
 * Feeds a list of items to a tag layout as one text label per item, the label text coming from
 * each item's String.valueOf. Items only grow: onlyAddAll appends and redraws, and no method here
 * removes them.
 */
package com.belvitro.chinesestudy.login.registernew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a FlowTagLayout (classes and grades to choose from), one label per item.
 */
public class RegisterTagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    /**
     * Starts empty, so the layout shows no tags until onlyAddAll is called; equal items added
     * twice become two separate tags.
     */
    private final List<T> mDataList = new ArrayList<>();

    public RegisterTagAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id keeps naming the same item only while items are
        // appended at the end.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        // String.valueOf turns a null item into the text "null" instead of throwing; any other
        // item shows its toString.
        textView.setText(String.valueOf(mDataList.get(position)));
        return view;
    }

    /**
     * Appends the items and redraws.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
