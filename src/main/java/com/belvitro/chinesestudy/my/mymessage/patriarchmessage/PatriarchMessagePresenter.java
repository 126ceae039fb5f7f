/*
 * Runs the network calls behind PatriarchMessageFragment. Each call stores an RxSubscriber in the
 * inherited subscriber field, subscribes on the io scheduler, delivers on the main thread and
 * unwraps the result with ResultMap. getMessage loads pages of type "3" into setData, and getData
 * loads the counts passed to resultCount. readMsg requests a message through getMsg_statement and
 * then asks for a count refresh. delItem deletes on the server and tells the view to drop the row.
 * addGold reports an award and then posts AddFlowerEvent on RxBus.
 */
package com.belvitro.chinesestudy.my.mymessage.patriarchmessage;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.api.IChineseStudyApi;
import com.belvitro.chinesestudy.model.MessageInfo;
import com.belvitro.chinesestudy.model.MyMessage;
import com.belvitro.chinesestudy.my.mymessage.questionmessage.QuestionMessage;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PatriarchMessagePresenter extends BasePresenter<PatriarchMessageView, List<MyMessage>> {
    /**
     * isFlush selects the view's pull-to-refresh style for both loading and errors, and page is
     * sent as a string.
     */
    public void getMessage(final boolean isFlush, final int page) {
        if (getView() != null) {
            getView().showLoading(isFlush);
        }
        subscriber = new RxSubscriber<List<MyMessage>>() {
            @Override
            public void _onNext(List<MyMessage> MyMessages) {
                if (getView() != null) {
                    getView().setData(MyMessages);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() != null) {
                    getView().showError(e, isFlush);
                }
            }

            @Override
            public void onLoad() {
                // Retrying repeats the same page with the same isFlush.
                getMessage(isFlush, page);
            }
        };
        // The first argument is the page number, "3" is the message type this fragment shows, and
        // the third is sent empty.
        ApiClient.getInstance().getChineseStudyApi().getMyMessage_new(page + "", "3", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<List<MyMessage>>()).subscribe(subscriber);
    }

    /**
     * position is captured so that, after a successful delete, the view removes that row as it was
     * indexed when the swipe happened.
     */
    public void delItem(final int position, final String msid, final String muid) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    ToastUtil.show("删除成功");
                    getView().delItem(position);
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                // Failure only shows a toast, and the row stays in the list.
                ToastUtil.show("删除失败");
            }

            @Override
            public void onLoad() {
                delItem(position, msid, muid);
            }
        };
        // "3" is the message type, and the third argument is passed as "0".
        ApiClient.getInstance().getChineseStudyApi().delMsg_statement("3", msid, "0", muid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<>()).subscribe(subscriber);
    }

    public void readMsg(final String msid, final String muid) {
        subscriber = new RxSubscriber<MessageInfo>() {
            @Override
            public void _onNext(MessageInfo messageInfo) {
                if (getView() != null) {
                    getView().flushMsgNum();
                }
            }

            // Errors are ignored here; the counts are simply not refreshed.
            @Override
            public void _onError(Throwable e, String errorMsg) {

            }

            @Override
            public void onLoad() {
                readMsg(msid, muid);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getMsg_statement(msid, muid, "3").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<MessageInfo>()).subscribe(subscriber);
    }

    public void addGold(String content, String golds) {
        // The award is reported through ApiService. Success posts AddFlowerEvent on RxBus, and
        // failure is only logged; no onLoad retry is defined.
        subscriber = new RxSubscriber<AddGoldBean>() {

            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                Logger.i("AddGold======", errorMsg);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(content)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<AddGoldBean>()).subscribe(subscriber);
    }

    /**
     * Fetches the unread counts through noticeList and hands them to resultCount; failures go to
     * showError, as with the list request.
     */
    public void getData(final boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<QuestionMessage>() {
            @Override
            public void _onNext(QuestionMessage questionMessage) {
                if (getView() != null) {
                    getView().resultCount(questionMessage);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getData(pullToRefresh);
            }
        };
        BaseApiClient.getInstance().create(IChineseStudyApi.class).noticeList().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<QuestionMessage>()).subscribe(subscriber);
    }
}
