/*
 * Lists textbook units, each row showing the unit name above a grid of its sections filled by an
 * ItemReadaloudAdapter. A tap in a grid becomes a pair of unit index and section index, handed to
 * the single registered OnItemReadaloudListener so the owner can find the section in its own list.
 */
package com.belvitro.chinesestudy.reference.readaloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.chinesestudy.R;

import java.util.List;

public class ReadaloudAdapter extends BaseAdapter {
    public List<Readaloud.UdataBean> lists;
    private Context context;
    private LayoutInflater inflater;

    public OnItemReadaloudListener getOnItemReadaloudListener() {
        return onItemReadaloudListener;
    }

    public void setOnItemReadaloudListener(OnItemReadaloudListener onItemReadaloudListener) {
        this.onItemReadaloudListener = onItemReadaloudListener;
    }

    private ReadaloudAdapter.OnItemReadaloudListener onItemReadaloudListener;

    /**
     * waiPosition is the unit's row in this adapter; position is the section's index inside that
     * unit's grid.
     */
    public interface OnItemReadaloudListener {
        void onItem(int waiPosition, int position);
    }

    public ReadaloudAdapter(List<Readaloud.UdataBean> lists, Context context) {
        this.lists = lists;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return lists != null && lists.size() != 0 ? lists.size() : 0;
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
    public View getView(final int waiPosition, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_readaloud, null);
            viewHolder.tv_element = (TextView) convertView.findViewById(R.id.item_readaloud_element);
            viewHolder.gridView = (ScrollGridView) convertView.findViewById(R.id.item_readaloud_gv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_element.setText(lists.get(waiPosition).getUnit_name());
        List<Readaloud.UdataBean.SectionsBean> sections = lists.get(waiPosition).getSections();
        // A fresh grid adapter and click listener are set on every bind, so a recycled row shows
        // and reports the unit it now holds rather than the one it was inflated for.
        ItemReadaloudAdapter adapter = new ItemReadaloudAdapter(context, sections);
        viewHolder.gridView.setAdapter(adapter);
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener registered, grid taps are ignored.
                if (onItemReadaloudListener != null) {
                    onItemReadaloudListener.onItem(waiPosition, position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_element;
        private ScrollGridView gridView;
    }
}
