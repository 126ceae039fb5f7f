/*
 * Backs a list of teacher messages, turning each MyMessage into a row with an unread dot, a
 * bracketed tag, a title, a formatted time and a link marker. The list passed in is held by
 * reference, so the caller can add, clear or remove entries in that same list and then call
 * notifyDataSetChanged. When the list is null or empty it still reports one row, which getView
 * draws as a tip placeholder instead of message content.
 */
package com.belvitro.chinesestudy.my.mymessage.teachermessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.MyMessage;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherMessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Shared with the caller; getView and changeType read this same instance, so it must not be
     * swapped out from outside.
     */
    private List<MyMessage> lists;
    private Context context;




    public TeacherMessageAdapter(Context context, List<MyMessage> lists) {
        this.context = context;
        this.lists = lists;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns 1 for a null or empty list so that one placeholder row is drawn; an empty list
        // gives one row, while three messages give three rows.
        return lists == null || lists.size() == 0 ? 1 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // In the placeholder case position 0 has no message behind it, so callers get null.
        return lists == null || lists.size() == 0 ? null : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sets a message's status and redraws. The "typeTeacher" event is posted only when the status
     * really changes, so marking an already-read row again posts nothing.
     */
    public void changeType(String type, int position) {
        if (!type.equals(lists.get(position).getMustatus())) {
            EventBus.getDefault().post(new EventBean("typeTeacher"));
            lists.get(position).setMustatus(type);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled: a new view is inflated and its children cached in a ViewHolder tag
        // once, and later calls reuse that tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_teachermessage, null);
            holder.iv_dian = (ImageView) view.findViewById(R.id.item_teachermessage_iv_dian);
            holder.tv_type = (TextView) view.findViewById(R.id.item_teachermessage_tv_type);
            holder.tv_title = (TextView) view.findViewById(R.id.item_teachermessage_tv_title);
            holder.tv_time = (TextView) view.findViewById(R.id.item_teachermessage_tv_time);
            holder.ll_more = (AutoRelativeLayout) view.findViewById(R.id.item_teachermessage_ll_more);
            holder.tv_tip = (TextView) view.findViewById(R.id.item_teachermessage_tv_tip);
            holder.tv_h5 = (TextView) view.findViewById(R.id.item_teachermessage_tv_h5);
            holder.line= view.findViewById(R.id.item_teachermessage_tv_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Uses the same emptiness test as getCount, so the placeholder row hides the content parts
        // and shows only the tip.
        if (lists != null && lists.size() != 0) {
            holder.tv_tip.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.ll_more.setVisibility(View.VISIBLE);

            // Status "0" shows the dot; any other value, including null, hides it with INVISIBLE,
            // which keeps its space in the row.
            if ("0".equals(lists.get(i).getMustatus())) {
                holder.iv_dian.setVisibility(View.VISIBLE);
            } else {
                holder.iv_dian.setVisibility(View.INVISIBLE);
            }

            holder.tv_title.setText(lists.get(i).getMsgtitle());
            holder.tv_time.setText(DateUtil.getBirthtime(lists.get(i).getPubtime(), "2"));
            holder.tv_type.setText("【" + lists.get(i).getMsgtag() + "】");
            // The marker shows when either link field is set and hides only when both are empty.
            if (StringUtils.isEmpty(lists.get(i).getH5url()) && StringUtils.isEmpty(lists.get(i).getZbhref())) {
                holder.tv_h5.setVisibility(View.GONE);
            } else {
                holder.tv_h5.setVisibility(View.VISIBLE);
            }


        } else {
            holder.tv_tip.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            holder.ll_more.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder{
        private ImageView iv_dian;
        private TextView tv_type;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_tip;
        private AutoRelativeLayout ll_more;
        private TextView tv_h5;
        private View line;
    }

}
