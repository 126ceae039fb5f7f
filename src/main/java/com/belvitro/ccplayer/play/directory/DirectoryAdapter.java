/*
 * Feeds an ExpandableListView with units as groups and their sections as children. Each row is
 * drawn from a recycled view, and its child widgets are cached in a holder stored as the view's
 * tag. setSelect picks one group and child, which are marked with a pointer icon and the ffc602
 * text colour. isSelect toggles whether the last group draws its divider. Both setters call
 * notifyDataSetChanged so the list redraws with the new state. Row positions double as ids, and
 * the ids are reported as unstable.
 */
package com.belvitro.ccplayer.play.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.entity.Unitlist;
import com.belvitro.ccplayer.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class DirectoryAdapter extends BaseExpandableListAdapter{

    private Context context;
    List<Unitlist.UnitListBean> groupItems;
    /**
     * Group and child picked by setSelect. As int fields, both start at 0 until setSelect runs.
     */
    private int groupPosition;
    private int childPosition;
    private AutoLinearLayout.LayoutParams lp;
    /**
     * When true, the last group row keeps its divider. It is set through isSelect.
     */
    private boolean isSel = false;


    public DirectoryAdapter(Context context, List<Unitlist.UnitListBean> groupItems) {
        this.groupItems = groupItems;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its sections list, so that list must be non-null
        // for every group.
        return groupItems.get(groupPosition).getSections().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupItems.get(groupPosition).getSections().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is returned, so child ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gholder;
        // A fresh row is inflated and its widgets looked up once. A recycled row gets its holder
        // back from the tag instead.
        if(convertView==null){
            gholder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ccplayer_directory_item, null);
            gholder.gTv = (TextView) convertView.findViewById(R.id.item_group_catlogue_tv);
            gholder.rl_bg = (AutoLinearLayout) convertView.findViewById(R.id.item_group_catlogue_rl);
            gholder.line = convertView.findViewById(R.id.item_group_catalogue_line);
            gholder.ivPointer =  (ImageView) convertView.findViewById(R.id.iv_pointer);

            convertView.setTag(gholder);
        }else{
            gholder = (GroupHolder)convertView.getTag();
        }

        // Every group draws its divider except the last one, which shows it only while isSel is
        // true.
        if (groupPosition==0){
            gholder.line.setVisibility(View.VISIBLE);
        }else if (groupPosition == getGroupCount()-1){
            if (isSel)
                gholder.line.setVisibility(View.VISIBLE);
            else
                gholder.line.setVisibility(View.GONE);
        }else {
            gholder.line.setVisibility(View.VISIBLE);
        }
        String un_name = groupItems.get(groupPosition).getUn_name();

        int itemSize = groupItems.get(groupPosition).getSections().size();
        // The title reads the first and last section numbers, so each group needs at least one
        // section or get(0) throws. For example, name "Unit 1" with sections numbered 1 to 4 gives
        // "Unit 1 (1-4课)".
        String firstSectionNum = groupItems.get(groupPosition).getSections().get(0).getSe_num();
        String lastSectionNum = groupItems.get(groupPosition).getSections().get(itemSize-1).getSe_num();
        gholder.gTv.setText(un_name+" ("+firstSectionNum+"-"+lastSectionNum+"课)");

        // An expanded group gets the selected background and white text with no pointer. A
        // collapsed group shows the pointer and ffc602 text only when it is the stored selected
        // group.
        if(isExpanded){
            gholder.rl_bg.setBackground(context.getResources().getDrawable(R.drawable.ccplayer_bg_directory_item_selected));
            gholder.ivPointer.setVisibility(View.INVISIBLE);
            gholder.gTv.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            gholder.rl_bg.setBackground(context.getResources().getDrawable(R.drawable.ccplayer_bg_directory_item_unselected));
            if (groupPosition==this.groupPosition){
                gholder.ivPointer.setVisibility(View.VISIBLE);
                gholder.gTv.setTextColor(context.getResources().getColor(R.color.ffc602));
            }else{
                gholder.ivPointer.setVisibility(View.INVISIBLE);
                gholder.gTv.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder cholder;

        if(convertView==null){
            cholder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ccplayer_directory_item_child_item, null);
            cholder.cTv = (TextView) convertView.findViewById(R.id.item_child_catalogue_tv);
            cholder.ivPointer =  (ImageView) convertView.findViewById(R.id.iv_pointer);
            cholder.ll_bg = (AutoLinearLayout) convertView.findViewById(R.id.item_child_catalogue_ll);
            cholder.line = convertView.findViewById(R.id.item_child_catalogue_line);
            convertView.setTag(cholder);
        }else{
            cholder = (ChildHolder)convertView.getTag();
        }

        // Only the very last child of the last group hides its divider. It uses INVISIBLE rather
        // than GONE, so the divider still takes its space.
        if (groupPosition == getGroupCount()-1 && childPosition == getChildrenCount(groupPosition)-1){
            cholder.line.setVisibility(View.INVISIBLE);
        } else {
            cholder.line.setVisibility(View.VISIBLE);
        }

        // Only the child matching both stored positions is highlighted. A -1 in either field
        // clears every child highlight.
        if (this.groupPosition!=-1 && this.childPosition!=-1 && this.groupPosition==groupPosition && this.childPosition==childPosition){
            cholder.ivPointer.setVisibility(View.VISIBLE);
            cholder.cTv.setTextColor(context.getResources().getColor(R.color.ffc602));
        } else {
            cholder.ivPointer.setVisibility(View.INVISIBLE);
            cholder.cTv.setTextColor(context.getResources().getColor(R.color.D2D2D2));
        }

        String seNum = groupItems.get(groupPosition).getSections().get(childPosition).getSe_num();
        String seName = groupItems.get(groupPosition).getSections().get(childPosition).getSe_name();

        cholder.cTv.setText(seNum+". "+seName);

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, so child clicks reach the panel's child click
        // listener.
        return true;
    }

    class GroupHolder {
        public TextView gTv;
        AutoLinearLayout rl_bg;
        View line;
        ImageView ivPointer;
    }

    class ChildHolder {
        TextView cTv;
        ImageView ivPointer;
        AutoLinearLayout ll_bg;
        View line;
    }

    /**
     * Stores the highlighted group and child, then redraws all rows so the old highlight is
     * cleared and the new one drawn.
     */
    public void setSelect(int groupPosition,int childPosition){
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        notifyDataSetChanged();
    }

    /**
     * Sets whether the last group draws its divider, then redraws the list.
     */
    public void isSelect(boolean isSelect){
        this.isSel = isSelect;
        notifyDataSetChanged();
    }

}
