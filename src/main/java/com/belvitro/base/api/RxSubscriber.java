package com.belvitro.base.api;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber of every request. A ResultException (the server answered with a code other than
 * 200) goes to onResultError with its code and the server's message; any other failure goes to
 * _onError with a message for the user.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {
            onResultError(e, ((ResultException) e).getCode(), e.getMessage());
        } else {
            _onError(e, errorMessage(e));
        }
    }

    /**
     * The text shown for a failed request: the server's message for a ResultException, otherwise
     * one that tells a server error, a network failure and unreadable data apart.
     */
    public static String errorMessage(Throwable e) {
        if (e instanceof ResultException) {
            return e.getMessage();
        } else if (e instanceof HttpException) {
            return "服务器异常，请稍后重试";
        } else if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return "数据异常，请稍后重试";
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(Throwable e, String message);

    /**
     * A result code other than 200; by default handled like any other error with the server's
     * message.
     */
    public void onResultError(Throwable e, int code, String message) {
        _onError(e, message);
    }

    /**
     * Retry hook: a subscriber overrides it to repeat the request it was made for.
     */
    public void onLoad() {
    }
}
