/*
 * Fills each shop_item_main_live row from a LiveList and keeps its CountdownView running only
 * while the row is on screen. convert sets the texts, the sign-up or watch button, and the status
 * label, icons and countdown from liveStatus, then loads the cover with Glide.
 * onViewAttachedToWindow restarts the countdown from class_time whenever a content row enters the
 * window, and onViewDetachedFromWindow stops it when the row leaves. Both hooks skip header,
 * footer, empty and loading rows because those have no countdown view.
 */
package com.belvitro.shopping.main.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.shopping.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<LiveList, BaseViewHolder> {
    String mType;
    public LiveListAdapter(List<LiveList> data,String type) {
        super(R.layout.shop_item_main_live, data);
        mType=type;
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }
    /**
     * 未开播时显示开播倒计时或“未开始”，直播中、已结束显示对应状态；
     * 没有报名显示立即报名，否则显示立即观看
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveList item) {

        // The counts are joined as strings, so a null class_number or browse_num shows as the text
        // null.
        helper.setText(R.id.tv_live_title, item.getCurriculum_name())
                .setText(R.id.tv_live_count, "共" + item.getClass_number() + "课节")
                .setText(R.id.tv_live_view_count, item.getBrowse_num() + "人在看")
                .setText(R.id.tv_class_descption, item.getClass_time_describe());
        TextView tvStatus = helper.getView(R.id.tv_live_status);
        TextView tvGoLive = helper.getView(R.id.tv_go_live);
        CountdownView countdownView = helper.getView(R.id.cv_countdownView);
        // No order id means not enrolled, so the button reads sign up now; otherwise it reads
        // watch now.
        if (StringUtils.isEmpty(item.getOrder_id())){
            tvGoLive.setText("立即报名");
        }else {
            tvGoLive.setText("立即观看");
        }
        switch (item.getLiveStatus()){
            case "0"://未开始
                // DateUtil.compareTime on the server now_time and class_time picks the branch:
                // true shows the countdown icon and timer, false hides the timer and shows the
                // not-started label.
                if (DateUtil.compareTime(item.getNow_time(),item.getClass_time())) {

                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_daojishi_zhibo), null, null, null);
                    countdownView.setVisibility(View.VISIBLE);
                    tvStatus.setText("距开播");
                    // class_time is in seconds: if it is 90 seconds ahead of the device clock,
                    // targetTime is 90000 ms and the view counts down from 1:30.
                    long targetTime = (Long.parseLong(item.getClass_time())*1000)-System.currentTimeMillis();
                    if (targetTime>0){
                        countdownView.start(targetTime);//开始计时
                    }else {
                        // A start time that has already passed stops any running timer and shows
                        // all zeros instead of a negative count.
                        countdownView.stop();
                        countdownView.allShowZero();//设置为0
                    }
                }else {
                    tvStatus.setText("未开始");
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_weilaishi_zhibo), null, null, null);
                    countdownView.setVisibility(View.GONE);
                }
                break;
            case"1"://直播中
                tvStatus.setText("直播中");
                // Live rows get a leading live icon and a trailing play icon, and the countdown is
                // hidden.
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_zhibozhong_zhibo), null, mContext.getResources().getDrawable(R.mipmap.icon_bofang_zhibo), null);
                countdownView.setVisibility(View.GONE);
                break;
            case"2"://已结束
                tvStatus.setText("已结束");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_yijieshu_zhibo), null, null, null);
                countdownView.setVisibility(View.GONE);
                break;
        }

        Glide.with(mContext).load(item.getCover()).transform(new GlideRoundTransform(mContext,30,AutoUtils.getPercentWidthSize(1080),AutoUtils.getPercentHeightSize(558))).into((ImageView) helper.getView(R.id.iv_cover));
    }

    /**
     * ViewHolder被滑入屏幕的时候在这里面做一些初始化操作
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int type = holder.getItemViewType();
        switch (type){
            // 空布局、头部、尾部、加载更多布局不处理
            case EMPTY_VIEW:
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case LOADING_VIEW:
                break;
            default:
                final CountdownView countdownView = holder.getView(R.id.cv_countdownView);
                // Indexes getData() by the holder's adapter position; a row without class_time is
                // treated as time 0, which gives a negative target and a zeroed display.
                int position = holder.getAdapterPosition();
                if (getData()!=null && getData().size() >0) {
                    long targetTime = Long.parseLong(StringUtils.isEmpty(getData().get(position).getClass_time()) ? "0" :getData().get(position).getClass_time())*1000-System.currentTimeMillis();
                    if (targetTime>0){
                        // The timer restarts here because detach stopped it; the count is
                        // recomputed from the clock, not resumed.
                        countdownView.start(targetTime);//开始计时
                    }else {
                        countdownView.stop();
                        countdownView.allShowZero();//设置为0
                    }
                }
                break;
        }
    }

    /**
     *  当ViewHolder滑出屏幕的时候，在这里面进行一些不再需要显示的操作！使用这个可以节省资源占用！
     *
     * @param holder
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        int type = holder.getItemViewType();
        switch (type){
            // 空布局、头部、尾部、加载更多布局不处理
            case EMPTY_VIEW:
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case LOADING_VIEW:
                break;
            default:

                CountdownView countdownView = holder.getView(R.id.cv_countdownView);
                // Stopping on detach keeps off-screen rows from ticking; the null check covers
                // layouts without the countdown view.
                if (countdownView!=null){
                    countdownView.stop();
                }

                break;
        }
    }
}
