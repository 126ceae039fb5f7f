/*
 * Exercises the shared Retrofit client against a MockWebServer: the stored cookie is sent with
 * each request, and the server's code/descb/data envelope is unwrapped. A code of 200 hands data
 * to _onNext. Any other code goes through onResultError with the server's descb as the message. A
 * server that cannot be reached produces a fixed network message without calling onResultError.
 */
package com.belvitro.base.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.entity.City;
import com.belvitro.base.utils.SharedObj;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseApiClientTest {

    /**
     * Started again for each test; the client's base URL points at it until the next setUp.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        String url = server.url("/").toString();
        // server.url("/") ends in "/", so the last character is cut off before it becomes the base
        // URL.
        BaseApiClient.setBaseUrl(url.substring(0, url.length() - 1));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Clears the stored cookie so that the value set by the first test is not sent by the
        // tests that follow.
        SharedObj.setCookie(RuntimeEnvironment.getApplication(), "");
    }

    @Test
    public void requestCarriesStoredCookieAndCode200GivesData() throws Exception {
        SharedObj.setCookie(RuntimeEnvironment.getApplication(), "PHPSESSID=abc");
        // Envelope with code 200 and a data list holding one city.
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"descb\":\"ok\",\"data\":[{\"a_id\":\"45\",\"a_name\":\"广西\"}]}"));
        final List<City> received = new ArrayList<>();

        // ResultMap unwraps the envelope into the data list that _onNext receives.
        BaseApiClient.getInstance().create(ApiService.class).getCities("1")
                .map(new ResultMap<List<City>>())
                .subscribe(new RxSubscriber<List<City>>() {
                    @Override
                    protected void _onNext(List<City> cities) {
                        received.addAll(cities);
                    }

                    @Override
                    protected void _onError(Throwable e, String message) {
                        // Any error call fails the test with the message it carries.
                        throw new AssertionError(message);
                    }
                });

        // takeRequest blocks until the server has received the call, so the request can be
        // inspected here.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/shop/area", request.getPath());
        assertEquals("PHPSESSID=abc", request.getHeader("Cookie"));
        // getCities sends its argument as the form field a_id in the request body.
        assertEquals("a_id=1", request.getBody().readUtf8());
        assertEquals(1, received.size());
        assertEquals("广西", received.get(0).getA_name());
    }

    @Test
    public void otherCodeGoesToOnResultErrorWithServerMessage() {
        // Any code other than 200 counts as a result error, even though the HTTP status itself is
        // a success.
        server.enqueue(new MockResponse().setBody("{\"code\":404,\"descb\":\"登录失效\",\"data\":null}"));
        final int[] code = {0};
        final String[] message = {null};
        final List<City> received = new ArrayList<>();

        BaseApiClient.getInstance().create(ApiService.class).getCities("1")
                .compose(RxResultHelper.<List<City>>handleResult())
                .subscribe(new RxSubscriber<List<City>>() {
                    @Override
                    protected void _onNext(List<City> cities) {
                        received.addAll(cities);
                    }

                    @Override
                    protected void _onError(Throwable e, String msg) {
                        message[0] = msg;
                    }

                    @Override
                    public void onResultError(Throwable e, int resultCode, String msg) {
                        code[0] = resultCode;
                        // The base onResultError is kept, and the assertion on message expects it
                        // to pass the descb text on to _onError.
                        super.onResultError(e, resultCode, msg);
                    }
                });

        assertTrue(received.isEmpty());
        assertEquals(404, code[0]);
        assertEquals("登录失效", message[0]);
    }

    @Test
    public void unreachableServerGivesNetworkMessage() throws Exception {
        // Shuts the server down before the call so that the connection fails.
        server.shutdown();
        final String[] message = {null};
        // Starts at -1 so the assertion can show that onResultError was never called for a network
        // failure.
        final int[] code = {-1};

        BaseApiClient.getInstance().create(ApiService.class).getMsgNum()
                .map(new ResultMap<>())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    protected void _onNext(Object o) {
                    }

                    @Override
                    protected void _onError(Throwable e, String msg) {
                        message[0] = msg;
                    }

                    @Override
                    public void onResultError(Throwable e, int resultCode, String msg) {
                        code[0] = resultCode;
                    }
                });

        assertEquals("网络连接失败，请检查网络", message[0]);
        assertEquals(-1, code[0]);
        // Gives tearDown a new server instance to shut down, since this one was already shut down
        // above.
        server = new MockWebServer();
    }
}
