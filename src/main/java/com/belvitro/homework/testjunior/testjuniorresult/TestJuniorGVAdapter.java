/*
 * Draws one numbered cell per answer record in a grid, giving each cell a right or wrong
 * background from the record's isright flag. The font is loaded once in the constructor and
 * applied to every cell. getView reuses recycled cells through a single-field ViewHolder.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TestJuniorGVAdapter extends BaseAdapter {

    private  List<AnswerTestBean> lists;
    private LayoutInflater inflater;
    private Context context;
    private Typeface typeFace;

    public TestJuniorGVAdapter(Context context, List<AnswerTestBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
        // Created once per adapter from the app's assets rather than once per cell.
        typeFace=Typeface.createFromAsset(context.getAssets(),"fonts/dictation_main.TTF");
    }

    @Override
    public int getCount() {
        return lists!=null && lists.size()>0 ?lists.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Unlike getItem in the wrong-question adapter, this returns null for a null or empty
        // list.
        return lists!=null && lists.size()>0 ? lists.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View view1;
        if (view == null) {
            holder = new ViewHolder();
            view1 = inflater.inflate(R.layout.item_testjuniorresult_gv, null);

            holder.btn_num= (TextView) view1.findViewById(R.id.btn_num);
            view1.setTag(holder);
        } else {
            view1 = view;
            holder = (ViewHolder) view1.getTag();
        }
        // Only isright "1" gets the right background; "0", null or any other value gets the wrong
        // one.
        if("1".equals(lists.get(i).getIsright())){
            holder.btn_num.setBackgroundResource(R.mipmap.btn_zhengque);
        }else{
            holder.btn_num.setBackgroundResource(R.mipmap.btn_cuowu);
        }
        holder.btn_num.setTypeface(typeFace);
        // The size is given in pixels from AutoUtils' width scaling of 66, so it follows the
        // screen scaling rather than sp units.
        holder.btn_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(66));
        // Cells are numbered from 1, so position 0 shows "1".
        holder.btn_num.setText((i+1)+"");
        return view1;
    }
    static class ViewHolder{

        private TextView btn_num;
    }


}
