/*
 * Shows a video's cover image under a pause overlay. When asked to play, it embeds a
 * ParkPlayFragment in R.id.fragment_video with ccid as its videoId, and url is used only as the
 * Glide image source. Playback starts either from setData with isPlay or from the overlay button.
 * When showFullScreen is true, the button posts ShopPlayVideoEvent 3 instead of embedding the
 * player here.
 */
package com.belvitro.shopping.detail.switchs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.evententity.ShopPlayVideoEvent;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.ccplayer.play.ParkPlayFragment;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;

import org.greenrobot.eventbus.EventBus;

public class SwtichVideoFragment extends BaseFragmentN {

    @BindView(R2.id.relative_pause)
    RelativeLayout relativePause;
    @BindView(R2.id.iv_background)
    ImageView ivBackground;
    private String url;
    private String ccid;
    /**
     * Holds true until initView replaces it with the value from the arguments.
     */
    private boolean showFullScreen = true;


    public static SwtichVideoFragment newInstance(String url, String ccid, boolean showFullScreen) {
        SwtichVideoFragment swtichVideoFragment = new SwtichVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ccid", ccid);
        bundle.putString("url", url);
        bundle.putBoolean("showFullScreen", showFullScreen);
        swtichVideoFragment.setArguments(bundle);
        return swtichVideoFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_swtich_video;
    }

    @Override
    protected void initView() {

        if (getArguments() != null) {
            url = getArguments().getString("url");
            ccid = getArguments().getString("ccid");
            // Bundle.getBoolean returns false for a missing key, but newInstance always stores
            // this one.
            showFullScreen = getArguments().getBoolean("showFullScreen");
            Glide.with(mActivity).load(url).into(ivBackground);
        }
    }

    public void setData(String url, String ccid, boolean isPlay, boolean showFullScreen) {
        this.url = url;
        this.ccid = ccid;
        this.showFullScreen = showFullScreen;
        // Unlike initView, an empty url skips the image load and keeps the old cover.
        if (!StringUtils.isEmpty(this.url)) {
            Glide.with(mActivity).load(url).into(ivBackground);
        }
        if (isPlay) {
            relativePause.setVisibility(View.GONE);
            ParkPlayFragment playFragment = new ParkPlayFragment();
            Bundle bundle = new Bundle();
            // videoId and fromurl are added only when the host activity has an intent. Otherwise
            // the player receives an empty bundle.
            if (getActivity().getIntent() != null) {
                bundle.putString("videoId", ccid);
                bundle.putString("fromurl", "语文园地");
            }
            playFragment.setArguments(bundle);
            // replace removes any player already in the container, so repeated calls leave only
            // one.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_video, playFragment).commit();
        }
    }



    @OnClick(R2.id.iv_pause)
    public void click(View view){
        if (view.getId() == R.id.iv_pause) {
            // With showFullScreen the overlay stays visible and the event's receiver handles
            // playback. Otherwise the player is embedded here just as in setData.
            if (showFullScreen) {

                EventBus.getDefault().post(new ShopPlayVideoEvent(3));
            } else {
                relativePause.setVisibility(View.GONE);
                ParkPlayFragment playFragment = new ParkPlayFragment();
                Bundle bundle = new Bundle();
                if (getActivity().getIntent() != null) {
                    bundle.putString("videoId", ccid);
                    bundle.putString("fromurl", "语文园地");
                }
                playFragment.setArguments(bundle);
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_video, playFragment).commit();
            }
        }
    }

    public void changeToPortrait() {

    }
}
