package com.belvitro.base.api;

import android.content.Context;
import android.text.TextUtils;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.SharedObj;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's server (Gson bodies, RxJava 1 Observables). The session cookie
 * stored in SharedObj ("cookie") is sent as the Cookie header of every request that names none.
 *
 * <p>The server base URL is one setting, read only through getBaseUrl(): the system property
 * {@value #BASE_URL_PROPERTY} when it is set when this class loads, otherwise the local address
 * http://127.0.0.1:8080; setBaseUrl changes it at run time (tests point it at their local stand-in
 * server). It is written without a trailing slash, since callers append paths starting with "/".
 */
public class BaseApiClient {

    public static final String BASE_URL_PROPERTY = "belvitro.base.url";

    private static String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080");

    private static volatile BaseApiClient instance;

    private final Retrofit retrofit;

    private BaseApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Context context = BaseApplication.getAppContext();
                        if (context != null && request.header("Cookie") == null) {
                            String cookie = SharedObj.getCookie(context);
                            if (!TextUtils.isEmpty(cookie)) {
                                request = request.newBuilder().header("Cookie", cookie).build();
                            }
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static BaseApiClient getInstance() {
        if (instance == null) {
            synchronized (BaseApiClient.class) {
                if (instance == null) {
                    instance = new BaseApiClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Points the client at another server; the next getInstance() builds a client for it.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        instance = null;
    }
}
