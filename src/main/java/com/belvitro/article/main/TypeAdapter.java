/*
 * Supplies rows for a list of Article.ArticleType, each a text view showing the type name and
 * highlighted when the item's selected flag is set. Rows are reused through a holder stored in the
 * view's tag. The adapter reads the given list on every call, so a changed selection flag shows
 * only once the rows are drawn again.
 */
package com.belvitro.article.main;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.article.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * description 文章类型列表Adapter
 */

public class TypeAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Read directly on every call; because the constructor takes a raw List, an item that is not
     * an Article.ArticleType fails when getView reads it.
     */
    List<Article.ArticleType> articleTypeList;

    public TypeAdapter(Context context, List articleTypeList) {
        mContext = context;
        this.articleTypeList = articleTypeList;
    }

    @Override
    public int getCount() {
        return articleTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return articleTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated and given a holder only when there is no view to reuse; a reused view
        // returns its holder through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.article_item_fragment_article_type, null);
            holder = new ViewHolder();
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
            // Scaling is applied only to freshly inflated rows, so reused rows are not scaled
            // twice.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches reset all three properties, so a reused row drops the previous item's
        // highlight; unselected text uses black_333333_text.
        if (articleTypeList.get(position).isSelectedStatus()) {
            // 设置字体颜色
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.yellow));
            // 设置字体（默认、无衬线、衬线、等宽；正常、粗体、斜体、粗斜体）
            holder.tvType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            //设置背景
            holder.tvType.setBackgroundResource(R.drawable.bg_round_white);
        } else {
            // 设置字体颜色
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.black_333333_text));
            // 设置字体（默认、无衬线、衬线、等宽；正常、粗体、斜体、粗斜体）
            holder.tvType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            //清除背景
            holder.tvType.setBackground(null);
        }

        // The text comes from getArtpname, which is the name the presenter matches against the
        // saved type.
        holder.tvType.setText(articleTypeList.get(position).getArtpname());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView tvType;
    }
}
