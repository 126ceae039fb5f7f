/*
 * Issues the network requests behind PlayVideoActivity: several video lookups that turn an id into
 * a PlayVideo for setData, plus the free-view count, its decrement, a gold award and a reading
 * count. Every response is unwrapped with ResultMap. playVideo threads its request through
 * RxSchedulers.applySchedulers, and the rest subscribe on Schedulers.io and observe on the Android
 * main thread. Each method stores a fresh RxSubscriber in the shared subscriber field, so
 * back-to-back calls such as addGold then addBooksReadNum leave only the latest one there. Where
 * onLoad is defined, it re-issues a request with the same argument.
 */
package com.belvitro.chinesestudy.play;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.PlayVideo;
import com.belvitro.syncexplan.api.ISyncExplanApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayVideoPresenter extends BasePresenter<PlayVideoView, PlayVideo> {


    public void playVideo(String videoId) {
        // getView() is used without a null check, so a view must be attached whenever a play
        // method is called. showLoading(true) requests the pull-to-refresh form of the LCE loading
        // state.
        getView().showLoading(true);
        subscriber = new RxSubscriber<PlayVideo>() {

            // The video lookups share this success path. The result goes to setData, which in
            // PlayVideoActivity navigates to the player, and then the content state is shown.
            @Override
            public void _onNext(PlayVideo s) {
                if (getView() == null) return;
                getView().setData(s);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                getView().showError(message);
            }

            @Override
            public void onLoad() {
                playVideo(videoId);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getExplainVideo(videoId)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<PlayVideo>())
                .subscribe(subscriber);
    }

    public void playQuestionVideo(String videoId) {
        getView().showLoading(true);
        subscriber = new RxSubscriber<PlayVideo>() {

            @Override
            public void _onNext(PlayVideo s) {
                if (getView() == null) return;
                getView().setData(s);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                getView().showError(message);
            }

            @Override
            public void onLoad() {
                playQuestionVideo(videoId);
            }
        };
        // Same flow as playVideo, but against the CC question-video endpoint, with the schedulers
        // set inline.
        ApiClient.getInstance().getChineseStudyApi().getVideoUrl_CC(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PlayVideo>())
                .subscribe(subscriber);
    }

    public void playWorkVideo(String videoId) {
        getView().showLoading(true);
        subscriber = new RxSubscriber<PlayVideo>() {
            @Override
            public void _onNext(PlayVideo s) {
                if (getView() == null) return;
                getView().setData(s);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                getView().showError(message);
            }

            @Override
            public void onLoad() {
                playWorkVideo(videoId);
            }
        };
        // Lookup for homework videos, which the activity chooses for type "2".
        ApiClient.getInstance().getChineseStudyApi().getWorkVideoUrl_CC(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PlayVideo>())
                .subscribe(subscriber);
    }

    public void playelebrityVideo(String vurl) {
        getView().showLoading(true);
        subscriber = new RxSubscriber<PlayVideo>() {
            @Override
            public void _onNext(PlayVideo s) {
                if (getView() == null) return;
                // The requested vurl is written into the token response before it reaches the
                // view, so the view receives both the response and the original address.
                s.setVurl(vurl);
                getView().setData(s);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                getView().showError(message);
            }

            @Override
            public void onLoad() {
                playelebrityVideo(vurl);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getPlayToken(vurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PlayVideo>())
                .subscribe(subscriber);
    }

    /**
     * Parse-video lookup, which the activity uses for type "4".
     */
    public void PlayParseVideo(String videoId) {
        getView().showLoading(true);
        subscriber = new RxSubscriber<PlayVideo>() {
            @Override
            public void _onNext(PlayVideo s) {
                if (getView() == null) return;
                getView().setData(s);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                getView().showError(message);
            }

            @Override
            public void onLoad() {
                PlayParseVideo(videoId);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getPlayParseVideo_CC(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PlayVideo>())
                .subscribe(subscriber);
    }


    /**
     * Fire-and-forget: a success posts AddFlowerEvent on RxBus, and failures are swallowed.
     */
    public void addGold(String type) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean s) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String message) {
            }
        };
        // Built from BaseApiClient with ApiService, not from the chinesestudy ApiClient that the
        // video lookups use.
        BaseApiClient.getInstance().create(ApiService.class)
                .addFlower_new(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }

    /**
     * 获取非会员可以看的视频数量
     */
    public void getNumber() {
        // Unlike the play methods, this guards the loading call, so it tolerates a detached view.
        if(getView()!=null)
        getView().showLoading(false);
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object s) {
                if (getView() == null) return;
                // The untyped result is unboxed as a Double and truncated to int, so a server
                // value of 2.0 yields 2. Any other boxed type fails this cast.
                int number = (int) ((double) s);
                getView().getNumberSuccess(number);
            }

            @Override
            public void onLoad() {
                getNumber();
            }

            // An error passes the message to showError, which closes the activity.
            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                getView().showError(message);
            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .getNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }

    /**
     * 减掉观看机会次数
     */
    public void decreaseNumber() {
        // The decrement's result is ignored, so this call does not refresh the count shown in the
        // dialog. Its onLoad calls getNumber rather than repeating the decrement.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object s) {
                if (getView() == null) return;
            }

            @Override
            public void onLoad() {
                getNumber();
            }

            @Override
            public void _onError(Throwable e, String message) {
            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .decreaseNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }

    /**
     * 名家朗读
     */
    public void addBooksReadNum(String se_id) {
        // The activity calls this only for type "3", right before it navigates away and finishes.
        // The success result is discarded.
        if (getView() != null)
            getView().showLoading(false);
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object s) {
                if (getView() == null) return;
            }

            @Override
            public void onLoad() {
                addBooksReadNum(se_id);
            }

            @Override
            public void _onError(Throwable e, String message) {
            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .addBooksReadNum(se_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }

}
