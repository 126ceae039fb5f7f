/*
 * Checks that RetryWithDelay, used as a retryWhen handler, resubscribes a failing source a fixed
 * number of times and then passes the last error on. If a later attempt succeeds, its value is
 * delivered instead.
 */
package com.belvitro.base.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RetryWithDelayTest {

    @Test
    public void retriesTheGivenNumberOfTimesThenPassesTheErrorOn() {
        // Counts how many times the callable runs, which includes the first subscription as well
        // as every retry.
        final AtomicInteger attempts = new AtomicInteger();
        TestSubscriber<String> subscriber = new TestSubscriber<>();

        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                attempts.incrementAndGet();
                throw new IOException("upload failed");
            }
        }).retryWhen(new RetryWithDelay(3, 10)).subscribe(subscriber);

        // Blocks until the stream has terminated, since the retries are delayed.
        subscriber.awaitTerminalEvent();
        subscriber.assertError(IOException.class);
        // One first attempt plus three retries gives 4 calls before the IOException reaches the
        // subscriber.
        assertEquals(4, attempts.get());
    }

    @Test
    public void aRetryThatSucceedsDeliversTheValue() {
        final AtomicInteger attempts = new AtomicInteger();
        TestSubscriber<String> subscriber = new TestSubscriber<>();

        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The first call fails and the second returns "ok", so one retry is enough.
                if (attempts.incrementAndGet() < 2) {
                    throw new IOException("busy");
                }
                return "ok";
            }
        }).retryWhen(new RetryWithDelay(3, 10)).subscribe(subscriber);

        subscriber.awaitTerminalEvent();
        subscriber.assertValue("ok");
    }
}
