/*
 * Binds course outline rows for a RecyclerView through BaseMultiItemQuickAdapter: view type 0 is a
 * lesson row and type 1 is a unit heading that shows only its name. For lesson rows, convert
 * chooses a status label by priority. The order is: currently playing; trial, for an unbought item
 * whose is_try is "1"; the section matching lastSectionId; and otherwise the label that
 * section_status picks. The type string passed to the constructor changes the text of the trial
 * and replay labels. lastSectionId can be replaced later through its setter.
 */
package com.belvitro.shopping.detail;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.shopping.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LiveCatalogAdapter extends BaseMultiItemQuickAdapter<LiveDetail.OutlineBean.ClassBean, BaseViewHolder> {
    /**
     * Section id of the last-learned lesson, compared with each item's section_id; a null value
     * never matches, so no row gets that label.
     */
    private String lastSectionId;
    /**
     * Content kind from the caller: "1" picks the replay text and icon, "2" and "3" pick the two
     * trial texts, and other values leave those labels' text as it was.
     */
    private String type;
    public LiveCatalogAdapter(List<LiveDetail.OutlineBean.ClassBean> data,String type,String lastSectionId) {
        super(data);
        this.type=type;
        this.lastSectionId=lastSectionId;
        // Maps view type 0 to the node layout and 1 to the unit layout; items that report any
        // other type have no layout registered here.
        addItemType(0, R.layout.shop_item_live_catalog_list_node);
        addItemType(1, R.layout.shop_item_live_catalog_list_unit);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder holder = super.createBaseViewHolder(view);
        // AutoUtils scales each item view once, when its holder is created, not on every bind.
        AutoUtils.auto(view);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDetail.OutlineBean.ClassBean item) {
        switch (helper.getItemViewType()) {
            // Playing rows get the light blue background and all others white; both cases set a
            // color because holders are reused across rows.
            case 0:
                ((LinearLayout)helper.getView(R.id.linear_root)).setBackgroundColor(item.isPlaying()?ContextCompat.getColor(mContext,R.color.shop_blue_eef9ff):ContextCompat.getColor(mContext,R.color.white));
                // Positions below 10 get a leading zero, so 7 shows as "07" while 12 shows as
                // "12".
                if (item.getPosition()<10) {
                    helper.setText(R.id.tv_num, "0" + item.getPosition());
                } else {
                    helper.setText(R.id.tv_num, "" + item.getPosition());
                }
                TextView tv_video_status_no_start = helper.getView(R.id.tv_video_status_no_start);
                TextView tv_video_status_playing = helper.getView(R.id.tv_video_status_playing);
                TextView tv_video_status_replay = helper.getView(R.id.tv_video_status_replay);
                TextView tv_video_status_video_playing = helper.getView(R.id.tv_video_status_video_playing);
                TextView tv_video_status_video_try = helper.getView(R.id.tv_video_status_video_try);
                TextView tv_video_status_last_learn = helper.getView(R.id.tv_video_status_last_learn);
                // Playing takes priority over every other state: only the playing label stays
                // visible.
                if(item.isPlaying()){
                    tv_video_status_video_playing.setVisibility(View.VISIBLE);

                    tv_video_status_no_start.setVisibility(View.GONE);
                    tv_video_status_playing.setVisibility(View.GONE);
                    tv_video_status_replay.setVisibility(View.GONE);
                    tv_video_status_video_try.setVisibility(View.GONE);
                    tv_video_status_last_learn.setVisibility(View.GONE);

                }else{
                    tv_video_status_video_playing.setVisibility(View.GONE);
                    // The trial label needs is_try equal to "1" and the item not yet bought; a
                    // bought trial item falls through to the normal status labels.
                    if("1".equals(item.getIs_try())&&!item.isHasBuy()){
                        tv_video_status_video_try.setVisibility(View.VISIBLE);
                        tv_video_status_no_start.setVisibility(View.GONE);
                        tv_video_status_playing.setVisibility(View.GONE);
                        tv_video_status_replay.setVisibility(View.GONE);
                        tv_video_status_last_learn.setVisibility(View.GONE);
                        if("2".equals(type)){
                            tv_video_status_video_try.setText("试看");
                        }else if("3".equals(type)){
                            tv_video_status_video_try.setText("试听");
                        }
                    }else{

                        tv_video_status_video_try.setVisibility(View.GONE);
                        // Last-learned is checked before section_status, so the lesson to resume
                        // shows that label even when it is live or has a replay.
                        if(item.getSection_id().equals(lastSectionId)){

                            tv_video_status_last_learn.setVisibility(View.VISIBLE);
                            tv_video_status_no_start.setVisibility(View.GONE);
                            tv_video_status_playing.setVisibility(View.GONE);
                            tv_video_status_replay.setVisibility(View.GONE);

                        } else {
                            tv_video_status_last_learn.setVisibility(View.GONE);
                            // Status "0" shows the not-started label, "2" shows the live label
                            // with the text 直播中, and "1" and "3" share the replay label.
                            switch (item.getSection_status()) {
                                case "0":
                                    tv_video_status_no_start.setVisibility(View.VISIBLE);
                                    tv_video_status_playing.setVisibility(View.GONE);
                                    tv_video_status_replay.setVisibility(View.GONE);
                                    break;
                                case "2":
                                    tv_video_status_no_start.setVisibility(View.GONE);
                                    tv_video_status_playing.setVisibility(View.VISIBLE);
                                    tv_video_status_playing.setText("直播中");
                                    tv_video_status_replay.setVisibility(View.GONE);
                                    break;

                                case "1":
                                case "3":
                                    tv_video_status_last_learn.setVisibility(View.GONE);

                                    tv_video_status_no_start.setVisibility(View.GONE);
                                    tv_video_status_playing.setVisibility(View.GONE);
                                    tv_video_status_replay.setVisibility(View.VISIBLE);
                                    // For type "1" the replay label reads 看回放 with its icon; any
                                    // other type clears the text and shows a different icon alone.
                                    if("1".equals(type)){

                                        tv_video_status_replay.setText("看回放");
                                        tv_video_status_replay.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_kanhuifang_xiangqing),null,null,null);
                                    }else{
                                        tv_video_status_replay.setText("");
                                        tv_video_status_replay.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_zhibozhong_xiangqing),null,null,null);
                                    }
                                    break;


                            }
                        }
                    }
                }


                // Name, teacher and duration are set on every lesson row, whichever status branch
                // ran.
                helper.setText(R.id.tv_name,item.getSection_name()).setText(R.id.tv_teacher_name,"授课老师："+item.getTeacher_name())
                        .setText(R.id.tv_during,item.getClass_time());
                break;
            // Unit rows set only the section name.
            case 1:
                helper.setText(R.id.tv_unit_name,item.getSection_name());
                break;

        }
    }

    public String getLastSectionId() {
        return lastSectionId;
    }

    /**
     * Only stores the new id; rows show it once they are bound again, for example after the caller
     * notifies the adapter.
     */
    public void setLastSectionId(String lastSectionId) {
        this.lastSectionId = lastSectionId;
    }
}
