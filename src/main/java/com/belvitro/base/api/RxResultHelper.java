/*
 * Turns a stream of HttpResult envelopes into a stream of their data, failing on any code other
 * than 200.
 */
package com.belvitro.base.api;

import rx.Observable;
import rx.functions.Func1;

/**
 * Transformer form of ResultMap: code 200 emits the data, any other code fails with
 * ResultException(code, descb).
 */
public class RxResultHelper {

    public static <T> Observable.Transformer<HttpResult<T>, T> handleResult() {
        return new Observable.Transformer<HttpResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpResult<T>> observable) {
                return observable.flatMap(new Func1<HttpResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(HttpResult<T> result) {
                        // Only exactly 200 succeeds; a code left at its default of 0 fails like
                        // any other.
                        if (result.getCode() == 200) {
                            // A 200 answer with null data emits null, which RxJava 1 allows, so
                            // subscribers must handle it.
                            return Observable.just(result.getData());
                        }
                        return Observable.error(new ResultException(result.getCode(), result.getDescb()));
                    }
                });
            }
        };
    }
}
