/*
 * Sends the mark-all-read and clear-all requests for one message category and reports the outcome
 * to the attached MyMessageView. The category is the string type "1", "2" or "3", which picks the
 * view callback for the system, teacher or patriarch list, matching the inline notes. Each call
 * builds a new RxSubscriber in the inherited subscriber field. It then runs the request on the IO
 * scheduler and handles the result on the main thread.
 */
package com.belvitro.chinesestudy.my.mymessage;

import android.content.Context;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMessagePresenter extends BasePresenterA<MyMessageView> {
  public MyMessagePresenter(Context context) {
    super(context);
  }

  /**
   * 全部标记已读
   */
  public void readAll(final String type) {
    subscriber = new RxSubscriber() {
      @Override
      public void _onNext(Object o) {
        // The success dialog is shown before the view check, so it appears even when no view is
        // attached.
        final TipDialog tipDialog = new TipDialog(context, R.style.dialog_notitle4, "关闭");
        tipDialog.show();
        tipDialog.setTip("标为已读成功");
        tipDialog.hideTitle();
        if (getView() == null) {
          return;
        }
        // A type other than "1", "2" or "3" still sends the request and shows the dialog, but it
        // notifies no view method.
        if ("1".equals(type)) {//系统已读
          getView().sysMessageReadAll();
        } else if ("2".equals(type)) {//老师已读
          getView().teacherMessageReadAll();
        } else if ("3".equals(type)) {//家长已读
          getView().patriarchMessageReadAll();
        }
      }

      @Override
      public void _onError(Throwable e, String msg) {
        ToastUtil.show("标记全读失败");
      }


      @Override
      public void onLoad() {
        // onLoad repeats the whole call with the same type, creating and subscribing a new
        // subscriber.
        readAll(type);
      }

      @Override
      public void onResultError(Throwable e, int code, String msg) {
        // Result code 100 gets its own toast, and any other result error falls through to the base
        // handling.
        if (code == 100) {
          ToastUtil.show("暂无未读");
        } else {
          super.onResultError(e, code, msg);
        }
      }
    };
    // map sits after observeOn, so ResultMap runs on the main thread before the subscriber sees
    // the value.
    ApiClient.getInstance().getChineseStudyApi().readAll_new(type)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .map(new ResultMap<>())
        .subscribe(subscriber);
  }

  /**
   * 根据type 全部删除消息
   */
  public void cleanAll(final String type) {
    // Unlike readAll, an unmatched type makes no request here and leaves subscriber unchanged.
    if ("1".equals(type)) {
      subscriber = new RxSubscriber() {
        @Override
        public void _onNext(Object o) {
          // The toast and the view callback both wait for an attached view, so with none a success
          // passes silently.
          if (getView() != null) {
            ToastUtil.show("清除成功");
            getView().sysMEssageCleanAll();
          }
        }

        @Override
        public void _onError(Throwable e, String msg) {
         ToastUtil.show("清空失败");
        }

        @Override
        public void onLoad() {
         cleanAll(type);
        }

        @Override
        public void onResultError(Throwable e, int code, String msg) {
          if (code == 100) {
            ToastUtil.show("暂无可清空的消息");
          } else {
            super.onResultError(e, code, msg);
          }
        }
      };
      // The first argument repeats the type, and the other two arguments are the same in all three
      // branches.
      ApiClient.getInstance().getChineseStudyApi().delMsg_new("1", "", "1")
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .map(new ResultMap<>())
          .subscribe(subscriber);
    } else if ("2".equals(type)) {

      subscriber = new RxSubscriber() {
        @Override
        public void _onNext(Object o) {
          if (getView() != null) {
            ToastUtil.show("清除成功");
            getView().teacherMessageCleanAll();
          }
        }

        @Override
        public void _onError(Throwable e, String msg) {
       ToastUtil.show("清空失败");
        }

        @Override
        public void onLoad() {
         cleanAll(type);
        }

        @Override
        public void onResultError(Throwable e, int code, String msg) {
          if (code == 100) {
            ToastUtil.show("暂无可清空的消息");
          } else {
            super.onResultError(e, code, msg);
          }
        }
      };
      ApiClient.getInstance().getChineseStudyApi().delMsg_new("2", "", "1")
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .map(new ResultMap<>())
          .subscribe(subscriber);
    } else if ("3".equals(type)) {
      subscriber = new RxSubscriber() {
        @Override
        public void _onNext(Object o) {
          if (getView() != null) {
            ToastUtil.show("清除成功");
            getView().patriarchMessageCleanAll();
          }
        }

        @Override
        public void _onError(Throwable e, String msg) {
        ToastUtil.show("清空失败");
        }

        @Override
        public void onLoad() {
          // As in the other branches, onLoad repeats cleanAll for the same type, which takes this
          // branch again.
          cleanAll(type);
        }

        @Override
        public void onResultError(Throwable e, int code, String msg) {
          if (code == 100) {
            ToastUtil.show("暂无可清空的消息");
          } else {
            super.onResultError(e, code, msg);
          }
        }
      };
      ApiClient.getInstance().getChineseStudyApi().delMsg_new("3", "", "1")
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .map(new ResultMap<>())
          .subscribe(subscriber);
    }
  }
}
