/*
 * Presenter for the follow-read screen that issues API requests with RxJava. Each request
 * subscribes on the io scheduler, delivers on the main thread, is usually unwrapped by ResultMap,
 * and reaches FollowReadView only if a view is still attached. Most methods store their subscriber
 * in the inherited shared field subscriber, so each new request replaces that reference, and each
 * onLoad repeats the same call with the same argument. A successful getRead also triggers
 * increaseListenCount. addGold keeps a local subscriber and announces success on RxBus.
 */
package com.belvitro.chinesestudy.followread;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.followread.classname.ChangeClassBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowReadPresenter extends BasePresenter<FollowReadView,FollowReadBean> {



    /**
     * Returns at once when no view is attached. Otherwise it loads the last-read record and sends
     * it to setData followed by showContent; pullToRefresh is only passed through on repeat calls.
     */
    public void getLastRead(final boolean pullToRefresh) {
        if (getView()==null){
            return;
        }
        if (getView()!=null){
            subscriber = new RxSubscriber<FollowReadBean>() {
                @Override
                public void onLoad() {
                    getLastRead(pullToRefresh);
                }

                @Override
                public void _onNext(FollowReadBean followReadBean) {
                    if (getView()!=null){
                        getView().setData(followReadBean);
                        getView().showContent();
                    }
                }

                @Override
                public void _onError(Throwable e, String errorBodyStr) {
                    if (getView()!=null){

                        getView().showError(e,false);
                    }
                }
            };
        }
        ApiClient.getInstance().getChineseStudyApi().getLastRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<FollowReadBean>())
                .subscribe(subscriber);
    }
    //播放相应的音频
    public void getRead(final String se_id) {
        if (getView()!=null) {
            getView().showLoading(true);
        }
        subscriber=new RxSubscriber<FollowRead>() {
            @Override
            public void onLoad() {
                getRead(se_id);
            }

            @Override
            public void _onNext(FollowRead followRead) {
                if (getView()!=null){
                    getView().getRead(followRead);
                    increaseListenCount(followRead.getR_id());
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorBodyStr) {
                if (getView()!=null){
                    // An error body of exactly "uriString" goes to getReadFailed; every other
                    // failure goes to the generic error view.
                    if ("uriString".equals(errorBodyStr)){
                        getView().getReadFailed();
                    }else {
                        getView().showError(e,false);
                    }
                }

            }
        };
        ApiClient.getInstance().getChineseStudyApi().getRead(se_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<FollowRead>())
                .subscribe(subscriber);
    }

    /**
     * Fetches the lessons of the class with this m_id and passes them to the view's getLesson.
     */
    public void getLesson(final String m_id) {
        subscriber = new RxSubscriber<LessonBean>() {
            @Override
            public void onLoad() {
                getLesson(m_id);
            }

            @Override
            public void _onNext(LessonBean lessonBean) {
                if (getView()!=null){
                    getView().getLesson(lessonBean);
                }
            }

            @Override
            public void _onError(Throwable e, String errorBodyStr) {
                if (getView()!=null){

                    getView().showError(e,false);
                }
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getLesson(m_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<LessonBean>())
                .subscribe(subscriber);

    }
    /**
     * Fetches the list of classes the user can switch to and passes it to getClassSuccess.
     */
    public void getChangeClass() {
        subscriber = new RxSubscriber<List<ChangeClassBean>>() {
            @Override
            public void onLoad() {
                getChangeClass();
            }

            @Override
            public void _onNext(List<ChangeClassBean> list) {
                if (getView()!=null){
                    getView().getClassSuccess(list);
                }
            }

            @Override
            public void _onError(Throwable e, String errorBodyStr) {
                if (getView()!=null){

                    getView().showError(e,false);
                }

            }
        };
        ApiClient.getInstance().getChineseStudyApi().getClassChange()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<ChangeClassBean>>())
                .subscribe(subscriber);
    }

    /**
     * The server's string is not used; on success the view receives the same se_id that was
     * requested.
     */
    public void getChangeNumber(final String se_id) {
        subscriber = new RxSubscriber<String>() {
            @Override
            public void onLoad() {
                getChangeNumber(se_id);
            }

            @Override
            public void _onNext(String s) {
                if (getView() != null) {
                    getView().getChangeNumber(se_id);
                }
            }

            @Override
            public void _onError(Throwable e, String errorBodyStr) {
                if (getView() != null) {
                    getView().showError(e,false);
                }
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getChangeNumber(se_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    /**
     * 增加栏目听力次数
     * @param readId
     */
    public void increaseListenCount(String readId){
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult httpResult) {

            }

            @Override
            public void _onError(Throwable e, String errorBodyStr) {

            }
        };
        ApiClient.getInstance().getChineseStudyApi().increaseListenCount(readId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Uses its own subscriber so the shared field is untouched; on success it posts AddFlowerEvent
     * on RxBus, and errors are dropped.
     */
    public void addGold(final String m_id) {
        RxSubscriber<AddGoldBean> flowerSubscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean data) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String errorBodyStr) {
            }
        };
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(m_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(flowerSubscriber);
    }
}
