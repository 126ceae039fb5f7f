/*
 * Turns an advertisement entry into a navigation target. jump records a click for the ad's id,
 * then maps its ap_hreftype code to an ARouter Postcard, adding a URL or title extra for web
 * pages; the caller must still navigate the returned Postcard. Some codes depend on stored user
 * settings, code 1000 builds the route from the ad's own parameters, and code 999 launches a
 * WeChat mini program directly. Codes with no page, unknown codes and a null type all return null.
 */
package com.belvitro.base.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.utils.ContextUtil;
import com.belvitro.base.Constants;
import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.entity.AdvertisementNew;

import java.util.Map;

public class SchemeJumpNewUtil {

    public static Postcard jump(Context context, AdvertisementNew advertisementNew) {

        String hreftype = advertisementNew.getAp_hreftype();
        String id = advertisementNew.getAp_id();
        String url = advertisementNew.getAp_href();
        // The click is counted before routing, even for codes that end up returning null.
        addStat(id);
        if("1".equals(hreftype)){
            //H5页面
            return ARouter.getInstance().build("/main/webview").withString("web_url", url);
        }else if("2".equals(hreftype)){
            //消息列表
            return ARouter.getInstance().build("/my/mymessage/mymessage");
        }else if("3".equals(hreftype)){
            //我的打卡
            return ARouter.getInstance().build("/my/mypunch/mypunch");
        }else if("4".equals(hreftype)){
            return ARouter.getInstance().build("/my/myperformance/myperformance");
        }else if("5".equals(hreftype)){
            return ARouter.getInstance().build("/my/myclass/myclass");
        }else if("6".equals(hreftype)){
            return ARouter.getInstance().build("/my/mysyllabus/mysyllabus");
        }else if("7".equals(hreftype)){
            return ARouter.getInstance().build("/my/myaddress/myaddress");
        }else if("8".equals(hreftype)){
            return ARouter.getInstance().build("/my/mylocus/mylocus");
        }else if("9".equals(hreftype)){
            return ARouter.getInstance().build("/main/webview")
                    .withString("web_title", "小金果规则")
                    .withString("web_url", Constants.Url.GUIZEERQI);
        }else if("10".equals(hreftype)){
            return ARouter.getInstance().build("/store/goldfruitstore");
        }else if("11".equals(hreftype)){
            return null;
        }else if("12".equals(hreftype)){
            return ARouter.getInstance().build("/my/mylevel/mylevel");
        }else if("13".equals(hreftype)){
            return ARouter.getInstance().build("/main/webview")
                    .withString("web_url", Constants.Url.LEVELEXPLAIN)
                    .withString("web_title", "等级说明");
        }else if("14".equals(hreftype)){
            // A stored isqudao value of "1" selects the new payment page. An absent or any other
            // value selects the older one.
            if("1".equals( SharedObj.getString(context,"isqudao",null))){
                return ARouter.getInstance().build("/pay/newpay");
            }else{
                return ARouter.getInstance().build("/pay/pay");
            }
        }else if("15".equals(hreftype)){
            return null;
        }else if("16".equals(hreftype)){
            return null;
        }else if("17".equals(hreftype)){
            return null;
        }else if("18".equals(hreftype)){
            //听写宝
            return ARouter.getInstance().build("/reference/dictation/dictation");
        }else if("19".equals(hreftype)){
            //错题宝
            if(SharedObj.isEleGrade(context)){
                return ARouter.getInstance().build("/reference/wrongtopic/wrongtopic");
            }else{
                return ARouter.getInstance().build("/reference/wrongtopic/wrongtopic");
            }
        }else if("20".equals(hreftype)){
            return ARouter.getInstance().build("/reference/readaloud/readaloud");
        }else if("21".equals(hreftype)){
            // SharedObj.isEleGrade picks the primary-school essay menu URL; otherwise the
            // junior-middle-school one is used. Each URL gets its own page title.
            if(SharedObj.isEleGrade(context)){
                return ARouter.getInstance().build("/main/webview")
                        .withString("web_url", Constants.Url.ARTICLEMENU1)
                        .withString("web_title", "小学作文宝典");
            }else{
                return ARouter.getInstance().build("/main/webview")
                        .withString("web_url", Constants.Url.ARTICLEMENU2)
                        .withString("web_title", "初中作文宝典");
            }
        }else if("22".equals(hreftype)){
            return null;
        }else if("29".equals(hreftype)){
            return null;
        }else if("30".equals(hreftype)){
            return ARouter.getInstance().build("/my/feedback/feedback");
        }else if("41".equals(hreftype)){
            return null;
        }else if("1000".equals(hreftype)){
            //跳转原生页面
            Map<String,String> android = null;
            android = advertisementNew.getAp_params().getAndroid();
            Postcard postcard = null;
            // Entries are read in the map's iteration order. The action entry sets the route, and
            // entries after it become string extras. Entries seen before action are dropped, and a
            // second action replaces the first Postcard. For example, {action=/a/b, id=5} in that
            // order yields build("/a/b").withString("id", "5"). With no action entry the result is
            // null.
            for(Map.Entry<String,String> entry : android.entrySet()){
                if("action".equals(entry.getKey())){
                    String patch = entry.getValue();
                    postcard = ARouter.getInstance().build(patch);
                }else {
                    if(postcard!=null){
                        postcard.withString(entry.getKey(),entry.getValue());
                    }
                }
            }
            return postcard;
        }else if("66".equals(hreftype)){
            return ARouter.getInstance().build("/base/tencentx5/webview").withString("web_url", url);
        }
        else if("999".equals(hreftype)){
            //小程序
            String appId = "YOUR_WX_APP_ID";
            IWXAPI api = WXAPIFactory.createWXAPI(ContextUtil.getContext(), appId);
            // 将该app注册到微信
            api.registerApp(appId);
            //建议动态监听微信启动广播进行注册到微信
            boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
            // The launch is tried only when the installed WeChat reports an API level of at least
            // PAY_SUPPORTED_SDK_INT; otherwise a toast asks the user to install WeChat.
            if (isPaySupported) {
                IWXAPI api1 = WXAPIFactory.createWXAPI(ContextUtil.getContext(), appId);

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path  = "pages/home/home?client=app";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                // sendReq hands control to WeChat. jump then falls through to return null, since
                // no in-app page is opened.
                api1.sendReq(req);
            } else {
                ToastUtil.show("亲，请先安装微信");
            }
        }
        return null;
    }
    /**
     * Fire-and-forget request that counts one click for the ad id. Its result and any error are
     * ignored, and nothing flows back to jump.
     */
    private static void addStat(String id){
        BaseApiClient
                .getInstance()
                .create(ApiService.class)
                .clickNum(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void _onNext(HttpResult result) {

                    }

                    @Override
                    public void _onError(Throwable e, String msg) {

                    }
                });
    }
}
