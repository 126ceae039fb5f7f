/*
 * Turns JPush broadcasts into app actions. For a tapped notification it parses the JSON extra into
 * JPushReturn and, by its type, opens a web page, a message detail or an ARouter route, starting
 * MainActivity first when App reports no live activities. For a custom message it updates
 * SharedObj flags, posts refresh events on EventBus or RxBus, or calls the server. Both branches
 * first post RefreshMessageEvent(true). readMsg and quit are requests started by those branches;
 * their results are ignored apart from one refresh event.
 */
package com.belvitro.chinesestudy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.Constants;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.evententity.HomeMyEvent;
import com.belvitro.base.evententity.HomeWorkNewEvent;
import com.belvitro.base.evententity.RefreshLiveListEvent;
import com.belvitro.base.evententity.RefreshMessageEvent;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.BlackActivity;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.main.MainActivity;
import com.belvitro.chinesestudy.main.WebViewActivity;
import com.belvitro.chinesestudy.model.JPushReturn;
import com.belvitro.chinesestudy.my.mymessage.messageinfo.MessageInfoActivity;
import com.belvitro.questions.widget.event.QuestionHomeEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用于接收极光推送的广播
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * Only two JPush actions are handled, NOTIFICATION_OPENED and MESSAGE_RECEIVED; any other
     * action falls through with no effect.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {

        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // Posted before parsing, so message lists refresh on every tapped notification,
            // whatever its payload.
            EventBus.getDefault().post(new RefreshMessageEvent(true));
            Bundle bundle = intent.getExtras();
            // The payload arrives as a JSON string under the EXTRA key.
            String string = bundle.getString("cn.jpush.android.EXTRA");
            // Zero means no activity of the app is alive, which decides below whether MainActivity
            // must be started first.
            int activityCount = App.getInstance().getActivityCount();
            // An empty JSON object carries no target: the app is only brought forward, and only
            // when it is not already in the foreground.
            if ("{}".equals(string)) {
                if (!BaseApplication.ActivitiesLife.isAppForeground()) {
                    // With no activities MainActivity is launched; otherwise BlackActivity is
                    // started instead.
                    if (activityCount == 0) {
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        // A receiver's context is not an activity, so Android needs
                        // FLAG_ACTIVITY_NEW_TASK to start one from it.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    } else {
                        Intent mainIntent = new Intent(context, BlackActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    }
                }
            } else {
                // A string that is not valid JSON makes fromJson throw, which ends onReceive at
                // this point.
                JPushReturn jPushReturn = new Gson().fromJson(string, JPushReturn.class);
                // Types 1 and 2 share one path: a non-empty url opens WebViewActivity with that
                // url, otherwise MessageInfoActivity gets msid and type.
                if (jPushReturn != null && ("1".equals(jPushReturn.getType()) || "2".equals(jPushReturn.getType()))) {
                    if (activityCount == 0) {
                        // With no live activities both screens start as one stack: for example
                        // [MainActivity, WebViewActivity] shows the web page, and Back returns to
                        // MainActivity rather than leaving the app.
                        Intent[] intents = new Intent[]{new Intent(context, MainActivity.class), null};
                        if (!StringUtils.isEmpty(jPushReturn.getUrl())) {
                            intents[1] = new Intent(context, WebViewActivity.class);
                            intents[1].putExtra("web_url", jPushReturn.getUrl());
                        } else { // 消息
                            intents[1] = new Intent(context, MessageInfoActivity.class);
                            intents[1].putExtra("msid", jPushReturn.getMsid());
                            intents[1].putExtra("type", jPushReturn.getType());
                        }
                        intents[0].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intents[1].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivities(intents);
                    } else {
                        // Activities already exist, so only the target screen is started on top of
                        // them.
                        Intent intent1;
                        if (!StringUtils.isEmpty(jPushReturn.getUrl())) {
                            intent1 = new Intent(context, WebViewActivity.class);
                            intent1.putExtra("web_url", jPushReturn.getUrl());
                        } else { // 消息
                            intent1 = new Intent(context, MessageInfoActivity.class);
                            intent1.putExtra("msid", jPushReturn.getMsid());
                            intent1.putExtra("type", jPushReturn.getType());
                        }
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                } else if (jPushReturn != null && "7".equals(jPushReturn.getType())) { // 打开学情分析
                    // The routed types below repeat one pattern: start MainActivity first when no
                    // activity is alive, then navigate by ARouter path.
                    if (activityCount == 0) {
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    }
                    // Records the Umeng analytics event wd_bg before the report opens.
                    MobclickAgent.onEvent(context, "wd_bg");
                    // The report uses the shared web view route with a fixed title, the REPORT
                    // address and leaning set to true.
                    Postcard postcard = ARouter.getInstance().build("/main/webview")
                            .withString("web_title", "学情分析")
                            .withString("web_url", Constants.Url.REPORT)
                            .withBoolean("leaning", true);
                    postcard.navigation();

                } else if (jPushReturn != null && "9".equals(jPushReturn.getType())) {// 文章
                    if (activityCount == 0) {
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    }
                    // Here and in the routed types below, the url field carries the target's id,
                    // not an address.
                    ARouter.getInstance().build("/article/detail").withString("tg_id", jPushReturn.getUrl()).navigation();
                } else if (jPushReturn != null && "8".equals(jPushReturn.getType())) {// 答疑平台-学生提问
                    if (activityCount == 0) {
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    }
                    ARouter.getInstance().build("/questions/info/questioninfo").withString("question_id", jPushReturn.getUrl()).navigation();
                    // Also marks the message msid as read, with an empty msgclass and oper 1.
                    readMsg(jPushReturn.getMsid(), "", "1");
                } else if (jPushReturn != null && "12".equals(jPushReturn.getType()) && SharedObj.isTeacher(context)) {// 答疑平台-老师回答问题
                    if (activityCount == 0) {
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    }
                    ARouter.getInstance().build("/questions/answer/answerquestion").withString("question_id", jPushReturn.getUrl()).navigation();
                    readMsg(jPushReturn.getMsid(), "", "1");
                } else if (jPushReturn != null && "14".equals(jPushReturn.getType())) {// 老师详情
                    if (activityCount == 0) {
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    }
                    ARouter.getInstance().build("/teacher/detail").withString("tg_id", jPushReturn.getUrl()).navigation();
                } else if (jPushReturn != null && "17".equals(jPushReturn.getType())) {//跳转课程详情
                    if (activityCount == 0) {
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    }
                    // status picks the screen: 1 gives livedetail with type 3, 2 gives livedetail
                    // with type 2, 3 gives shopinfo with type 3. Any other status opens nothing,
                    // though MainActivity may already have been started.
                    if (jPushReturn.getStatus() == 1) {
                        ARouter.getInstance().build("/shopping/detail/livedetail").withString("curriculum_id", jPushReturn.getUrl()).withString("type", "3").navigation();
                    } else if (jPushReturn.getStatus() == 2) {
                        ARouter.getInstance().build("/shopping/detail/livedetail").withString("curriculum_id", jPushReturn.getUrl()).withString("type", "2").navigation();
                    } else if (jPushReturn.getStatus() == 3) {
                        ARouter.getInstance().build("/shopping/info/shopinfo").withString("curriculum_id", jPushReturn.getUrl()).withString("type", "3").navigation();

                    }
                }
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // As for tapped notifications, the message refresh is posted before the payload is
            // checked.
            EventBus.getDefault().post(new RefreshMessageEvent(true));
            Bundle bundle = intent.getExtras();
            String string = bundle.getString("cn.jpush.android.EXTRA");
            // Types are compared as strings; a payload whose type matches none of the branches
            // below is ignored.
            JPushReturn jPushReturn = new Gson().fromJson(string, JPushReturn.class);
            if (jPushReturn != null && "3".equals(jPushReturn.getType())) {     // 退出当前账号
                // 本地退出标记为真时不提示，只恢复标记
                if (!SharedObj.isLocalExit(context)) {
                    // The push's message text becomes the logout notice that is shown or stored
                    // below.
                    String exit = bundle.getString("cn.jpush.android.MESSAGE");
                    // In the foreground the user is sent to login at once, with the notice shown
                    // as a toast and passed as the exit extra, and the log and day values are
                    // reset.
                    if (BaseApplication.ActivitiesLife.isAppForeground()) {//前台
                        ToastUtil.show(exit);
                        Intent mainIntent = new Intent(context, LoginNewActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainIntent.putExtra("exit", exit);
                        context.startActivity(mainIntent);
                        SharedObj.setLog(context, false);
                        SharedObj.setDay(context, 0);
                    } else {
                        // In the background nothing opens; the backstage flag and the notice are
                        // saved in SharedObj instead.
                        SharedObj.setBackstage(context, true);
                        SharedObj.setExitMessage(context, exit);
                    }
                } else {
                    // Clearing the flag means only the one logout started locally is skipped; the
                    // next type 3 message is handled again.
                    SharedObj.setLocalExit(context, false);//恢复状态
                }
            } else if (jPushReturn != null && "4".equals(jPushReturn.getType())) {     // 首页作业界面刷新
                // Types 4 and 5 only post one RxBus event each; any reloading is left to their
                // subscribers.
                RxBus.getInstance().post(new HomeWorkNewEvent());
            } else if (jPushReturn != null && "5".equals(jPushReturn.getType())) {     // 我的页面刷新
                RxBus.getInstance().post(new HomeMyEvent());
            } else if (jPushReturn != null && "10".equals(jPushReturn.getType())) {
                // Types 10 and 11 set or clear the stored teacher flag; 11 also posts
                // QuestionHomeEvent with argument 5.
                SharedObj.setIsTeacher(context, true);
            } else if (jPushReturn != null && "11".equals(jPushReturn.getType())) {
                SharedObj.setIsTeacher(context, false);
                RxBus.getInstance().post(new QuestionHomeEvent("5"));
            } else if (jPushReturn != null && "13".equals(jPushReturn.getType())) { // 刷新 直播列表
                // Goes through EventBus, not RxBus, so only EventBus subscribers see it.
                EventBus.getDefault().post(new RefreshLiveListEvent());
            } else if (jPushReturn != null && "18".equals(jPushReturn.getType())) { // 获取未读消息数量
                // Type 18 calls getno; the response body is not used, success only posts EventBean
                // getno, and failures are dropped.
                RxSubscriber<Object> subscriber = new RxSubscriber<Object>() {
                    @Override
                    public void _onError(Throwable e, String errorMsg) {

                    }

                    @Override
                    public void _onNext(Object data) {
                        EventBus.getDefault().post(new EventBean("getno"));
                    }
                };
                ApiClient.getInstance().getChineseStudyApi().getno()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new ResultMap<>())
                        .subscribe(subscriber);
            } else if (jPushReturn != null && "19".equals(jPushReturn.getType())) {//检测用户账号是否存在
                // Type 19 calls check_user without ResultMap, so this subscriber gets the raw
                // HttpResult and reads its code itself.
                RxSubscriber<HttpResult<String>> subscriber = new RxSubscriber<HttpResult<String>>() {

                    @Override
                    public void _onError(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void _onNext(HttpResult<String> data) {
                        // Only code 400 acts: the server session is ended, local user data
                        // cleared, login opened and islogin stored as false; other codes do
                        // nothing.
                        if (data.getCode() == 400) {
                            // quit only starts its request; the local clearing below does not wait
                            // for it.
                            JPushReceiver.this.quit();
                            CommonUtil.clearUserInfo();
                            Intent intent1 = new Intent(context, LoginNewActivity.class);
                            // CLEAR_TOP, when LoginNewActivity already sits in the task, finishes
                            // the activities above it.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("again", "again");
                            context.startActivity(intent1);
                            SharedObj.saveBoolean(context, "islogin", false);
                        }
                    }
                };
                ApiClient.getInstance().getChineseStudyApi().check_user()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }

    }


    /**
     * Sends the new notice status for msid to the server. On success it posts
     * RefreshMessageEvent(false), unlike the true posted when a push arrives; errors are dropped.
     */
    public void readMsg(final String msid, final String msgclass, final String oper) {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>() {

            @Override
            public void _onError(Throwable e, String errorMsg) {
            }

            @Override
            public void _onNext(Object data) {
                EventBus.getDefault().post(new RefreshMessageEvent(false));
            }

            @Override
            public void onLoad() {
                // Retries with the same three arguments.
                JPushReceiver.this.readMsg(msid, msgclass, oper);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().changeNoticeStatus(msid, msgclass, oper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Sends the server-side logout; its result and errors are ignored.
     */
    public void quit() {
        RxSubscriber<Object> subscriber = new RxSubscriber<Object>() {

            @Override
            public void _onError(Throwable e, String errorMsg) {
            }

            @Override
            public void _onNext(Object data) {
            }

            @Override
            public void onLoad() {
                JPushReceiver.this.quit();
            }
        };
        // Threading and result unwrapping come from the RxSchedulers and RxResultHelper
        // transformers rather than explicit operators.
        ApiClient.getInstance().getChineseStudyApi().quit()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

}
