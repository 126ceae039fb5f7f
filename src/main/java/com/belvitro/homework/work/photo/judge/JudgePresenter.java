/*
 * Sends the judged answers and requests a flower award over the network. Each request runs on the
 * io scheduler and reports back to JudgeView on the main thread. Every call replaces the shared
 * subscriber field, so only the latest request's subscriber is kept. commit calls comminSucceed on
 * success. addFlower calls Jump(true) or Jump(false), and on success also posts an AddFlowerEvent
 * on RxBus.
 */
package com.belvitro.homework.work.photo.judge;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.api.IHomeworkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JudgePresenter extends BasePresenter<JudgeView,Judge> {

    /**
     * The answer goes to saveWorkAnswer3 between the fixed values "2" and "0"; ResultMap sits
     * after observeOn, so it runs on the main thread.
     */
    public void commit(final String qnum,final String rnum,final String answer,final String thid, final String rpercent,final String imgurl){
        subscriber=new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                // The view may be detached by the time the response arrives, and then the result
                // is dropped.
                if(getView()==null){
                    return;
                }
                getView().comminSucceed();
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show("作业提交失败");
            }

            @Override
            public void onResultError(Throwable e, int code, String message) {
                // On a 401 the server's message is shown as is; every other code goes to the
                // inherited handling.
                if(code==401){
                    ToastUtil.show(message);
                }else{
                    super.onResultError(e,code,message);
                }
            }

            @Override
            public void onLoad() {
                // Re-runs commit with the same captured arguments, which builds a new subscriber
                // and a new request.
                commit(qnum,rnum,answer,thid,rpercent,imgurl);
            }
        };
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .saveWorkAnswer3("2",qnum,rnum,answer,thid,rpercent,imgurl,"0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    public void addFlower(){
        subscriber=new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean bean) {
                if(getView()==null){
                    return;
                }
                getView().Jump(true);
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String s) {
                // Failure still calls Jump, with false, so the view gets an answer either way.
                if(getView()==null){
                    return;
                }
                getView().Jump(false);
            }
        };
        BaseApiClient.getInstance()
                .create(ApiService.class)
                .addFlower_new("按时完成作业")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);

    }

}
