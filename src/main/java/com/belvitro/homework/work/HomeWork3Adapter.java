/*
 * Binds HomeWork3 items to rows that show a title, question count and deadline, plus either a
 * correct-rate label or a pending or expired badge. Rows are grouped by month, and a header
 * appears only on the first row of each month. The caller's list is used directly and is changed
 * in place by deleteSuccess. In delete mode every row shows a delete button, and tapping it posts
 * an EventBus event carrying the row position and the list.
 */
package com.belvitro.homework.work;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.homework.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeWork3Adapter extends BaseAdapter {

    private Context context;
    private List<HomeWork3> lists;
    private LayoutInflater inflater;
    /**
     * When true, every row shows its delete area; switching it through isDelete redraws all rows.
     */
    private boolean isDelete;

    public HomeWork3Adapter(Context context, List<HomeWork3> beanList) {
        this.context = context;
        this.lists = beanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        if (lists != null && lists.size() > 0) {
            return lists.size();
        } else {
            return 0;
        }
    }

    public void isDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    public void deleteSuccess(int position) {
        // position must be a valid index, or remove throws IndexOutOfBoundsException.
        lists.remove(position);
        // Each later row's header flag is recomputed against the row before it. Example: months
        // [Mar, Mar, Apr] with index 0 removed become [Mar, Apr], and Apr keeps its header because
        // it differs from Mar. The first row is then forced to show its header, since the loop
        // never sets index 0.
        for (int i = 0; i < lists.size() - 1; i++) {
            if (lists.get(i + 1).getMonth().equals(lists.get(i).getMonth())) {
                lists.get(i + 1).setNeedshow(false);
            } else {
                lists.get(i + 1).setNeedshow(true);
            }
        }
        if (lists.size() != 0) {
            lists.get(0).setNeedshow(true);
        }
        notifyDataSetChanged();

    }


    @Override
    public Object getItem(int p_id) {
        return lists.get(p_id);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        final int p = position;

        // Views are recycled: a row is inflated and its children cached in a ViewHolder only when
        // no view is handed in, so every field below must be set again on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_homeworknew, null);
            holder.homework3_rll = (AutoRelativeLayout) view.findViewById(R.id.homework3_rll);
            holder.tv_mouth = (TextView) view.findViewById(R.id.homework3_tv_mouth);
            holder.tv_title = (TextView) view.findViewById(R.id.homework3_tv_title);
            holder.btn_status = (ImageView) view.findViewById(R.id.homework3_btn_status);
            holder.tv_correct_percent = (TextView) view
                    .findViewById(R.id.homework3_tv_correct_percent);
            holder.tv_count = (TextView) view.findViewById(R.id.homework3_tv_count);
            holder.tv_deadline = (TextView) view.findViewById(R.id.homework3_tv_deadline);
            holder.homework3_iv_rela = (RelativeLayout) view.findViewById(R.id.homework3_iv_rela);
            holder.homework3_iv_image_delete = (ImageView) view.findViewById(R.id.homework3_iv_image_delete);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        if (lists.get(position).isNeedshow()) {
            holder.tv_mouth.setVisibility(View.VISIBLE);
            holder.tv_mouth.setText(lists.get(position).getMonth());
        } else {
            holder.tv_mouth.setVisibility(View.GONE);
        }

        HomeWork3 data = lists.get(position);
        holder.tv_title.setText(data.getHtitle());

        if ("2".equals(lists.get(position).getStatus())) {
            holder.btn_status.setVisibility(View.GONE);
            holder.tv_correct_percent.setVisibility(View.VISIBLE);
            holder.tv_correct_percent.setText(Html.fromHtml("<font color='#333333'>正确率</font>" + data.getRpercent() + "%"));

        } else {
            holder.btn_status.setVisibility(View.VISIBLE);
            holder.tv_correct_percent.setVisibility(View.GONE);
            // 没交
            long l = System.currentTimeMillis();
            // overtime is in epoch seconds, so the current milliseconds are divided by 1000 before
            // comparing. A deadline still ahead shows the not-finished badge; otherwise the
            // expired badge is shown.
            long time = Long.parseLong(data.getOvertime());
            if (time > l / 1000) {
                holder.btn_status.setBackgroundResource(R.mipmap.homework_not_finished);
            } else {
                holder.btn_status.setBackgroundResource(R.mipmap.homework_expired);
            }
        }
        holder.tv_count.setText("共" + data.getQuestion_number() + "题");
        holder.tv_deadline.setText(DateUtil.getBirthtime(data.getOvertime(), "3") + "截止");
        AutoLinearLayout.LayoutParams lp = (AutoLinearLayout.LayoutParams) holder.homework3_rll.getLayoutParams();
        // Only the last row gets a bottom margin of 60 design units scaled by AutoUtils. Other
        // rows are reset to 0, because a recycled view keeps its old margin.
        if (p == lists.size()-1) {
            lp.setMargins(0, 0, 0, AutoUtils.getPercentHeightSize(60));

        } else {
            lp.setMargins(0, 0, 0, 0);
        }

        holder.homework3_rll.setLayoutParams(lp);

        if (isDelete) {
            holder.homework3_iv_rela.setVisibility(View.VISIBLE);
        } else {
            holder.homework3_iv_rela.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so the posted position matches the row shown
        // now and not the one the recycled view first held.
        holder.homework3_iv_image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBean("image_delete", p, lists));
            }
        });
        return view;
    }

    /**
     * Caches a row's child views so that findViewById runs only once for each inflated row.
     */
    static class ViewHolder {

        private TextView tv_mouth;
        private TextView tv_title;
        private ImageView btn_status;
        private TextView tv_correct_percent;
        private TextView tv_count;
        private TextView tv_deadline;
        private RelativeLayout homework3_iv_rela;
        private ImageView homework3_iv_image_delete;
        private AutoRelativeLayout homework3_rll;

    }

}
