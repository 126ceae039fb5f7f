/*
 * Loads each section of the Chinese study home screen from the server and hands every result to
 * the attached HomeNewChineseView. Each public method builds an RxSubscriber, stores it in the
 * inherited subscriber field, and subscribes it to one API call. The one exception is
 * getGuangxiMonsterActivity, which subscribes an inline subscriber, so the field holds only the
 * subscriber of the latest other request. Most callbacks check getView() for null before touching
 * the view. Most onLoad overrides repeat the same request with the same arguments.
 */
package com.belvitro.chinesestudy.chinesenew;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.entity.GuangxiMonsterHome;
import com.belvitro.base.entity.School;
import com.belvitro.base.school.InformationResult;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.api.IChineseStudyApi;
import com.belvitro.chinesestudy.chinese.HomeGoldNum;
import com.belvitro.chinesestudy.main.CCKeyBean;
import com.belvitro.chinesestudy.model.CheckPaperBean;
import com.belvitro.chinesestudy.model.GardenInfo;
import com.belvitro.chinesestudy.model.HomeChineseBean;
import com.belvitro.chinesestudy.model.PlayToken;
import com.belvitro.chinesestudy.model.TestCompletion;
import com.belvitro.homework.evaluation.EvaluationClassBean;
import com.belvitro.shopping.api.IShoppingApi;
import com.belvitro.shopping.main.live.LiveList;
import com.belvitro.syncexplan.explain3.main.CheckInformationBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 中文的presenter
 */
public class HomeNewChinesePresenter extends BasePresenter<HomeNewChineseView, HomeChineseBean> {

