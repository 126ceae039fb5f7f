package com.belvitro.article.contribute.userinfo.school;

import android.content.Context;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.School;

import java.util.List;

public class SchoolPresenter extends BasePresenter<SchoolView, List<School>> {

    /**
     * The context is not kept.
     */
    public SchoolPresenter(Context mContext) {

    }

    /**
     * 获取学校
     *
     * @param pullToRefresh 是否刷新
     * @param s_did         区域id
     * @param key           关键字
     * @param start         页码
     */
    public void getSchools(final boolean pullToRefresh, final String s_did, final String key, final int start) {
        getView().showLoading(pullToRefresh);
        // Each call replaces the subscriber field with a new one. The request still in flight is
        // dropped first, so an older search's answer is not merged into this one's list.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        subscriber = new RxSubscriber<List<School>>() {
            @Override
            public void _onNext(List<School> list) {
                getView().setData(list);
                getView().showContent();
                // stopFlush runs only for pull-to-refresh calls, and the activity always passes
                // true.
                if (pullToRefresh)
                    getView().stopFlush();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // setData is not called on error, so the page number stays the same and a retry
                // asks for the same page.
                getView().showError(e, pullToRefresh);
                if (pullToRefresh)
                    getView().stopFlush();
            }

            @Override
            public void onLoad() {
                // Sends the same request again with the same arguments.
                getSchools(pullToRefresh, s_did, key, start);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class)
                .getSchools(s_did, key, start)
                .map(new ResultMap<List<School>>())
                .compose(RxSchedulers.<List<School>>applySchedulers())
                .subscribe(subscriber);
    }
}
