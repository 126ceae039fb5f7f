/*
 * Adapter for the publisher tags. It holds the items in its own list and tells the tag layout
 * which tag starts selected. onlyAddAll appends items and refreshes, clearAndAddAll replaces the
 * contents, and defPosition sets the initial selection.
 */
package com.belvitro.chinesestudy.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

public class BookPublishAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    private final List<T> mDataList;
    private int defPosition;

    public BookPublishAdapter(Context mContext,int defPosition) {
        this.mContext = mContext;
        this.mDataList = new ArrayList<>();
        this.defPosition = defPosition;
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new item view is inflated on each call. Only String items get their text set; other
        // items keep the layout's text.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        TextView textView = (TextView) itemView.findViewById(R.id.tv_tag);
        T t = mDataList.get(position);
        if (t instanceof String) {
            textView.setText((String) t);
        }

        return itemView;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears before appending, so the list holds exactly the new items.
     */
    public void clearAndAddAll(List<T> datas) {
        this.mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position % 2 == 0;
    }

    /**
     * Only the tag at defPosition starts selected. For example, defPosition 2 answers true for
     * position 2 alone, and a value past the end selects none.
     */
    @Override
    public boolean isFirstSelectedPosition(int position) {
        return position == defPosition;
    }

    public void setDefPosition(int defPosition) {
        this.defPosition = defPosition;
        notifyDataSetChanged();
    }
}
