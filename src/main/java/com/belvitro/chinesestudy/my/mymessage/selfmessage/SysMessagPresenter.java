/*
 * Issues the three message requests of the system-message screen and hands each result back to the
 * attached SysMessageView. Each method builds an RxSubscriber and stores it in the inherited
 * subscriber field, so a later call replaces the earlier one. It then subscribes that subscriber
 * to an ApiClient request that runs on the io scheduler and is observed on the Android main
 * thread. Every callback checks getView(), because the view may have detached before the response
 * arrives.
 */
package com.belvitro.chinesestudy.my.mymessage.selfmessage;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.MessageInfo;
import com.belvitro.chinesestudy.model.MyMessage;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 系统消息Presenter
 *
 */
public class SysMessagPresenter extends BasePresenter<SysMessageView, List<MyMessage>> {

    /**
     * 获取系统通知数据
     *
     * @param isFlush 请求失败 刷新回调需要
     * @param page    页码
     */
    public void getMessage(final boolean isFlush, final int page) {
        // getView() can be null when no view is attached; the request still goes out in that case.
        if (getView() != null) {
            getView().showLoading(isFlush);
        }
        subscriber = new RxSubscriber<List<MyMessage>>() {
            @Override
            public void _onNext(List<MyMessage> myMessages) {
                if (getView() != null) {
                    getView().setData(myMessages);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, isFlush);
                }
            }

            @Override
            public void onLoad() {
                // onLoad repeats this same request with the captured isFlush and page values.
                getMessage(isFlush, page);
            }
        };
        // The page number is sent as a string, e.g. page 3 becomes "3". ResultMap is applied after
        // observeOn, so its mapping runs on the main thread.
        ApiClient.getInstance().getChineseStudyApi().getMyMessage_new(page + "", "1", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * 删除信息
     *
     * @param position 列表位置
     * @param msid     信息id
     */
    public void delItem(final int position, final String msid) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                // The success toast sits inside the view check, so a detached view gets neither
                // the toast nor the row removal.
                if (getView() != null) {
                    ToastUtil.show("删除成功");
                    getView().delItem(position);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // This toast is shown even with no view attached, since it does not touch the
                // view.
                ToastUtil.show("删除失败");
            }

            @Override
            public void onLoad() {
                delItem(position, msid);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().delMsg_new("1", msid, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe( subscriber);
    }

    /**
     * 阅读信息
     *
     * @param msid 信息id
     */
    public void readMsg(final String msid) {
        subscriber = new RxSubscriber<MessageInfo>() {
            @Override
            public void _onNext(MessageInfo messageInfo) {
                if (getView() != null) {
                    // Only a successful read updates the message count; a failed read leaves the
                    // view untouched.
                    getView().flushMsgNum();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {

            }

            @Override
            public void onLoad() {
                readMsg(msid);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getMsg_new(msid, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
