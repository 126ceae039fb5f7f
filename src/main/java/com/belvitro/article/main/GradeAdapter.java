/*
 * Renders each Article.Grade as a text row and highlights the one whose selected flag is set. The
 * constructor fixes the row layout, and each newly created holder's view is scaled by AutoUtils.
 */
package com.belvitro.article.main;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.article.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * description 年级列表Adapter
 */

public class GradeAdapter extends BaseQuickAdapter<Article.Grade, BaseViewHolder> {
    /**
     * Takes a raw List, so the caller must supply Article.Grade items.
     */
    public GradeAdapter(List data) {
        super(R.layout.article_item_fragment_article_grade, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder viewHolder = super.createBaseViewHolder(view);
        // Scaling runs once when a row is created, so reused rows keep it without being scaled
        // again.
        AutoUtils.auto(view);
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Article.Grade item) {
        TextView textView = helper.getView(R.id.tv_grade);
        // Both branches set color, typeface and background, so a reused row never keeps the
        // previous item's highlight.
        if (item.isSelectedStatus()) {
            // 设置字体颜色
            textView.setTextColor(mContext.getResources().getColor(R.color.yellow));
            // 设置字体（默认、无衬线、衬线、等宽；正常、粗体、斜体、粗斜体）
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            //设置背景
            textView.setBackgroundResource(R.drawable.bg_round_white);
        } else {
            // 设置字体颜色
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            // 设置字体（默认、无衬线、衬线、等宽；正常、粗体、斜体、粗斜体）
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            //清除背景
            textView.setBackground(null);
        }

        // The text is the grade's asname, which is the same name the presenter matches against the
        // saved grade.
        textView.setText(item.getAsname());
    }
}
