/*
 * Turns a numeric type code from a server-driven link into an ARouter Postcard for the matching
 * screen, and reports each jump to the server first. The caller gets back an unlaunched Postcard
 * and must start the navigation itself. A null return means the code has no screen, so the caller
 * must check for null. A few codes read saved settings through SharedObj to choose between two
 * screens or two web pages.
 */
package com.belvitro.base.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.Constants;
import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;

/**
 * 描述：统一scheme 路由跳转，按类型返回对应路由，无对应页面时返回null
 */
public class SchemeJumpUtil {

    /**
     * The result is a Postcard. Only codes 1 and 66 use url, and only codes 14, 19 and 21 read
     * saved settings through activity.
     */
    public static Postcard jump(Context activity, String url, String utype, String id) {
        // The report goes out before the type is checked, so a click is counted with this id even
        // for codes that return null or are unknown.
        addStat(id);
        if ("1".equals(utype)) {//普通web
            // Codes 1 and 66 pass the caller's url through as the "web_url" extra. The other
            // web-page codes use fixed URLs from Constants.
            return ARouter.getInstance().build("/main/webview").withString("web_url", url);
        } else if ("2".equals(utype)) {//我的消息
            return ARouter.getInstance().build("/my/mymessage/mymessage");
        } else if ("3".equals(utype)) {//我的打卡
            return ARouter.getInstance().build("/my/mypunch/mypunch");
        } else if ("4".equals(utype)) {//成绩查询
            return ARouter.getInstance().build("/my/myperformance/myperformance");
        } else if ("5".equals(utype)) {//我的班级
            return ARouter.getInstance().build("/my/myclass/myclass");
        } else if ("6".equals(utype)) {//我的课表
            return ARouter.getInstance().build("/my/mysyllabus/mysyllabus");
        } else if ("7".equals(utype)) { //我的地址
            return ARouter.getInstance().build("/my/myaddress/myaddress");
        } else if ("8".equals(utype)) {//我的行程
            return ARouter.getInstance().build("/my/mylocus/mylocus");
        } else if ("9".equals(utype)) {//小金果规则
            // The fixed web-page codes also set a "web_title" extra, which the plain code-1 page
            // does not get.
            return ARouter.getInstance().build("/main/webview").withString("web_title","小金果规则").withString("web_url", Constants.Url.GUIZEERQI);
        } else if ("10".equals(utype)) {//金果商城
            return ARouter.getInstance().build("/store/goldfruitstore");
        } else if ("11".equals(utype)) {
            return null;
        } else if ("12".equals(utype)) {//我的等级
            return ARouter.getInstance().build("/my/mylevel/mylevel");
        } else if ("13".equals(utype)) {//等级说明
            return ARouter.getInstance().build("/main/webview").withString("web_url", Constants.Url.LEVELEXPLAIN).withString("web_title", "等级说明");
        } else if ("14".equals(utype)) {//VIP充值
            // The "isqudao" setting has a default of null, so if it was never saved the code falls
            // through to "/pay/pay". Only the exact string "1" picks the other pay route.
            if ("1".equals(SharedObj.getString(activity, "isqudao", null))) {
                return ARouter.getInstance().build("/pay/newpay");
            } else {
                return ARouter.getInstance().build("/pay/pay");
            }
        } else if ("15".equals(utype)) {
            return null;
        } else if ("16".equals(utype)) {
            return null;
        } else if ("17".equals(utype)) {
            return null;
        } else if ("18".equals(utype)) {//默写脱版
            return ARouter.getInstance().build("/reference/dictation/dictation");
        } else if ("19".equals(utype)) {//错题脱版
            if (SharedObj.isEleGrade(activity)) {
                return ARouter.getInstance().build("/reference/wrongtopic/wrongtopic");
            } else {
                return ARouter.getInstance().build("/reference/wrongtopic/wrongtopic");
            }

        } else if ("20".equals(utype)) {//跟读脱版
            return ARouter.getInstance().build("/reference/readaloud/readaloud");
        } else if ("21".equals(utype)) {//作文宝典脱版
            // isEleGrade defaults to true when it was never saved, so a fresh install gets the
            // first article menu and its title.
            if (SharedObj.isEleGrade(activity)) {
                return ARouter.getInstance().build("/main/webview").withString("web_url", Constants.Url.ARTICLEMENU1).withString("web_title", "小学作文宝典");
            } else {
                return ARouter.getInstance().build("/main/webview").withString("web_url", Constants.Url.ARTICLEMENU2).withString("web_title", "初中作文宝典");
            }

        } else if ("22".equals(utype)) {
            return null;
        } else if ("29".equals(utype)) {
            return null;
        } else if ("30".equals(utype)) {//意见反馈
            return ARouter.getInstance().build("/my/feedback/feedback");
        } else if("41".equals(utype)){
            return null;
        } else if("66".equals(utype)){//X5内核网页
            return ARouter.getInstance().build("/base/tencentx5/webview").withString("web_url", url);
        }

        // Codes not listed end here, and so does a null utype, because "x".equals(null) is false.
        // These return null just like the listed codes that have no screen.
        return null;
    }

    private static void addStat(String money){
        // Both callbacks are empty, so the server reply and any error are thrown away, and jump
        // never learns whether the count was recorded.
        RxSubscriber subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult result) {
            }
            @Override
            public void _onError(Throwable e, String error) {
            }
        };
        // The id from jump is passed to clickNum unchanged. The request is subscribed here and
        // runs on its own while jump returns right away.
        BaseApiClient.getInstance().create(ApiService.class).clickNum(money).compose(RxSchedulers.<HttpResult>applySchedulers()).subscribe(subscriber);
    }

}
