/*
 * Backs the activity list with one cover image per entry. It holds the list passed to its
 * constructor rather than a copy, so the owner's changes show after notifyDataSetChanged. Rows are
 * recycled through a ViewHolder kept in each row's tag.
 */
package com.belvitro.chinesestudy.scheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvitro.chinesestudy.R;

import java.util.List;

public class SchemeListAdapter extends BaseAdapter {

    private Context context;
    private List<SchemeList> lists;
    private LayoutInflater inflater;

    public SchemeListAdapter(Context context, List<SchemeList> lists){
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return (lists!=null&&lists.size()>0)?lists.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of indexing it.
        return (lists!=null&&lists.size()>0)?lists.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated and its ImageView cached in the tag; a recycled row reuses the
        // cached view.
        if(convertView == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_scheme,null);
            holder.item_scheme_iv = (ImageView) view.findViewById(R.id.item_scheme_iv);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Loading into a reused view makes Glide drop that view's earlier request, so a recycled
        // row does not show another entry's cover.
        Glide.with(context)
                .load(lists.get(position).getP_coverimg())
                .into(holder.item_scheme_iv);

        return view;
    }

    static class ViewHolder{
        private ImageView item_scheme_iv;
    }
}
