/*
 * Shows each image true-or-false question as one row of a FlowTagLayout. Each row has a picture
 * sized from the question's picsize, a nested list of its options drawn by ImgPanduanItemAdapter,
 * and a bracket image stretched to that list's height. Every nested adapter shares one PanduanItem
 * list owned by the fragment. Only the last row's nested adapter reports back, and that report is
 * passed on through OnPanduanWaiResultListener. data is unset until onlyAddAll runs, so that call
 * must come before the layout asks for rows.
 */
package com.belvitro.homework.work.primary.question.judge.imgpanduan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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

public class ImgPanduanAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private Context context;
    private LayoutInflater inflater;
    private List<ImgPanduanBean> data;
    /**
     * Shared with the fragment and with every nested adapter, which append one entry per bound
     * option; the fragment reads it to wire clicks and check marks.
     */
    private List<PanduanItem> items;
    private OnPanduanWaiResultListener onPanduanWaiResultListener;
    /**
     * Frame layout of each row keyed by row position and refreshed on every getView; a row not yet
     * drawn has no entry, so a lookup for it gives null.
     */
    private Map<Integer, AutoLinearLayout> kuangs = new LinkedHashMap<>();

    public ImgPanduanAdapter(Context context, List<PanduanItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setOnPanduanWaiResultListener(OnPanduanWaiResultListener onPanduanWaiResultListener) {
        this.onPanduanWaiResultListener = onPanduanWaiResultListener;
    }

    @Override
    public int getCount() {
        // Reads data, which is only assigned by onlyAddAll.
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

    static class ViewHolder {
        private ImageView item_imgpanduan_zi;
        private AutoLinearLayout item_imgpanduan_kuang;
        private ImageView item_imgpanduan_dakuohao;
        private HeightRecyclerView item_imgpanduan_ftl;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_imgpanduan, parent, false);
            holder.item_imgpanduan_zi= (ImageView) convertView.findViewById(R.id.item_imgpanduan_zi);
            holder.item_imgpanduan_dakuohao= (ImageView) convertView.findViewById(R.id.item_imgpanduan_dakuohao);
            holder.item_imgpanduan_ftl= (HeightRecyclerView) convertView.findViewById(R.id.item_imgpanduan_ftl);
            holder.item_imgpanduan_kuang= (AutoLinearLayout) convertView.findViewById(R.id.item_imgpanduan_kuang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recorded so the last row's callback can find this row's frame; a recycled view is filed
        // again under its new position.
        kuangs.put(position, holder.item_imgpanduan_kuang);
        List<Double> picsize = data.get(position).getPicsize();
        // picsize holds width then height; each is truncated to int and scaled to the screen
        // through AutoUtils before Glide resizes the image, e.g. 120.7 becomes 120 before scaling.
        Glide.with(context).load(data.get(position).getPicurl()).override(AutoUtils.getPercentWidthSize((int)(double)picsize.get(0)), AutoUtils.getPercentHeightSize((int)(double)picsize.get(1))).into(holder.item_imgpanduan_zi);

        // A fresh nested adapter is built on every getView, so its per-option entries start empty;
        // it gets this row's index and the row count so it can tell whether it is the last row.
        ImgPanduanItemAdapter imgPanduanItemAdapter = new ImgPanduanItemAdapter(context, data.get(position), position, data.size(), items);
        // Only the last row's adapter gets the listener, matching the nested adapter, which calls
        // it only when its row index equals count - 1.
        if (position == data.size() - 1) {
            imgPanduanItemAdapter.setOnPanduanNeiResultListener(new OnPanduanNeiResultListener() {
                @Override
                public void onNeiResult(List<PanduanItem> items) {
                    // Here items is the callback's argument, which the nested adapter passes as
                    // the shared list; frames are attached to its entries before the same list
                    // goes on to the fragment.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(items.get(i).getWaiPosition()).setPanduanRedKuang(kuangs.get(items.get(i).getWaiPosition()));
                    }
                    if (onPanduanWaiResultListener != null) {
                        onPanduanWaiResultListener.onWaiResult(items);
                    }
                }
            });
        }
        holder.item_imgpanduan_ftl.setLayoutManager(new LinearLayoutManager(context));
        holder.item_imgpanduan_ftl.setAdapter(imgPanduanItemAdapter);

        final ViewHolder finalHolder = holder;
        holder.item_imgpanduan_ftl.setOnHeightListener(new HeightRecyclerView.OnHeightListener() {
            @Override
            public void onHeight(int height) {
                AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) finalHolder.item_imgpanduan_dakuohao.getLayoutParams();
                // The bracket spans the options list minus 40 scaled units per option; e.g. with a
                // 300 px list, two options and 40 scaling to 40 px, it gets 300 - 80 = 220 px.
                layoutParams.height = height-AutoUtils.getPercentHeightSize(40)*data.get(position).getOpts().size();
                finalHolder.item_imgpanduan_dakuohao.setLayoutParams(layoutParams);
            }
        });
        return convertView;
    }

    /**
     * Even positions report as selected and only position 0 as the first selected one, for the
     * flow layout's initial selection.
     */
    @Override
    public boolean isSelectedPosition(int position) {
        return position % 2 == 0;
    }

    @Override
    public boolean isFirstSelectedPosition(int position) {
        return position == 0;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws; the fragment passes its beans
     * list.
     */
    public void onlyAddAll(List<ImgPanduanBean> beans) {
        this.data = beans;
        notifyDataSetChanged();
    }
}
