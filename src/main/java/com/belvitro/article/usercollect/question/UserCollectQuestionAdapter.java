/*
 * Binds a list of UserCollectQuestion records to ListView rows, one inflated row layout per item,
 * and recycles rows through a ViewHolder kept in each row's tag. The adapter holds the list by
 * reference, so the owning fragment edits that list and then calls notifyDataSetChanged to redraw.
 * Each row shows a circular avatar, a name, a title, an optional formatted time, an optional money
 * amount and the view count.
 */
package com.belvitro.article.usercollect.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.article.R;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class UserCollectQuestionAdapter extends BaseAdapter{
    private Context mContext;
    private List<UserCollectQuestion> lists;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;
    /**
     * One formatter is shared by all rows, and SimpleDateFormat formats in the device's default
     * time zone and locale.
     */
    private SimpleDateFormat ytdtimeformat;
    public UserCollectQuestionAdapter(Context mContext, List<UserCollectQuestion> lists) {
        this.mContext = mContext;
        this.lists = lists;
        this.inflater = LayoutInflater.from(mContext);
        ytdtimeformat = new SimpleDateFormat("MM-dd HH:mm");
    }
    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView assume the list is not null.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the fragment removes a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once. A recycled row reuses the
        // holder stored in its tag, so every field below must be set on each call to overwrite
        // values left by an earlier item.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_question_my_style,parent,false);
            holder.question_my_head = (ImageView) convertView.findViewById(R.id.question_my_head);
            holder.question_my_name = (TextView)convertView.findViewById(R.id.question_my_name);
            holder.question_my_title = (TextView)convertView.findViewById(R.id.question_my_title);
            holder.question_my_time = (TextView)convertView.findViewById(R.id.question_my_time);
            holder.question_my_gold = (AutoLinearLayout)convertView.findViewById(R.id.question_my_gold);
            holder.question_my_goldnum = (TextView)convertView.findViewById(R.id.question_my_goldnum);
            holder.question_my_looknum = (TextView)convertView.findViewById(R.id.question_my_looknum);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        Glide.with(mContext)
                .load(lists.get(position).getU_headerimg())
                .transform(new GlideCircleTransform(mContext))
                .into(holder.question_my_head);

        holder.question_my_name.setText(lists.get(position).getU_realname());
        holder.question_my_title.setText(lists.get(position).getTitle());

        //时间

        if(StringUtils.isEmpty(lists.get(position).getCrea_time()) ||
                "0".equals(lists.get(position).getCrea_time())){
            holder.question_my_time.setVisibility(View.GONE);
            holder.question_my_time.setText("");
        }else{
            holder.question_my_time.setVisibility(View.VISIBLE);
            // Seconds become milliseconds: "60" gives 60000 ms, which formats as "01-01 00:01" in
            // UTC. A value that is not numeric makes parseLong throw NumberFormatException.
            holder.question_my_time.setText(ytdtimeformat.format(Long.parseLong(lists.get(position).getCrea_time()) * 1000));
        }


        // An empty value or "0" hides the whole money layout, and the text is still cleared so a
        // recycled row keeps no old amount.
        if(StringUtils.isEmpty(lists.get(position).getMoney()) ||
                "0".equals(lists.get(position).getMoney())){
            //学币
            holder.question_my_gold.setVisibility(View.GONE);
            holder.question_my_goldnum.setText("");
        }else{
            holder.question_my_gold.setVisibility(View.VISIBLE);
            holder.question_my_goldnum.setText(lists.get(position).getMoney());
        }

        holder.question_my_looknum.setText(lists.get(position).getBrowse_count());

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder{
        private ImageView question_my_head;
        private TextView question_my_name;
        private TextView question_my_title;
        private TextView question_my_time;
        private AutoLinearLayout question_my_gold;
        private TextView question_my_goldnum;
        private TextView question_my_looknum;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener{
        void onClick(View v, int position);
    }
}
