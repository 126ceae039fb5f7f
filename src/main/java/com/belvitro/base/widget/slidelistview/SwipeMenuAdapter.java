/*
 * Wraps the list's own adapter so that each row it returns is a SwipeMenuLayout holding the
 * adapter's view plus a menu built by the list's SwipeMenuCreator. Counts, items, ids, view types
 * and observers pass straight through to the wrapped adapter, so the list sees the same data. Menu
 * button taps come back through onItemClick, which asks the list's OnMenuItemClickListener and
 * then closes the open menu unless the listener asks to keep it.
 */
package com.belvitro.base.widget.slidelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the caller's adapter so every row carries its swipe menu.
 */
class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {
    private final ListAdapter mAdapter;
    private final Context mContext;
    private final SwipeMenuListView mListView;

    SwipeMenuAdapter(Context context, ListAdapter adapter, SwipeMenuListView listView) {
        mAdapter = adapter;
        mContext = context;
        mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView;
        // A recycled row is closed at once and given its new position before the wrapped adapter
        // rebinds its inner view; if the adapter reuses that inner view, the existing layout and
        // its already-built menu are returned unchanged.
        if (convertView instanceof SwipeMenuLayout) {
            SwipeMenuLayout layout = (SwipeMenuLayout) convertView;
            layout.closeMenu();
            layout.setPosition(position);
            View recycled = layout.getContentView();
            contentView = mAdapter.getView(position, recycled, parent);
            if (contentView == recycled) {
                return layout;
            }
        } else {
            contentView = mAdapter.getView(position, null, parent);
        }
        // Otherwise a fresh menu is built; its view type comes from the wrapped adapter so the
        // creator can give different buttons to different row types, and with no creator the menu
        // stays empty.
        SwipeMenu menu = new SwipeMenu(mContext);
        menu.setViewType(getItemViewType(position));
        if (mListView.getMenuCreator() != null) {
            mListView.getMenuCreator().create(menu);
        }
        SwipeMenuView menuView = new SwipeMenuView(menu);
        menuView.setOnSwipeItemClickListener(this);
        SwipeMenuLayout layout = new SwipeMenuLayout(mContext, contentView, menuView);
        layout.setPosition(position);
        return layout;
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        SwipeMenuListView.OnMenuItemClickListener listener = mListView.getOnMenuItemClickListener();
        // The position comes from the menu view, which the layout updates on every rebind, so it
        // matches the row now shown.
        boolean keepOpen = listener != null && listener.onMenuItemClick(view.getPosition(), menu, index);
        if (!keepOpen) {
            mListView.closeOpenedMenu();
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
