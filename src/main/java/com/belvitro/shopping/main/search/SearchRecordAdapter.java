/*
 * Adapts a list of items to tag views for a flow-tag layout, inflating item_text for each position
 * and showing an item's text only when it is a String. Data enters through clearAndAddAll or
 * onlyAddAll, and each redraws the adapter. The selection callbacks report even positions as
 * selected and the stored default position as the first selection.
 */
package com.belvitro.shopping.main.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.shopping.R;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordAdapter<T> extends BaseAdapter implements OnInitSelectedPosition
{
	private final Context       mContext;
	private final List<T>       mDataList;
	/**
	 * Position that isFirstSelectedPosition treats as the first selection; setDefPosition changes
	 * it and redraws.
	 */
	private       int           defPosition;

	public SearchRecordAdapter(Context mContext , int defPosition)
	{
		this.mContext = mContext;
		this.mDataList = new ArrayList<>();
		this.defPosition = defPosition;
	}

	@Override public int getCount()            {return mDataList.size();}
	@Override public Object getItem(int i)     {return mDataList.get(i);}
	@Override public long getItemId(int i)     {return i;}
	@Override public View getView(int i , View view , ViewGroup viewGroup)
	{
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_text , null);
		TextView tv_tag = (TextView) inflate.findViewById(R.id.tv_tag);
		T data = mDataList.get(i);
		// Items of any other type leave the tag with the layout's own text.
		if(data instanceof String){
			tv_tag.setText((String)data);
		}
		return inflate;
	}

	public void onlyAddAll(List<T> mDataList)
	{
		this.mDataList.addAll(mDataList);
		notifyDataSetChanged();
	}

	/**
	 * Clearing first makes the list exactly the given items, and onlyAddAll then notifies once.
	 */
	public void clearAndAddAll(List<T> mDataList)
	{
		this.mDataList.clear();
		onlyAddAll(mDataList);
	}

	@Override
	public boolean isSelectedPosition(int position)
	{
		// Every even index counts as selected, e.g. 0, 2 and 4 but not 1 or 3.
		return position % 2 == 0;
	}

	@Override
	public boolean isFirstSelectedPosition(int position)
	{
		return position == defPosition;
	}

	public void setDefPosition(int defPosition)
	{
		this.defPosition = defPosition;
		notifyDataSetChanged();
	}
}
