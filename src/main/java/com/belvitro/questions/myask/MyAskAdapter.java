/*
 * Renders the user's questions as RecyclerView rows with an avatar, a name, a status label
 * coloured by release_status, a title, an optional release time, an optional reward amount and a
 * view count. It reads the same list object that MyAskActivity keeps appending to, so the
 * activity's notifyDataSetChanged is enough to show new pages. Row taps go to an optional listener
 * with the bound position.
 */
package com.belvitro.questions.myask;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.questions.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyAskAdapter extends RecyclerView.Adapter<MyAskAdapter.MyAskViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MyAsk> lists;
    private OnItemClickListener onItemClickListener;
    /**
     * Formats release times as month-day hour:minute in the device's default locale and time zone.
     */
    private SimpleDateFormat ytdtimeformat;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyAskAdapter(Context context, List<MyAsk> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
        ytdtimeformat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    public MyAskAdapter.MyAskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_question_my_style, parent, false);
        return new MyAskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAskAdapter.MyAskViewHolder holder, final int position) {
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // row. It reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

        Glide.with(context)
                .load(lists.get(position).getU_headerimg())
                .transform(new GlideCircleTransform(context))
                .into(holder.question_my_head);

        holder.question_my_name.setText(lists.get(position).getU_realname());
        // Only the exact string "1" counts as published and is shown in blue. Any other value,
        // including null, shows the awaiting-answer label in red.
        if ("1".equals(lists.get(position).getRelease_status())) {
            holder.question_my_status.setText("已发布");
            holder.question_my_status.setTextColor(0xFF67B9EE);
        } else {
            holder.question_my_status.setText("待回答");
            holder.question_my_status.setTextColor(0xFFF74C31);
        }
        holder.question_my_title.setText(lists.get(position).getTitle());

        // An empty value or "0" means there is no time. The field is hidden and its text cleared,
        // so a recycled row does not keep an old value.
        if (StringUtils.isEmpty(lists.get(position).getRelease_time()) || "0".equals(lists.get(position).getRelease_time())) {
            holder.question_my_time.setVisibility(View.GONE);
            holder.question_my_time.setText("");
        } else {
            holder.question_my_time.setVisibility(View.VISIBLE);
            // release_time holds seconds, so it is multiplied by 1000 to give the milliseconds
            // that format expects; for example, "1500000000" becomes 1500000000000.
            holder.question_my_time.setText(ytdtimeformat.format(Long.parseLong(lists.get(position).getRelease_time()) * 1000));
        }

        // Money follows the same rule: an empty value or "0" hides the reward block and clears its
        // text.
        if (StringUtils.isEmpty(lists.get(position).getMoney()) || "0".equals(lists.get(position).getMoney())) {
            holder.question_my_gold.setVisibility(View.GONE);
            holder.question_my_goldnum.setText("");
        } else {
            holder.question_my_gold.setVisibility(View.VISIBLE);
            holder.question_my_goldnum.setText(lists.get(position).getMoney());
        }
        holder.question_my_looknum.setText(lists.get(position).getBrowse_count());
    }

    @Override
    public int getItemCount() {
        // With no list, the adapter shows no rows.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Looks up all eight child views once per inflated row, so binding does no view lookups.
     */
    public class MyAskViewHolder extends RecyclerView.ViewHolder {

        private ImageView question_my_head;
        private TextView question_my_name;
        private TextView question_my_status;
        private TextView question_my_title;
        private TextView question_my_time;
        private AutoLinearLayout question_my_gold;
        private TextView question_my_goldnum;
        private TextView question_my_looknum;

        public MyAskViewHolder(View itemView) {
            super(itemView);
            question_my_head = (ImageView) itemView.findViewById(R.id.question_my_head);
            question_my_name = (TextView) itemView.findViewById(R.id.question_my_name);
            question_my_status = (TextView) itemView.findViewById(R.id.question_my_status);
            question_my_title = (TextView) itemView.findViewById(R.id.question_my_title);
            question_my_time = (TextView) itemView.findViewById(R.id.question_my_time);
            question_my_gold = (AutoLinearLayout) itemView.findViewById(R.id.question_my_gold);
            question_my_goldnum = (TextView) itemView.findViewById(R.id.question_my_goldnum);
            question_my_looknum = (TextView) itemView.findViewById(R.id.question_my_looknum);
        }
    }
}
