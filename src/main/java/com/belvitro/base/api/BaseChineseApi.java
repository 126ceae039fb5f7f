package com.belvitro.base.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Usage statistics sent from base.
 */
public interface BaseChineseApi {

    /**
     * Reports the page just opened (digital) with the device and app version.
     */
    @FormUrlEncoded
    @POST("/api/index/setDigital")
    Observable<HttpResult> setsetDigital(@Field("devier_type") String devierType, @Field("app_version") String appVersion,
                                         @Field("digital") String digital, @Field("device_name") String deviceName,
                                         @Field("phone_number") String phoneNumber, @Field("version") String version);
}
