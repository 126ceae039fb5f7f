/*
 * Declares a Retrofit service whose calls return RxJava 1 Observables of the raw response body,
 * leaving parsing to callers. One GET hits a fixed play-info path with eleven query parameters.
 * The post, postImage, put and delete methods take their target through @Url, which Retrofit
 * resolves against the client's base URL.
 */
package com.belvitro.base.utils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ObservedApis {
    //统一处理rxjava和网络请求的接口

    @GET("/servlet/app/playinfo")
    Observable<ResponseBody> get(@Query("dt") String dt, @Query("hlssupport") String hlssupport, @Query("osversion") String osversion
            , @Query("sh") String sh, @Query("sn") String sn, @Query("sw") String sw, @Query("userid") String userid, @Query("version") String version, @Query("videoid") String videoid
            , @Query("time") String time, @Query("hash") String hash);

    /**
     * Each map entry becomes a form-encoded body field.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, String> map);

    @POST
    @Multipart
    Observable<ResponseBody> postImage(@Url String url, @Part MultipartBody.Part filePart);

    /**
     * PUT sends its map as URL query parameters, not as a request body.
     */
    @PUT
    Observable<ResponseBody> put(@Url String url, @QueryMap Map<String, String> map);

    @DELETE
    Observable<ResponseBody> delete(@Url String url);
}