    /**
     * 获取首页数据
     */
    public void getHomeChinese(boolean pullToRefresh) {
        // The loading state is shown before subscribing. pullToRefresh is passed to showLoading
        // here and, on failure, to showError, so both calls see the same kind of load.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<HomeChineseBean>() {
            @Override
            public void _onNext(HomeChineseBean homeChineseBean) {
                // setData is followed by showMyContent rather than the LCE showContent;
                // showMyContent is what reveals the home data.
                if (getView() != null) {
                    getView().setData(homeChineseBean);
                    getView().showMyContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView()!=null){
                    // A failure whose message equals "退出登录" only shows a toast, so in that case
                    // the view gets no showError call.
                    if ("退出登录".equals(msg)){
                        ToastUtil.show("已失效");
                    }else {
                        getView().showError(e,pullToRefresh);
                    }

                }
            }

            // The retry reuses the captured pullToRefresh value, so a retried pull-to-refresh
            // stays a pull-to-refresh.
            @Override
            public void onLoad() {
                //重新加载
                getHomeChinese(pullToRefresh);
            }
        };
        // subscribeOn(Schedulers.io()) runs the request on an IO thread.
        // observeOn(AndroidSchedulers.mainThread()) then moves the ResultMap step and the
        // callbacks onto the main thread, which is why the view is called directly from them.
        ApiClient.getInstance().getChineseStudyApi()
                .getHomeNewChinese()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<HomeChineseBean>())
                .subscribe(subscriber);
    }


    /**
     * 获取金果数量
     */
    public void getGoldNum() {
        subscriber = new RxSubscriber<HomeGoldNum>() {
            @Override
            public void _onNext(HomeGoldNum homeGoldNum) {
                if (getView() != null) {
                    getView().setGoldNum(homeGoldNum);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // A failed gold count is only logged; the view is not told, so it keeps whatever
                // count it showed before.
                Logger.e("HomeChineseFlower", "获取金果数量错误：" + msg);
            }

            @Override
            public void onLoad() {
                getGoldNum();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getMyNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<HomeGoldNum>())
                .subscribe(subscriber);
    }


    //获取banner 类型为首页头部
    public void getBanner() {
        // Requests placement type "1" with "0" as the second argument; getBottomBanner uses "12"
        // and getcenterBanner "13" with the same second argument.
        subscriber = new RxSubscriber<List<AdvertisementNew>>() {
            @Override
            public void _onNext(List<AdvertisementNew> advertisementNewList) {
                if (getView() != null) {
                    getView().setBanner(advertisementNewList);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // This failure shows a fixed message and ignores msg, unlike getBottomBanner,
                // which toasts the server message.
                ToastUtil.show("获取banner失败");
            }

            @Override
            public void onLoad() {
                getBanner();
            }
        };
        /**
         * 类型为1  首页头部
         */
        ApiClient.getInstance().getChineseStudyApi().getAdvertisement("1", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AdvertisementNew>>())
                .subscribe(subscriber);
    }


    //获取banner 类型为 首页底部
    public void getBottomBanner() {
        subscriber = new RxSubscriber<List<AdvertisementNew>>() {
            @Override
            public void _onNext(List<AdvertisementNew> advertisementNewList) {
                if (getView() != null) {
                    getView().setBottomBanner(advertisementNewList);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // The toast text is the msg passed to _onError, not a fixed string.
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                getBottomBanner();
            }
        };
        /**
         * 类型为12  首页底部
         */
        ApiClient.getInstance().getChineseStudyApi().getAdvertisement("12", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AdvertisementNew>>())
                .subscribe(subscriber);
    }


    //获取中间的广告
    public void getcenterBanner() {
        subscriber = new RxSubscriber<List<AdvertisementNew>>() {
            @Override
            public void _onNext(List<AdvertisementNew> advertisementNewList) {
                if (getView() != null) {
                    getView().getcenterBanner(advertisementNewList);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // Only the "所查暂无数据" message reaches the view, as getcenterBanner(null). The view
                // must therefore accept null for "no middle ads"; every other failure is dropped
                // silently.
                if ("所查暂无数据".equals(msg) && getView() != null) {
                    getView().getcenterBanner(null);
                }
            }

            @Override
            public void onLoad() {
                getcenterBanner();
            }
        };
        /**
         * 类型为13  首页中间
         */
        ApiClient.getInstance().getChineseStudyApi().getAdvertisement("13", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AdvertisementNew>>())
                .subscribe(subscriber);
    }

    //获取密钥
    public void getCCKeyy() {
        subscriber = new RxSubscriber<CCKeyBean>() {
            @Override
            public void _onNext(CCKeyBean ccKeyBean) {
                if (getView() != null) {
                    // getCCKeySuccess is declared to throw Exception, so the call needs this try.
                    // A null ccKeyBean also ends up here as a NullPointerException, which is
                    // printed and otherwise ignored.
                    try {
                        getView().getCCKeySuccess(ccKeyBean.getKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // A failed key request is only logged; the view receives nothing and keeps
                // waiting.
                Log.i("asd","asd");
            }

            @Override
            public void onLoad() {
                getCCKeyy();
            }
        };

          ApiClient.getInstance().getChineseStudyApi().getCCKey()
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .map(new ResultMap<CCKeyBean>())
                  .subscribe(subscriber);
    }


    /**
     * 获取首页中间广告
     */
    public void getAdvertisement() {
        // A null or empty list never reaches the view, so setAdvertisement always gets at least
        // one item. There is no onLoad override here.
        subscriber = new RxSubscriber<List<AdvertisementNew>>() {
            @Override
            public void _onNext(List<AdvertisementNew> advertisementNewList) {
                if (advertisementNewList != null && advertisementNewList.size() > 0
                        && getView() != null) {
                    getView().setAdvertisement(advertisementNewList);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
            }
        };
        // Placement type "4" is requested with the second argument from
        // CommonUtil.getAdaverNumber() instead of "0". Here ResultMap runs before applySchedulers,
        // the reverse of the banner chains.
        ApiClient.getInstance().getChineseStudyApi()
                .getAdvertisement("4", CommonUtil.getAdaverNumber())
                .map(new ResultMap<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * 获取广西活动的信息
     */
    public void getGuangxiMonsterActivity() {
        // Uses the shared ApiService from BaseApiClient without ResultMap, so _onNext receives the
        // whole HttpResult and checks the code itself. Only code 200 opens the dialog, with
        // getData() as its content. The inline subscriber is not stored in the subscriber field.
        BaseApiClient.getInstance().create(ApiService.class)
                .getGuangxiMonsterActivity()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<HttpResult<GuangxiMonsterHome>>() {
                    @Override
                    public void _onNext(HttpResult<GuangxiMonsterHome> guangxiMonsterHomeHttpResult) {
                        if (guangxiMonsterHomeHttpResult.getCode() == 200 && getView() != null) {
                            getView().showGuangxiMonsterDialog(guangxiMonsterHomeHttpResult.getData());
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String msg) {

                    }
                });
    }


    /**
     * On success the view's deleteAlias is called. Failures are ignored and onLoad is empty, so
     * this subscriber never retries.
     */
    public void deleteAlias() {
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                if (getView() != null) {
                    getView().deleteAlias();
                }
            }


            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onLoad() {

            }
        };
        ApiClient.getInstance().getChineseStudyApi().deleteAlias()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    /**
     * As with deleteAlias, failure and onLoad do nothing, so only a successful result reaches the
     * view.
     */
    public void getEvaluation() {
        subscriber = new RxSubscriber<EvaluationClassBean>() {
            @Override
            public void _onNext(EvaluationClassBean evaluationClassBean) {
                if (getView() != null) {
                    getView().getEvaluation(evaluationClassBean);
                }
            }


            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onLoad() {

            }
        };
        ApiClient.getInstance().getChineseStudyApi().getEvaluation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<EvaluationClassBean>())
                .subscribe(subscriber);
    }

    /**
     * isOpen is passed unchanged to the API and to the onLoad retry. getPlayToken and
     * getGardenInfo follow the same pattern, and all three call showContent after delivering their
     * result.
     */
    public void getTestCompletion(String isOpen) {
        subscriber = new RxSubscriber<TestCompletion>() {
            @Override
            public void _onNext(TestCompletion testCompletion) {
                if (getView() != null) {
                    getView().getTestCompletion(testCompletion);
                    getView().showContent();
                }

            }

            @Override
            public void onLoad() {
                getTestCompletion(isOpen);
            }


            @Override
            public void _onError(Throwable e, String msg) {

            }
        };
        ApiClient.getInstance().getChineseStudyApi().getTestCompletion(isOpen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TestCompletion>())
                .subscribe(subscriber);
    }

    public void getPlayToken(String isOpen) {
        subscriber = new RxSubscriber<PlayToken>() {
            @Override
            public void _onNext(PlayToken testCompletion) {
                if (getView() != null) {
                    getView().getPlayToken(testCompletion);
                    getView().showContent();
                }

            }


            // A failed token request is reported through getPlayTokenerror. The test-completion
            // and garden-info requests report nothing on failure.
            @Override
            public void _onError(Throwable e, String msg) {
                if (getView()!=null){
                    getView().getPlayTokenerror();
                }
            }


            @Override
            public void onLoad() {
                getPlayToken(isOpen);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getPlaytoken(isOpen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PlayToken>())
                .subscribe(subscriber);
    }

    public void getGardenInfo(String isOpen) {
        subscriber = new RxSubscriber<GardenInfo>() {
            @Override
            public void _onNext(GardenInfo gardenInfo) {
                if (getView() != null) {
                    getView().getvGradeInfo(gardenInfo);
                    getView().showContent();
                }

            }


            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onLoad() {
                getGardenInfo(isOpen);
            }


        };
        ApiClient.getInstance().getChineseStudyApi().getGardeninfo(isOpen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<GardenInfo>())
                .subscribe(subscriber);
    }

    /**
     * 新增精选好课的点击量 推荐的点击量
     */
    public void setStatistics(String ccid, String type) {
        // Records a click on the server for the given ccid and type. Both callbacks only return,
        // so the response is discarded and the view never hears of it. onLoad resends the same
        // ccid and type.
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String string) {
                if (getView() == null) {
                    return;
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) {
                    return;
                }

            }

            @Override
            public void onLoad() {
                setStatistics(ccid, type);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().setStatistics(ccid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }


    public void getRecommend() {
        subscriber = new RxSubscriber<List<LiveList>>() {
            @Override
            public void _onNext(List<LiveList> liveLists) {
                if (getView() != null) {
                    getView().getRecommend(liveLists);
                    getView().showContent();
                }
            }


            // showContent is called on failure as well as on success, so the content view appears
            // whether or not recommendations arrive.
            @Override
            public void _onError(Throwable e, String msg) {
                if (getView()!=null){
                    getView().showContent();
                }
            }

            @Override
            public void onLoad() {
                getRecommend();
            }
        };
        // Uses IShoppingApi through BaseApiClient and composes RxResultHelper.handleResult() in
        // place of ResultMap. The subscriber therefore receives the list directly.
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .getRecommend()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * Toasts use the passed context rather than the view. There is no onLoad override, so this
     * subscriber never repeats the add.
     */
    public void addShopping(final Context context, String id) {
        subscriber = new RxSubscriber<Object>() {

            @Override
            public void _onNext(Object o) {
                // The success toast and the "flushNum" EventBus post happen only while a view is
                // attached.
                if (getView() != null) {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    //刷新右上角购物车数量
                    EventBus.getDefault().post(new EventBean("flushNum"));
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // "已在购物车" gets a toast instead of an error state. Any other failure calls
                    // showError with pullToRefresh false.
                    if ("已在购物车".equals(msg)) {
                        Toast.makeText(context, "已在购物车", Toast.LENGTH_SHORT).show();
                    } else {
                        getView().showError(e, false);
                    }
                }
            }

        };
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .addShopping(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);
    }

    public void checkPaper(Context context, String pid) {
        subscriber = new RxSubscriber<CheckPaperBean>() {
            @Override
            public void _onNext(CheckPaperBean checkPaperBean) {
                if (getView() != null) {
                    getView().checkPaper(checkPaperBean);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) {
                    return;
                }
            }

            // The base handling runs first. A 404 result code then adds a toast telling the user
            // the paper was deleted; other codes get only the base behaviour.
            @Override
            public void onResultError(Throwable e, int code, String msg) {
                super.onResultError(e, code, msg);
                if (code == 404) {
                    ToastUtil.show("该试卷已删除，请重新组卷");
                }
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .checkPaper(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<CheckPaperBean>())
                .subscribe(subscriber);
    }

    public void getDetect(Context context, String client_id) {
        // Subscribes to the raw HttpResult with no ResultMap and no scheduler helper. Only a
        // response code of 400 calls the view's getDetect; any other code is ignored. onLoad
        // repeats the call with the same client_id.
        subscriber = new RxSubscriber<HttpResult>() {

            @Override
            public void _onNext(HttpResult httpResult) {
                if (httpResult.getCode() == 400 && getView() != null) {
                    getView().getDetect();
                }
            }

            @Override
            public void onLoad() {
                getDetect(context, client_id);
            }


            @Override
            public void _onError(Throwable e, String msg) {

            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .getDetect(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 退出登录
     */
    public void quit() {
        // The server response is ignored and no callback touches the view. onLoad sends quit
        // again.
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) {
                    return;
                }

            }

            @Override
            public void onLoad() {
                quit();
            }
        };
        // Composes applySchedulers and handleResult in the same order as getRecommend.
        ApiClient.getInstance().getChineseStudyApi()
                .quit()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

    public void checkInformation(){
        subscriber = new RxSubscriber<CheckInformationBean>() {
            @Override
            public void _onNext(CheckInformationBean bean) {
                // A null bean is filtered out here, so checkInformation is never called with null.
                if (bean != null && getView() != null){
                    getView().checkInformation(bean);
                }

            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "_onError: " + e + msg);
            }
        };
        // Creates IChineseStudyApi through BaseApiClient rather than through
        // ApiClient.getInstance().getChineseStudyApi(), which the other chinese-study calls in
        // this class use.
        BaseApiClient.getInstance()
                .create(IChineseStudyApi.class)
                .checkInformation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<CheckInformationBean>())
                .subscribe(subscriber);
    }

    /**
     * page is sent as a number, while the county id and key go as strings.
     */
    public void getSchools(String countyId, String key, int page) {
        subscriber = new RxSubscriber<List<School>>() {
            @Override
            public void _onNext(List<School> schools) {
                if (getView() == null) {
                    return;
                }
                // The schools list is delivered before showContent, so the content view appears
                // with the data already set.
                getView().setSchoolData(schools);
                    getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "_onError: " + e + msg);
            }
        };
        // ResultMap is applied before applySchedulers. The subscriber therefore receives
        // List<School> unwrapped from the response.
        BaseApiClient.getInstance()
                .create(ApiService.class)
                .getSchools(countyId,key, page)
                .map(new ResultMap<List<School>>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }

    public void commitInformation(String grade,String realname, String schoolId, String schoolName) {
        subscriber = new RxSubscriber<InformationResult>() {
            @Override
            public void _onNext(InformationResult informationResult) {
                if (getView() != null) {
                    getView().finishInformation(informationResult);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "提交信息: " + e + msg);
            }
        };
        // No ResultMap is applied, so the API itself emits InformationResult and it goes straight
        // to finishInformation. Failures are only logged.
        BaseApiClient.getInstance().create(ApiService.class).commitInformation(grade,realname,schoolId,schoolName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
