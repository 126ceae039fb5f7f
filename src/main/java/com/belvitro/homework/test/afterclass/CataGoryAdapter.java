/*
 * Feeds an ExpandableListView with a catalog: each group is a unit from the TestCataGory node
 * list, and each child is one of that unit's sections. A group row shows the unit name and an up
 * or down arrow for its expanded state, with a divider under every unit except the last. A child
 * row shows a numbered section name plus either a status badge or a go arrow, depending on the
 * section's status string. Both row kinds reuse recycled views through a holder stored in the
 * view's tag.
 */
package com.belvitro.homework.test.afterclass;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

public class CataGoryAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * The adapter reads this on every call and keeps no copy, so the node list and each section
     * list must be non-null while the list is shown.
     */
    private TestCataGory mTestCataGory;

    public CataGoryAdapter(Context context, TestCataGory testCataGory) {
        mContext = context;
        mTestCataGory = testCataGory;
    }

    @Override
    public int getGroupCount() {
        return mTestCataGory.getNodes().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mTestCataGory.getNodes().get(groupPosition).getSections().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTestCataGory.getNodes().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mTestCataGory.getNodes().get(groupPosition).getSections().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, every group's first child has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // A recycled view without a holder tag is treated like a missing view and inflated afresh.
        if (convertView == null || null == convertView.getTag()) {
            convertView = View.inflate(mContext, R.layout.item_fragment_test_catagory_group, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            groupViewHolder.relative_catalog = (RelativeLayout) convertView
                    .findViewById(R.id.relative_catalog);
            groupViewHolder.textView = (TextView) convertView.findViewById(R.id.tv_class_name);
            groupViewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(groupViewHolder);
            // This runs once per inflated row, and reused rows skip it.
            AutoUtils.autoSize(convertView);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        //最后一组不显示分隔线
        if (groupPosition == mTestCataGory.getNodes().size() - 1) {
            groupViewHolder.divider.setVisibility(View.GONE);
        } else {
            groupViewHolder.divider.setVisibility(View.VISIBLE);
        }

        // The text color is reset to black only in the collapsed branch; the expanded branch
        // changes only the arrow.
        if (isExpanded) {
            groupViewHolder.iv_arrow.setImageResource(R.mipmap.ic_arrow_up);
        } else {
            groupViewHolder.iv_arrow.setImageResource(R.mipmap.ic_arrow_down);
            groupViewHolder.textView.setTextColor(Color.BLACK);
        }
        groupViewHolder.textView.setText(mTestCataGory.getNodes().get(groupPosition).getUn_name());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null || null == convertView.getTag()) {
            convertView = View.inflate(mContext, R.layout.item_fragment_test_catagory_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.className = (TextView) convertView.findViewById(R.id.tv_class_name);
            childViewHolder.classStatus = (TextView) convertView.findViewById(R.id.tv_class_status);
            childViewHolder.ivClassGo = (ImageView) convertView.findViewById(R.id.iv_class_go);
            convertView.setTag(childViewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }


        //获取名称
        TestCataGory.SortNodes.Sections sections = mTestCataGory.getNodes().get(groupPosition).getSections().get(childPosition);
        // For example, se_num "3" and se_name "Fractions" give "3. Fractions", and a null part
        // prints as "null".
        childViewHolder.className.setText(sections.getSe_num() + ". " + sections.getSe_name());

        //根据状态设置UI
        String uqs_status = sections.getUqs_status();

        // With no status, the badge is hidden and the go arrow is shown in its place.
        if (uqs_status == null) {
            childViewHolder.classStatus.setVisibility(View.GONE);
            childViewHolder.ivClassGo.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.ivClassGo.setVisibility(View.GONE);
            // Only "1" (continue answering, primary color, green outline) and "2" (completed,
            // ffa200 color, yellow outline) set up the badge. Any other non-null value hides the
            // go arrow and leaves the badge as the recycled view had it.
            switch (uqs_status) {
                case "1":
                    childViewHolder.classStatus.setText("继续答题");
                    childViewHolder.classStatus.setVisibility(View.VISIBLE);
                    childViewHolder.classStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    childViewHolder.classStatus.setBackgroundResource(R.drawable.macth_or_judge_background_green_stroke);
                    break;
                case "2":
                    childViewHolder.classStatus.setText("已完成");
                    childViewHolder.classStatus.setVisibility(View.VISIBLE);
                    childViewHolder.classStatus.setTextColor(mContext.getResources().getColor(R.color.ffa200));
                    childViewHolder.classStatus.setBackgroundResource(R.drawable.test_catagory_background_yellow_stroke);
                    break;
            }

        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All children are selectable, so taps on a section reach the list's child-click listener.
        return true;
    }

    /**
     * Caches a group row's views so they are looked up only when the row is inflated.
     */
    static class GroupViewHolder {
        ImageView iv_arrow;
        RelativeLayout relative_catalog;
        TextView textView;
        View divider;
    }

    /**
     * Caches a child row's views so they are looked up only when the row is inflated.
     */
    static class ChildViewHolder {
        TextView className, classStatus;
        ImageView ivClassGo;
    }
}
