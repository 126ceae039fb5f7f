/*
 * Fetches one message for MessageInfoView and drives its loading, content and error states. getMsg
 * shows loading and builds an RxSubscriber. On success the subscriber hands the MessageInfo to
 * setData and then calls showContent; on failure it calls showError; onLoad re-runs getMsg with
 * the same arguments. The request runs on the io scheduler, is delivered on the main thread and is
 * unwrapped by ResultMap.
 */
package com.belvitro.chinesestudy.my.mymessage.messageinfo;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.MessageInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageInfoPresenter extends BasePresenter<MessageInfoView, MessageInfo> {
    public void getMsg(final String muid, final String msid, final String type) {
        getView().showLoading(false);
        // This replaces the inherited subscriber field on every call.
        subscriber = new RxSubscriber<MessageInfo>() {
            @Override
            public void _onNext(MessageInfo messageInfo) {
                // The view may have detached while the request ran, so the result is dropped in
                // that case.
                if (getView() != null) {
                    getView().setData(messageInfo);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                getMsg(muid, msid, type);
            }
        };
        // With no muid, getMsg_new takes only msid and type; otherwise getMsg_statement also
        // receives muid.
        if (StringUtils.isEmpty(muid)) {
            ApiClient.getInstance().getChineseStudyApi().getMsg_new(msid, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<MessageInfo>()).subscribe(subscriber);
        } else {
            ApiClient.getInstance().getChineseStudyApi().getMsg_statement(msid, muid, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<MessageInfo>()).subscribe(subscriber);
        }
    }
}
