/*
 * Renders the unit list as a two-level list: each unit row holds its own RecyclerView of sections,
 * which convert fills with a fresh CatalogueChildAdapter. The last-studied id and the click
 * listener are copied into each child adapter when it is created. A change to either reaches a
 * unit's sections only when that unit row is bound again. Section rows mark the last-studied
 * entry, style ordinary and special sections differently, and pass taps to the shared listener.
 */
package com.belvitro.syncexplan.catalogue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.syncexplan.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CatalogueAdapter extends BaseQuickAdapter<Unitlist.UnitListBean, BaseViewHolder> {
    /**
     * Id of the last-studied section; each child adapter copies it when its unit row is bound.
     */
    public String laseSection;
    /**
     * Must be set before rows bind, because each child adapter keeps the reference it receives.
     */
    private OnChildItemClickListener onItemClickListener;

    public CatalogueAdapter(List<Unitlist.UnitListBean> data, String last) {
        super(R.layout.item_group_catalogue, data);
        laseSection = last;

    }

    public void setOnItemClickListener(OnChildItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // AutoUtils rescales the new item's layout dimensions to the screen.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Unitlist.UnitListBean item) {

        helper.setText(R.id.item_group_catalogue_title, item.getUn_name());
        RecyclerView recyclerView = helper.getView(R.id.item_group_catalogue_recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A new child adapter on every bind keeps a recycled row from showing another unit's
        // sections.
        CatalogueChildAdapter catalogueChildAdapter = new CatalogueChildAdapter(item.getSections(), laseSection, onItemClickListener);
        recyclerView.setAdapter(catalogueChildAdapter);
        // Tags the inner list with its unit's position.
        recyclerView.setTag(helper.getLayoutPosition());
    }

    public String getLaseSection() {
        return laseSection;
    }

    public void setLaseSection(String laseSection) {
        this.laseSection = laseSection;
    }

    /**
     * Receives the child adapter and the tapped section; callers subclass it anonymously.
     */
    public static abstract class OnChildItemClickListener {
        public abstract void onItemClick(BaseQuickAdapter quickAdapter, Unitlist.UnitListBean.SectionsBean sectionsBean);
    }

    static class CatalogueChildAdapter extends BaseQuickAdapter<Unitlist.UnitListBean.SectionsBean, BaseViewHolder> {
        public String laseSection;
        OnChildItemClickListener onItemClickListener;

        public CatalogueChildAdapter(List<Unitlist.UnitListBean.SectionsBean> data, String last, OnChildItemClickListener onItemClickListener) {
            super(R.layout.item_child_catalogue, data);
            laseSection = last;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Unitlist.UnitListBean.SectionsBean sectionsBean) {
            final LinearLayout ll = baseViewHolder.getView(R.id.item_child_catalogue_ll);
            // Rows with se_type "1" show "num.name", for example 3 and "Spring" give "3.Spring".
            // Other types show the name alone on a background image. Comparing from the literal
            // sends a null type to the else branch.
            if ("1".equals(sectionsBean.getSe_type())) {
                baseViewHolder.setText(R.id.item_child_catalogue_tv_name, sectionsBean.getSe_num()+"." + sectionsBean.getSe_name());
                ll.setBackground(null);
            } else {
                baseViewHolder.setText(R.id.item_child_catalogue_tv_name, sectionsBean.getSe_name());
                ll.setBackgroundResource(R.mipmap.pic_yuwenyuandi);
            }
            ImageView imageView = baseViewHolder.getView(R.id.item_child_catalogue_iv_last_position);
            // se_id must be non-null here.
            if (sectionsBean.getSe_id().equals(laseSection))
                imageView.setVisibility(View.VISIBLE);
            else
                imageView.setVisibility(View.GONE);
            // Hides the divider under the unit's last section.
            if (baseViewHolder.getLayoutPosition() == getData().size() - 1)
                baseViewHolder.getView(R.id.item_child_catalogue_line).setVisibility(View.INVISIBLE);
            else
                baseViewHolder.getView(R.id.item_child_catalogue_line).setVisibility(View.VISIBLE);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener passed in from the outer adapter must be non-null, or a tap
                    // throws.
                    onItemClickListener.onItemClick(CatalogueChildAdapter.this, sectionsBean);

                }
            });
        }
    }
}
