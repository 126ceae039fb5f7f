/*
 * Runs the teacher-message network calls for the view: loading one page, deleting a message and
 * fetching one message so the message count can refresh. Each method builds an RxSubscriber,
 * stores it in the shared subscriber field and subscribes it to an API call run on the io
 * scheduler, mapped through ResultMap and observed on the main thread. Results reach the view only
 * if it is still attached.
 */
package com.belvitro.chinesestudy.my.mymessage.teachermessage;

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

public class TeacherMessagePresenter extends BasePresenter<TeacherMessageView, List<MyMessage>> {
    public void getMessage(final boolean pullToRefresh, final int page) {
        if (getView() != null) {
            // Shows loading before the request, passing pullToRefresh through to the view.
            getView().showLoading(pullToRefresh);
        }

        subscriber = new RxSubscriber<List<MyMessage>>() {
            @Override
            public void _onNext(List<MyMessage> data) {

                if (getView() != null) {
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

            // Repeats the same request with the same pullToRefresh and page values.
            @Override
            public void onLoad() {
                getMessage(pullToRefresh, page);
            }
        };
        // The page number is sent as a string, so page 3 goes out as "3".
        ApiClient.getInstance().getChineseStudyApi().getMyMessage_new(page + "", "2", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<MyMessage>>())
                .subscribe(subscriber);
    }



    public void delItem(final int position, final String id) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object data) {
                if (getView() != null) {
                    ToastUtil.show("删除成功");
                    // The view removes the row only here, after the server has accepted the
                    // delete.
                    getView().delItem(position);
                }

            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show("删除失败");
            }

            @Override
            public void onLoad() {
                // Repeats the delete for the same position and message id.
                delItem(position, id);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().delMsg_new("2",id,"0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    public void readMsg(String msid){
        subscriber = new RxSubscriber<MessageInfo>() {
            @Override
            public void _onNext(MessageInfo data) {
                // On success the view refreshes the message count; errors are ignored.
                if (getView()!= null)
                getView().flushMsgNum();
            }

            @Override
            public void onLoad() {
                readMsg(msid);
            }

            @Override
            public void _onError(Throwable e, String message) {

            }
        };
        ApiClient.getInstance().getChineseStudyApi().getMsg_new(msid,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MessageInfo>())
                .subscribe(subscriber);
    }
}
