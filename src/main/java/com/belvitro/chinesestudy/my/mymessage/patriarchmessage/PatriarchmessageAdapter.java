package com.belvitro.chinesestudy.my.mymessage.patriarchmessage;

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

/**
 * 家长消息
 *
 */
public class PatriarchmessageAdapter extends BaseAdapter {
    private List<MyMessage> lists;
    private LayoutInflater inflater;
    private Context context;
    

    /**
     * The adapter keeps the caller's list itself, not a copy. Changes made by the fragment show up
     * after notifyDataSetChanged.
     */
    public PatriarchmessageAdapter(Context context, List<MyMessage> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (lists == null || lists.size() == 0) {
            return 0;
        } else {
            return lists.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (lists == null || lists.size() == 0) {
            return null;
        } else {
            return lists.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Precondition: type is non-null and position is within the list. The event is posted only
     * when the status actually changes, so tapping the same item twice counts once.
     */
    public void changeType(String type, int position) {
        //没阅读过的才-1
        if (!type.equals(lists.get(position).getMustatus())) {
            EventBus.getDefault().post(new EventBean("typePatriarch"));
            lists.get(position).setMustatus(type);
        }
        // Refreshes the list even when nothing changed.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.item_sysmessage, null);

            holder.iv_dian = (ImageView) convertView.findViewById(R.id.item_sysmessage_iv_dian);
            holder.tv_type = (TextView) convertView.findViewById(R.id.item_sysmessage_tv_type);
            holder.tv_title = (TextView) convertView.findViewById(R.id.item_sysmessage_tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_sysmessage_tv_time);
            holder.ll_more = (AutoRelativeLayout) convertView.findViewById(R.id.item_sysmessage_ll_more);
            holder.tv_h5 = (TextView) convertView.findViewById(R.id.item_sysmessage_tv_h5);
            holder.line = convertView.findViewById(R.id.item_sysmessage_tv_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (lists == null || lists.size() == 0) {
            holder.line.setVisibility(View.GONE);
            holder.ll_more.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.ll_more.setVisibility(View.VISIBLE);
            // Only status "0" shows the dot. Any other value, including null, hides it.
            if ("0".equals(lists.get(position).getMustatus())) {
                holder.iv_dian.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the dot's space, so rows line up whether read
                // or not.
                holder.iv_dian.setVisibility(View.INVISIBLE);
            }
            holder.tv_title.setText(lists.get(position).getMsgtitle());
            holder.tv_time.setText(DateUtil.getBirthtime(lists.get(position).getPubtime(), "2"));
            holder.tv_type.setText("【" + lists.get(position).getMsgtag() + "】");
            // The link label shows if either h5url or zbhref is non-empty.
            if (StringUtils.isEmpty(lists.get(position).getH5url()) && StringUtils.isEmpty(lists.get(position).getZbhref())) {
                holder.tv_h5.setVisibility(View.GONE);
            } else {
                holder.tv_h5.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_h5;
        private ImageView iv_dian;
        private AutoRelativeLayout ll_more;
        private TextView tv_type;
        private TextView tv_time;
        private TextView tv_title;
        private View line;

    }
}
