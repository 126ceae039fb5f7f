package com.belvitro.chinesestudy.my.mymessage.questionmessage.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists messages from the list the activity owns and changes in place. A null or empty list is
 * shown as one placeholder row with its divider hidden.
 */
public class QuestionMessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<QuestionMessageList> lists;
    private Context context;
    private SimpleDateFormat ytdtimeformat;

    public QuestionMessageAdapter(Context context, List<QuestionMessageList> list) {
        this.context = context;
        this.lists = list;
        this.inflater = LayoutInflater.from(context);
        // Shows month-day hour:minute with no year, in the device's default time zone.
        ytdtimeformat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    public int getCount() {
        // Reports one row even when there is no data, so the placeholder row can render. getItem
        // returns null for that row.
        return lists != null && lists.size() != 0 ? lists.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        return lists != null && lists.size() != 0 ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows carry their ViewHolder in the tag, so lookups by id happen only once per
        // row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_questionmessage, null);
            holder.iv_dian = (ImageView) convertView.findViewById(R.id.item_teachermessage_iv_dian);
            holder.item_teachermessage_iv_icon = (ImageView) convertView.findViewById(R.id.item_teachermessage_iv_icon);
            holder.item_teachermessage_iv_name = (TextView) convertView.findViewById(R.id.item_teachermessage_iv_name);
            holder.item_teachermessage_iv_time = (TextView) convertView.findViewById(R.id.item_teachermessage_iv_time);
            holder.item_teachermessage_iv_title = (TextView) convertView.findViewById(R.id.item_teachermessage_iv_title);
            holder.line = convertView.findViewById(R.id.item_teachermessage_tv_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (lists != null && lists.size() != 0) {
            holder.line.setVisibility(View.VISIBLE);

            // A mustatus of "0" shows the unread dot. INVISIBLE keeps the dot's space so the row
            // layout does not shift.
            if ("0".equals(lists.get(position).getMustatus())) {
                holder.iv_dian.setVisibility(View.VISIBLE);
            } else {
                holder.iv_dian.setVisibility(View.INVISIBLE);
            }

            Glide.with(context).load(lists.get(position).getHeadimg()).transform(new GlideCircleTransform(context)).into(holder.item_teachermessage_iv_icon);
            holder.item_teachermessage_iv_name.setText(lists.get(position).getUsername());
            // pubtime holds seconds and is scaled to milliseconds, e.g. "1500000000" becomes
            // 1500000000000. An empty value is read as 0, the epoch. Only digits are accepted,
            // because parseLong throws on anything else.
            holder.item_teachermessage_iv_time.setText(ytdtimeformat.format(Long.parseLong(StringUtils.isEmpty(lists.get(position).getPubtime()) ? "0" : lists.get(position).getPubtime()) * 1000L));
            holder.item_teachermessage_iv_title.setText(lists.get(position).getMsgcontent());
        } else {
            holder.line.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_dian;
        private ImageView item_teachermessage_iv_icon;
        private TextView item_teachermessage_iv_name;
        private TextView item_teachermessage_iv_time;
        private TextView item_teachermessage_iv_title;
        private View line;
    }
}
