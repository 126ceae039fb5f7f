package com.belvitro.chinesestudy.api;

import com.belvitro.base.api.BaseApiClient;

/**
 * The app's own server calls (IChineseStudyApi), on base's Retrofit client and its one base-URL setting.
 */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public IChineseStudyApi getChineseStudyApi() {
        return BaseApiClient.getInstance().create(IChineseStudyApi.class);
    }
}
