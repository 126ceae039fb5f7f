// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served for the
// support library: the item type of a BaseMultiItemQuickAdapter row.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
