/*
 * Drives the forgotten-password screen: it sends a password reset or asks the server for a
 * verification code, and turns each reply into calls on the attached ForgetView. Each method first
 * builds an RxSubscriber into the inherited subscriber field. It then runs the ChineseStudy API
 * call on the io scheduler, moves the result to the main thread, and passes it through a map step
 * that throws ResultException for any code other than 200. The subscriber's success and error
 * callbacks then update the view, show toasts or close the screen.
 */
package com.belvitro.chinesestudy.login.forget;

import android.content.Context;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The ForgetView comes from getView(); the send and getNewAuth callbacks check it for null before
 * use.
 */
public class ForgetPresenter extends BasePresenterA<ForgetView> {
    public ForgetPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Submits the phone number, new password and auth code. The context must be a ForgetActivity,
     * because on success it is cast to one and finished.
     */
    public void forget(final Context context, String mobileNo, String password, String authCode) {
        // Each request overwrites the inherited subscriber, so that field holds only the latest
        // request's callbacks.
        subscriber = new RxSubscriber() {

            // Matches the codes the map step below throws. 100 shows a toast, and 401, 402 and 403
            // each put a message on their own field of the view; any other code shows nothing
            // here.
            @Override
            public void onResultError(Throwable e, int code, String msg) {
                if (code == 100) {
                    ToastUtil.show("修改失败");
                } else if (code == 401) {
                    //验证码查询失败
                    getView().showAuth("验证码错误");
                } else if (code == 402) {
                    //密码格式错误
                    getView().showTipPwd("密码格式不正确");
                }else if (code == 403){
                    //手机号格式错误
                    getView().showTipPhone("手机号格式不正确");
                }
            }

            // On success it shows a toast, clears the stored log flag and sets the local-exit flag
            // before closing the screen.
            @Override
            public void _onNext(Object o) {
                ToastUtil.show("修改密码成功");
                SharedObj.setLog(context, false);
                SharedObj.setLocalExit(context, true);
                ((ForgetActivity) context).finish();
            }

            @Override
            public void _onError(Throwable e, String message) {
            }
        };
        // subscribeOn(io) and observeOn(main) come before map, so the map step and the callbacks
        // run on the UI thread.
        ApiClient.getInstance().getChineseStudyApi()
                .forget(mobileNo, password, authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<HttpResult, Object>() {
                    @Override
                    public Object call(HttpResult result) {
                        // Code 200 passes the result on to _onNext. Every other code, listed or
                        // not, is thrown as a ResultException carrying that same code and the
                        // server's descb text, so a 402 reply reaches onResultError as 402.
                        if (result.getCode() == 200) {
                            return result;
                        } else if (result.getCode() == 401) {
                            throw new ResultException(401, result.getDescb());
                        } else if (result.getCode() == 402) {
                            throw new ResultException(402, result.getDescb());
                        } else if (result.getCode() == 100) {
                            throw new ResultException(100, result.getDescb());
                        } else if (result.getCode() == 403) {
                            throw new ResultException(403, result.getDescb());
                        }
                        throw new ResultException(result.getCode(), result.getDescb());
                    }
                })
                .subscribe(subscriber);

    }


    /**
     * 获取验证码
     *
     * @param context
     * @param phone
     * @param clientID
     */
    public void send(final Context context, final String phone, String clientID) {
        // On success the view starts its countdown and then moves to the auth step; both are
        // skipped if the view is gone.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().change2Time();
                    getView().jump2Auth();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showTipPhone(message);
                }
            }
        };

        ApiClient.getInstance().getChineseStudyApi()
                .getVerificationCode_new(phone, "2", CommonUtil.getAndroidId(BaseApplication.getAppContext()),clientID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .map(new Func1<HttpResult, Object>() {
                    @Override
                    public Object call(HttpResult user) {
                        // This ResultException is built from the description alone, without the
                        // reply code, so the error path gets only the message, which goes under
                        // the phone field.
                        if (user.getCode() != 200) {
                            throw new ResultException(user.getDescb());
                        }
                        return user;
                    }
                })
                .subscribe(subscriber);

    }

    /**
     * 带校验票据获取验证码
     * @param phone
     * @param clientID
     * @param ticket
     */
    public void getNewAuth(String phone, String clientID, String ticket) {
        // Same request as send, with a ticket added. Here the countdown starts inside the map
        // step, so _onNext only moves the view to the auth step.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().jump2Auth();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showTipPhone(message);
                }
            }
        };

        ApiClient.getInstance().getChineseStudyApi()
                .getVerificationCode_QQ_007(
                        phone,
                        "2",
                         CommonUtil.getAndroidId(BaseApplication.getAppContext()),
                        clientID,
                        ticket,
                        "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .map(new Func1<HttpResult, Object>() {
                    @Override
                    public Object call(HttpResult user) {
                        if (user.getCode() != 200) {
                            throw new ResultException(user.getCode(), user.getDescb());
                        }
                        // Runs on the main thread because observeOn comes before map, and only
                        // after the 200 check has passed.
                        getView().change2Time();
                        return user;
                    }
                })
                .subscribe(subscriber);


    }
}
