/*
 * Shows one judge-question row per StrPanduanBean inside a flow layout: the row's title, a bracket
 * image, and a nested list of that row's options built by StrPanduanItemAdapter. Every nested
 * adapter adds its option entries to the one shared items list. Each row's box view is remembered
 * by row position. When the last row's nested adapter reports the collected entries, the boxes are
 * attached to them and the list is passed to the outer listener. The bracket's height tracks the
 * height the nested list reports. onlyAddAll must set the data before any view is requested.
 */
package com.belvitro.homework.work.primary.question.judge.strpanduan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnPanduanNeiResultListener;
import com.belvitro.homework.listener.OnPanduanWaiResultListener;
import com.belvitro.homework.widget.HeightRecyclerView;
import com.belvitro.homework.work.primary.question.judge.PanduanItem;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StrPanduanAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private List<StrPanduanBean> data;
    private Context context;
    private LayoutInflater inflater;
    private List<PanduanItem> items;
    private OnPanduanWaiResultListener onPanduanWaiResultListener;

    /**
     * Box view per row position, filled during getView and overwritten whenever the same position
     * is bound again.
     */
    private Map<Integer,AutoLinearLayout> kuangs=new LinkedHashMap<>();


    public StrPanduanAdapter(Context context, List<PanduanItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setOnPanduanWaiResultListener(OnPanduanWaiResultListener onPanduanWaiResultListener) {
        this.onPanduanWaiResultListener = onPanduanWaiResultListener;
    }

    @Override
    public boolean isFirstSelectedPosition(int position) {
        // Only row 0 counts as the first selected position.
        return position == 0;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Even positions count as selected, e.g. 0, 2 and 4 but not 1 or 3.
        return position % 2 == 0;
    }

    @Override
    public int getCount() {
        // Reads the list set by onlyAddAll, so that call has to come before the flow layout asks
        // for the count.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_strpanduan, parent, false);
            holder.item_Strpanduan_zi = convertView.findViewById(R.id.item_strpanduan_zi);
            holder.item_Strpanduan_dakuohao = convertView.findViewById(R.id.item_strpanduan_dakuohao);
            holder.item_Strpanduan_ftl = convertView.findViewById(R.id.item_strpanduan_ftl);
            holder.item_strpanduan_kuang = convertView.findViewById(R.id.item_strpanduan_kuang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recorded before the nested adapter is created, so the last row's callback can find every
        // box registered up to that point.
        kuangs.put(position,holder.item_strpanduan_kuang);
        holder.item_Strpanduan_zi.setText(data.get(position).getTitle());


        // A new nested adapter is made on every bind and shares the items list, so option entries
        // from all rows collect in one list.
        final StrPanduanItemAdapter adapter = new StrPanduanItemAdapter(context, data.get(position),position,data.size(),items);


        // Only the last row gets a listener, because the nested adapter reports only when its row
        // index is count - 1.
        if(position== data.size()-1){
            adapter.setOnPanduanNeiResultListener(new OnPanduanNeiResultListener() {
                @Override
                public void onNeiResult(List<PanduanItem> items) {
                    for(int i=0;i<items.size();i++){
                        // Uses each entry's row position as an index into the same list and sets
                        // that row's box on the entry found there.
                        items.get(items.get(i).getWaiPosition()).setPanduanRedKuang(kuangs.get(items.get(i).getWaiPosition()));
                    }
                    if(onPanduanWaiResultListener!=null){
                        onPanduanWaiResultListener.onWaiResult(items);
                    }
                }
            });
        }

        holder.item_Strpanduan_ftl.setLayoutManager(new LinearLayoutManager(context));
        holder.item_Strpanduan_ftl.setAdapter(adapter);
        holder.item_Strpanduan_ftl.setOnHeightListener(new HeightRecyclerView.OnHeightListener() {
            @Override
            public void onHeight(int height) {
                AutoLinearLayout.LayoutParams linearParams =(AutoLinearLayout.LayoutParams) holder.item_Strpanduan_dakuohao.getLayoutParams(); //取括号图片当前的布局参数

                // Bracket height is the nested list height minus a scaled 40 per option; if 40
                // scales to 40 px, a 300 px list with 3 options gives 300 - 120 = 180.
                linearParams.height = height-AutoUtils.getPercentHeightSize(40)*data.get(position).getCons().size();

                holder.item_Strpanduan_dakuohao.setLayoutParams(linearParams);
            }
        });
        return convertView;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row.
     */
    public void onlyAddAll(List<StrPanduanBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private TextView item_Strpanduan_zi;
        private ImageView item_Strpanduan_dakuohao;
        private HeightRecyclerView item_Strpanduan_ftl;
        private AutoLinearLayout item_strpanduan_kuang;
    }
}
