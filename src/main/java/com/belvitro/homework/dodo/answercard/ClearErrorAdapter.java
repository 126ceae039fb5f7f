/*
 * Binds each Answer to a numbered button in a grid and keeps a parallel list of selection flags,
 * one per position, that sets each button's selected state. Clicks on the button are reported as
 * item-child clicks, so the hosting dialog can flip a flag through updateButton and read the flags
 * back with getSelectedList.
 */
package com.belvitro.homework.dodo.answercard;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡adapter
 */

public class ClearErrorAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {

    /**
     * Indexed by layout position, so it must stay as long as the adapter data; convert reads it by
     * position.
     */
    private List<Boolean> mSelectedList;

    public ClearErrorAdapter(@LayoutRes int layoutResId, @Nullable List<Answer> data) {
        super(layoutResId, data);
        mSelectedList = new ArrayList<>();
        // All flags start false; a null data list leaves the list empty.
        for (int x = 0 ; data != null && x < data.size() ; x++){
            mSelectedList.add(false);
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Answer item) {
        helper.setText(R.id.btn_num,item.getStr())
                .addOnClickListener(R.id.btn_num);
        Button btn = (Button)helper.getView(R.id.btn_num);
        // The selected look comes from this row's flag, so a toggle shows only after the notify
        // calls below redraw the rows.
        btn.setSelected(mSelectedList.get(helper.getLayoutPosition()));
    }

    //选择全部或者全不选
    public void checkedAllOrNone(boolean ifChecked){
        int size = mSelectedList.size();
        // A new list replaces the old one, so a list obtained earlier from getSelectedList no
        // longer follows the changes.
        mSelectedList = new ArrayList<>();
        for (int x = 0 ; x < size ;x++){
            mSelectedList.add(ifChecked);
        }
        notifyDataSetChanged();
    }
    //点击item
    public void updateButton(int position){
        // Flips one flag, for example position 2 from false to true, then redraws all rows.
        mSelectedList.set(position,!mSelectedList.get(position));
        notifyDataSetChanged();
    }

    public List<Boolean> getSelectedList(){
        return mSelectedList;
    }

    public void setSelectedList(List<Boolean> ifCheckededList){
        mSelectedList = ifCheckededList;
    }

}
