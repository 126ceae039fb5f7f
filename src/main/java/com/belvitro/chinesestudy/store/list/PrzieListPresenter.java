/*
 * Loads the prize home data and the banner ads through ApiClient's Rx API and passes the results
 * to the attached PrizeListView. jump opens whatever an activity banner points to. Each result
 * callback checks getView() for null, so a response that arrives after the view has detached is
 * dropped. getPrizeInfo reports loading, then either setData followed by showContent, or showError
 * with the same pullToRefresh flag so the view can choose its error message.
 */
package com.belvitro.chinesestudy.store.list;

import android.content.Context;
import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.utils.AutoUpdateUtils;
import com.belvitro.base.utils.NetUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.main.WebViewActivity;
import com.belvitro.chinesestudy.model.PrizeInfo;
import com.belvitro.chinesestudy.store.detail.PrizeDetailActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrzieListPresenter extends MvpBasePresenter<PrizeListView> {


    /**
     * 获取奖品数据
     * pullToRefresh 是否是刷新
     */
    public void getPrizeInfo(final boolean pullToRefresh, int page, String sort, String subject_ids) {


        // Called before the request, so the view shows its loading state at once.
        getView().showLoading(pullToRefresh);
            // The page argument is not sent; only sort and subject_ids reach the API.
            ApiClient.getInstance().getChineseStudyApi().prizeHomeData(sort, subject_ids).
                    compose(RxSchedulers.applySchedulers()).
                    compose(RxResultHelper.<PrizeInfo>handleResult()).subscribe(new RxSubscriber<PrizeInfo>() {
                @Override
                public void _onNext(PrizeInfo data) {
                    if (getView() != null) {
                        // setData runs before showContent, so the list is filled before the
                        // content view is shown.
                        getView().setData(data);
                        getView().showContent();
                    }

                }

                @Override
                public void _onError(Throwable e, String message) {
                    if (getView() != null) {
                        getView().showError(e, pullToRefresh);
                    }
                }


            });

    }


    /**
     * 获取广告
     */
    public void getBanner() {
        // onLoad sends the banner request again by calling getBanner.
        final RxSubscriber<List<AdvertisementNew>> subscriber=new RxSubscriber<List<AdvertisementNew>>() {
            @Override
            public void _onNext(List<AdvertisementNew> data) {
                if (getView() != null){
                    getView().setBanner(data);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // A banner failure only shows a toast and does not touch the view's error state.
                ToastUtil.show("获取banner失败");
            }

            @Override
            public void onLoad() {
                getBanner();
            }
        };

        // "6" and "0" go to the API as they are; observeOn the main thread means the ResultMap
        // step and setBanner run on the UI thread.
        ApiClient.getInstance().getChineseStudyApi().
                getAdvertisement("6", "0").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResultMap<List<AdvertisementNew>>()).
                subscribe(subscriber);

    }

    //点击banner
    public void jump(final Context context, final int position, final List<PrizeInfo.ActivityBean> banners) {
        String categoryType = banners.get(position).getCommodity_activity_type();
        // The type field picks the action: "1" opens a web page, "2" opens a prize detail, "3"
        // downloads a file, and any other value does nothing.
        if ("1".equals(categoryType)) {
            //1外链
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("web_title",
                    banners.get(position).getCommodity_activity_name());
            intent.putExtra("web_url",
                    banners.get(position).getCommodity_activity_url());
            context.startActivity(intent);
        }	else if ("2".equals(categoryType)) {
            //2 商品
            Intent intent=new Intent(context,PrizeDetailActivity.class);
            // For products, the activity URL field carries the commodity id.
            intent.putExtra("commodity_id",banners.get(position).getCommodity_activity_url());
            context.startActivity(intent);
        } else if ("3".equals(categoryType)) {
            //3 下载
            ToastUtil.show("正在下载"+banners.get(position).getCommodity_activity_name());
            int netWorkState = NetUtil.isNetworkAvailable(context);
            // WIFI
            if (netWorkState == 1) {
                AutoUpdateUtils.downLoadApk(context,banners.get(position).getCommodity_activity_url(),banners.get(position).getCommodity_activity_name(),banners.get(position).getCommodity_activity_name());
            }else {
                TipDialog tipDialog = new TipDialog(context, R.style.dialog_notitle4, "取消", "确认");
                tipDialog.show();
                tipDialog.hideTitle();
                tipDialog.setTip("当前非Wifi状态,是否继续下载");
                // The second button starts the download and closes the dialog, while the first
                // button only closes it.
                tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        AutoUpdateUtils.downLoadApk(context,banners.get(position).getCommodity_activity_url(),"正在下载...",banners.get(position).getCommodity_activity_name());
                        dialog.dismiss();
                    }
                });
                tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }


}
