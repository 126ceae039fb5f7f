/*
 * Supplies list rows for the sections of one unit, each showing the section number and name plus
 * an optional sign. The constructor records which unit and which section are current. getView
 * picks each row's colors and sign from the section's trial flag, the VIP status from SharedObj
 * and whether the row is the current one. setSelect moves the current mark and redraws the list.
 */
package com.belvitro.syncexplan.explainnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.entity.Unitlist;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.widget.MarqueeTextView;
import com.belvitro.syncexplan.R;

import java.util.List;

public class ExplainLessonAdapter extends BaseAdapter {


    private Context context;
    /**
     * Public; rows read it directly, and getCount follows its size.
     */
    public List<Unitlist.UnitListBean.SectionsBean> lessons;
    private int groupPosition = -1;//大章位置
    private int childPosition = -1;//课时位置
    private int match = -1;//匹配的位置

    public ExplainLessonAdapter(Context context, List<Unitlist.UnitListBean.SectionsBean> lessons,int groupPosition, int childPosition) {
        this.lessons = lessons;
        this.groupPosition = groupPosition;
        this.match = groupPosition;
        this.childPosition = childPosition;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder2 holder = null;
        // A recycled row reuses the holder stored in its tag instead of looking up the child views
        // again.
        if (convertView == null) {
            holder = new Holder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_explain_lesson, null);
            holder.tv_name = (MarqueeTextView) convertView.findViewById(R.id.item_explain_lesson_tv_name);
            holder.tv_name.setSelected(true);
            holder.tv_sign = (TextView) convertView.findViewById(R.id.item_explain_lesson_tv_sign);

            convertView.setTag(holder);
        } else {
            holder = (Holder2) convertView.getTag();
        }


        holder.tv_name.setText("第 "+lessons.get(position).getSe_num()+"课 " + lessons.get(position).getSe_name());

          // With childPosition at -1 none of the styling below runs, so a recycled row keeps the
          // sign and colors from its earlier binding.
          if(childPosition != -1) {
              // A section flagged "1" shown to a non-VIP user gets the trial sign even when it is
              // also the current row; for example, with childPosition 2 and row 2 flagged, a
              // non-VIP user sees the trial sign on row 2.
              if("1".equals(lessons.get(position).getSe_trial()) && !SharedObj.isVip(context)){
                  holder.tv_sign.setVisibility(View.VISIBLE);
                  holder.tv_sign.setBackgroundResource(R.drawable.catalogue_try_bg);
                  holder.tv_sign.setTextColor(0XFFFFA200);
                  holder.tv_sign.setText("试用");
                  holder.tv_name.setTextColor(0XFF666666);
              }else if (childPosition == position && match == groupPosition) {
                  if (SharedObj.isVip(context)) {
                      holder.tv_name.setTextColor(0XFF39A436);
                      holder.tv_sign.setVisibility(View.VISIBLE);
                      holder.tv_sign.setBackgroundResource(R.drawable.catalogue_study_bg);
                      holder.tv_sign.setTextColor(0XFF39A436);
                      holder.tv_sign.setText("上次学到这");
                  } else {
                      holder.tv_sign.setVisibility(View.GONE);
                  }
              } else {
                  holder.tv_name.setTextColor(0XFF666666);
                  holder.tv_sign.setVisibility(View.GONE);

              }
        }

        return convertView;
    }

    /**
     * Passing -1 turns off the styling branch in getView for every row.
     */
    public void setSelect(int childPosition) {
        this.childPosition = childPosition;
        this.notifyDataSetChanged();
    }

    static class Holder2 {
        MarqueeTextView tv_name;
        TextView tv_sign;
    }
}
