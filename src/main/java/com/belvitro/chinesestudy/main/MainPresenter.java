package com.belvitro.chinesestudy.main;

import android.app.Activity;
import android.content.Context;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.widget.MessageNum;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.dialog.FirstRegistDialog;
import com.belvitro.chinesestudy.model.Explevel;
import com.belvitro.chinesestudy.model.HasMsg;
import com.belvitro.chinesestudy.model.Version;
import com.belvitro.shopping.main.video.SelectClassBean;
import com.belvitro.syncexplan.api.ISyncExplanApi;
import com.belvitro.syncexplan.explain3.main.ChangeClarityBean;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests of the main screen: update check, first-registration greeting and ad popup, message
 * counts, the grade list, video clarity, the daily eye-care screen, online time and ad clicks.
 * MainActivity builds it before its own context field is set, so preferences go through the
 * application context.
 */
public class MainPresenter extends BasePresenterA<MainView> {

    private static final String TAG = "MainPresenter";
    /** The version number this build reports to the update check. */
    private static final int VERSION_NUM = 101;

    public MainPresenter(Context context) {
        super(context);
    }

    private static <T> Observable<T> request(Observable<? extends HttpResult> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<T>());
    }

    /** A subscriber that only logs failures. */
    private abstract static class Quiet<T> extends RxSubscriber<T> {
        @Override
        public void _onError(Throwable e, String message) {
            Logger.i(TAG, message);
        }
    }

    /**
     * A newer version goes to the view's update prompt; otherwise (or when the check fails) the
     * first-registration greeting or the ad popup follows.
     */
    public void checkVersion(final boolean isFirstRegist, String channel, final Activity activity) {
        MainPresenter.<Version>request(ApiClient.getInstance().getChineseStudyApi().checkNewVersion(channel, VERSION_NUM + ""))
                .subscribe(new RxSubscriber<Version>() {
                    @Override
                    public void _onNext(Version version) {
                        if (getView() == null) {
                            return;
                        }
                        if (version != null && Integer.parseInt(version.getVersion()) > VERSION_NUM) {
                            getView().showNewVersonDialog(version);
                        } else {
                            showFirstRegist(isFirstRegist, activity);
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String message) {
                        if (getView() != null) {
                            showFirstRegist(isFirstRegist, activity);
                        }
                    }
                });
    }

    /**
     * Right after registering: the welcome dialog. Otherwise the popup ads (site 3).
     */
    public void showFirstRegist(boolean isFirstRegist, Context context) {
        if (isFirstRegist) {
            new FirstRegistDialog(context, R.style.dialog_notitle4).show();
        } else {
            MainPresenter.<List<AdvertisementNew>>request(ApiClient.getInstance().getChineseStudyApi().getAdvertisement("3", CommonUtil.getAdaverNumber()))
                    .subscribe(new Quiet<List<AdvertisementNew>>() {
                        @Override
                        public void _onNext(List<AdvertisementNew> advertisements) {
                            if (getView() != null && advertisements != null) {
                                getView().setAdvertisement(advertisements);
                            }
                        }
                    });
        }
    }

    public void hasMsg() {
        MainPresenter.<HasMsg>request(ApiClient.getInstance().getChineseStudyApi().hasMsg_new())
                .subscribe(new Quiet<HasMsg>() {
                    @Override
                    public void _onNext(HasMsg hasMsg) {
                        if (getView() != null && hasMsg != null) {
                            getView().hasMsg(hasMsg);
                        }
                    }
                });
    }

    /**
     * Unread messages and homework; isRead is passed back with them.
     */
    public void getMsgNum(final boolean isRead) {
        MainPresenter.<MessageNum>request(BaseApiClient.getInstance().create(ApiService.class).getMsgNum())
                .subscribe(new Quiet<MessageNum>() {
                    @Override
                    public void _onNext(MessageNum messageNum) {
                        if (getView() != null && messageNum != null) {
                            getView().setMsgNum(messageNum, isRead);
                        }
                    }
                });
    }

    public void getSelectClass() {
        MainPresenter.<List<SelectClassBean>>request(ApiClient.getInstance().getChineseStudyApi().getSelectClass())
                .subscribe(new Quiet<List<SelectClassBean>>() {
                    @Override
                    public void _onNext(List<SelectClassBean> selectClassBeans) {
                        if (getView() != null && selectClassBeans != null) {
                            getView().getSelectClass(selectClassBeans);
                        }
                    }
                });
    }

    /**
     * The video clarity and free-view count set for this user.
     */
    public void changeClarity() {
        MainPresenter.<ChangeClarityBean>request(BaseApiClient.getInstance().create(ISyncExplanApi.class).changeClarity())
                .subscribe(new Quiet<ChangeClarityBean>() {
                    @Override
                    public void _onNext(ChangeClarityBean changeClarityBean) {
                        if (getView() != null && changeClarityBean != null) {
                            getView().changeClarity(changeClarityBean);
                        }
                    }
                });
    }

    /**
     * The first start of a day: the day's experience (explevel_new) is asked for, the day is kept
     * and the eye-care screen opens unless it was shown today.
     */
    public void exlevel() {
        MainPresenter.<Explevel>request(ApiClient.getInstance().getChineseStudyApi().explevel_new())
                .subscribe(new Quiet<Explevel>() {
                    @Override
                    public void _onNext(Explevel explevel) {
                        Calendar calendar = Calendar.getInstance();
                        SharedObj.setDay(App.getContext(), calendar.get(Calendar.DAY_OF_MONTH));
                        String today = (calendar.get(Calendar.MONTH) + 1) + "" + calendar.get(Calendar.DAY_OF_MONTH);
                        if (getView() != null && !today.equals(SharedObj.getEyeTime(App.getContext()))) {
                            getView().showEye(today);
                        }
                    }
                });
    }

    /**
     * Counts a tap on an ad.
     */
    public void addStat(String ap_id) {
        MainPresenter.<Object>request(BaseApiClient.getInstance().create(ApiService.class).clickNum(ap_id))
                .subscribe(new Quiet<Object>() {
                    @Override
                    public void _onNext(Object o) {
                    }
                });
    }

    /**
     * One more minute online (MainActivity's timer).
     */
    public void addOnlineDate() {
        MainPresenter.<Object>request(ApiClient.getInstance().getChineseStudyApi().addOnlineDate())
                .subscribe(new Quiet<Object>() {
                    @Override
                    public void _onNext(Object o) {
                    }
                });
    }

    /**
     * Tells the server the VIP notice was shown.
     */
    public void setVip() {
        MainPresenter.<Object>request(ApiClient.getInstance().getChineseStudyApi().setVip())
                .subscribe(new Quiet<Object>() {
                    @Override
                    public void _onNext(Object o) {
                    }
                });
    }
}
