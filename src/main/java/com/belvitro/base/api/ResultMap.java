package com.belvitro.base.api;

import rx.functions.Func1;

/**
 * Unwraps an HttpResult: code 200 gives its data, any other code throws ResultException(code,
 * descb). The input is the raw HttpResult so it maps typed and untyped results alike.
 */
public class ResultMap<T> implements Func1<HttpResult, T> {

    @SuppressWarnings("unchecked")
    @Override
    public T call(HttpResult httpResult) {
        if (httpResult.getCode() == 200) {
            return (T) httpResult.getData();
        }
        throw new ResultException(httpResult.getCode(), httpResult.getDescb());
    }
}
