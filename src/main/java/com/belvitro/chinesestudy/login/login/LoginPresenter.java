/*
 * Signs a user in with an account and password, or with a phone number obtained from a one-click
 * token, and sends each result down one of three paths. The paths are: finish the login, ask which
 * of several users to continue as, or ask whether the user's grade has changed. Each request maps
 * the Retrofit response before it reaches its subscriber, storing the joined cookies and the
 * avatar on success and turning 401 and 404 body codes into ResultException. Every request method
 * assigns the inherited subscriber field, so starting one request replaces the handler set by the
 * previous one. The lists field carries the user choices from the response to the role dialog's
 * click.
 */
package com.belvitro.chinesestudy.login.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.Md5Util;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.dialog.NewRoleDialog;
import com.belvitro.chinesestudy.main.PhoneBean;
import com.belvitro.chinesestudy.main.dialog.ClassChangeDialg;
import com.belvitro.chinesestudy.model.Role;
import com.belvitro.chinesestudy.model.SignIn;

import java.util.List;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenterA<LoginView> {
    /**
     * Users from the most recent sign-in response; the role dialog's onSure indexes into this
     * field when the user clicks, so a later response that reassigns it changes which u_id a given
     * position selects.
     */
    private List<SignIn.UsersBean> lists;

    public LoginPresenter(Context context) {
        super(context);

    }

    /**
     * 登录功能
     * @param num
     * @param usernum
     * @param password
     */
    public void login(final Context context, final String num, final String usernum, final String password) {
        // Runs on the main thread with the mapped SignIn. The number and password are stored
        // before the null check, so they are kept even when the login then fails.
        subscriber = new RxSubscriber<SignIn>() {
            @Override
            public void _onNext(SignIn signIn) {
                SharedObj.setUserNum(context, num);
                SharedObj.setPassWord(context, password);
                // u_source is only overwritten when a SignIn arrived; a null result keeps the
                // previously stored value.
                if (signIn != null) {
                    String u_sourse = signIn.getU_source();
                    SharedObj.saveString(context,"u_source",u_sourse);
                }
                if (signIn == null) {
                    ToastUtil.show("登录失败,请重试");
                } else {
                    // A string code "100001" inside the data means the grade must be confirmed
                    // first; the dialog receives usernum, the value sent to the server, while num
                    // is what was stored as the user number.
                    if (signIn.getCode() != null && signIn.getCode().equals("100001")) {
                        initClassDialog(signIn.getU_id(),usernum);
                    } else {
                        // Reassigned by every response that gets past the grade check, whatever
                        // its type, before the type decides the next step.
                        lists = signIn.getUsers();
                        // Type 2 means the account holds several users: the dialog lists them and
                        // selRole finishes the login for the one picked.
                        if (2 == signIn.getTypes()) {
                            NewRoleDialog newRoleDialog = new NewRoleDialog(context, R.style.dialog_notitle4,lists);
                            newRoleDialog.show();
                            newRoleDialog.setOnRoleSureListener(new NewRoleDialog.OnRoleSureListener() {
                                @Override
                                public void onSure(Dialog dialog, int position) {
                                    // selRole replaces subscriber, so this login's handler stops
                                    // being the presenter's current one from here on.
                                    selRole(dialog, lists.get(position).getU_id());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConcel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // Any type other than 2 is a finished login: mark logged in, store the
                            // avatar, resume push only if it was stopped, then record alias, user
                            // id and grade level.
                            SharedObj.setLog(context, true);
                            SharedObj.setUserImg(context, signIn.getU_headerimg());
                            if (JPushInterface.isPushStopped(App.getContext())) {
                                JPushInterface.resumePush(App.getContext());
                            }
                            // Alias and navigation run only while a view is attached; the user id
                            // and grade flag below are stored either way, and after skip2Main has
                            // already been called.
                            if (getView() != null) {
                                SharedObj.setAlias(context, signIn.getU_id());
                                getView().skip2Main();
                            }
                            SharedObj.setUserId(context, signIn.getU_id());
                            // Grade type "1" sets the elementary flag; any other value, null
                            // included, clears it.
                            if ("1".equals(signIn.getU_gradetype())) {
                                SharedObj.setElementary(context, true);
                            } else {
                                SharedObj.setElementary(context, false);
                            }
                        }
                    }
                }
            }
            // Only 401 (shown as a password error) and 404 (shown as an account error) reach the
            // view; other result codes produce nothing here.
            @Override
            public void onResultError(Throwable e, int code, String message) {
                if (getView() != null) {
                    if (code == 401) {
                        getView().showPwdErr(message);
                    } else if (code == 404) {
                        getView().showNumErr(message);
                    }
                }
            }

            // Transport and parsing failures show a generic retry toast instead of a field error.
            @Override
            public void _onError(Throwable e, String errorStr) {
                ToastUtil.show("登录失败,请稍候重试");
            }
        };

        // The last two arguments are always sent as empty strings from this method.
        ApiClient.getInstance().getChineseStudyApi().login(usernum, password,"","")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<SignIn>>, SignIn>() {
                    @Override
                    public SignIn call(Response<HttpResult<SignIn>> response) {
                        // Branches on the code inside the response body, not on the HTTP status.
                        if (response.body().getCode() == 200) {
                            // Cookies and avatar are saved here only for type 1; a type 2 response
                            // leaves them to selRole, which saves them for the chosen user.
                            if (1 == response.body().getData().getTypes()) {
                                // Joins every Set-Cookie header with a ';' after each: headers
                                // "a=1" and "b=2" become "a=1;b=2;", which replaces the stored
                                // cookie.
                                List<String> cookieHeaders = response.headers().values("Set-Cookie");
                                StringBuffer cookieValue = new StringBuffer();
                                for (int i = 0; i < cookieHeaders.size(); i++) {
                                    if (i != cookieHeaders.size()) {
                                        cookieValue.append(cookieHeaders.get(i) + ";");
                                    } else {
                                        cookieValue.append(cookieHeaders.get(i));
                                    }
                                }
                                SharedObj.setCookie(context, cookieValue.toString());
                                SharedObj.setUserImg(context, response.body().getData().getU_headerimg());
                            }
                            return response.body().getData();
                        } else if (response.body().getCode() == 401) {
                            throw new ResultException(401, response.body().getDescb());
                        } else if (response.body().getCode() == 404) {
                            throw new ResultException(404, response.body().getDescb());
                        } else if (response.body().getCode() == 100001) {
                            return response.body().getData();
                        } else if (response.body().getCode() == 100002) {
                            return response.body().getData();
                        } else {
                            return null;
                        }
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 点击item选择角色
     *
     * @param dialog 选择角色的窗口
     * @param u_id   学生的u_id
     */
    private void selRole(final Dialog dialog, String u_id) {
        // Completes the login for the user chosen in the role dialog. A null Role is reported with
        // a toast and nothing is stored.
        subscriber = new RxSubscriber<Role>() {
            @Override
            public void _onNext(Role role) {
                if (role == null) {
                    ToastUtil.show("登录失败,请重试");
                    return;
                }
                // Same completion steps as a finished login in login, using the Role's fields
                // instead of the SignIn's.
                SharedObj.setLog(context, true);
                String u_source=role.getU_source();
                SharedObj.saveString(context,"u_source",u_source);
                if (JPushInterface.isPushStopped(App.getContext())) {
                    JPushInterface.resumePush(App.getContext());
                }
                if (getView() != null) {
                    SharedObj.setAlias(context, role.getU_id());
                    getView().skip2Main();
                }
                // Stored even when no view is attached, so the user counts as logged in without
                // navigating.
                SharedObj.setUserId(context, role.getU_id());
                if ("1".equals(role.getU_gradetype())) {
                    SharedObj.setElementary(context, true);
                } else {
                    SharedObj.setElementary(context, false);
                }
            }

            @Override
            public void _onError(Throwable e, String errorStr) {
                // Also dismisses the role dialog that was passed in; onSure dismisses the same
                // dialog right after starting this request.
                ToastUtil.show("登录失败,请稍候重试");
                dialog.dismiss();
            }

            @Override
            public void onResultError(Throwable e, int code, String message) {
                if (getView() != null) {
                    if (code == 401) {
                        getView().showPwdErr(message);
                    } else if (code == 404) {
                        getView().showNumErr(message);
                    }
                }
            }
        };
        // The time string comes from the current Unix seconds, formatted by DateUtil with style
        // "4"; sign is the MD5 of u_id, time and a fixed suffix joined in that order, sent in
        // lowercase.
        String time = DateUtil.getBirthtime((System.currentTimeMillis()) / 1000 + "", "4");
        String sign = Md5Util.md5(u_id + time + "yxedu80");
        ApiClient.getInstance().getChineseStudyApi().roles(u_id, sign.toLowerCase(), CommonUtil.getAdaverNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<Role>>, Role>() {
                    @Override
                    public Role call(Response<HttpResult<Role>> response) {
                        // Unlike login, any 200 here stores the cookies and avatar, because the
                        // response belongs to the single chosen user.
                        if (response.body().getCode() == 200) {
                            // Same cookie joining as in login: each header followed by ';'.
                            List<String> cookieHeaders = response.headers().values("Set-Cookie");
                            StringBuffer cookieValue = new StringBuffer();
                            for (int i = 0; i < cookieHeaders.size(); i++) {
                                if (i != cookieHeaders.size()) {
                                    cookieValue.append(cookieHeaders.get(i) + ";");
                                } else {
                                    cookieValue.append(cookieHeaders.get(i));
                                }
                            }
                            SharedObj.setCookie(context, cookieValue.toString());
                            SharedObj.setUserImg(context, response.body().getData().getU_headerimg());
                            return response.body().getData();
                        } else if (response.body().getCode() == 404) {
                            throw new ResultException(404, response.body().getDescb());
                        }
                        return null;
                    }
                })
                .subscribe(subscriber);
    }


    /**
     * 一键登录
     */
    public void getPhone(final String token) {
        // Trades the one-click login token for a phone number and hands it to fastLogin; the
        // number is only logged while a view is attached, but fastLogin runs either way.
        subscriber = new RxSubscriber<PhoneBean>() {

            @Override
            public void _onNext(PhoneBean phoneBean) {
                if (getView() != null) {
                    Log.i("tags", "手机号+++" + phoneBean.getResult());


                }
                // fastLogin replaces subscriber, so this handler is no longer the current one
                // after this call.
                fastLogin(phoneBean.getResult());

            }

            @Override
            public void _onError(Throwable e, String errorStr) {
                Logger.i("HomeChinese", "获取列表时出问题");

            }

            // onLoad repeats the request with the same token.
            @Override
            public void onLoad() {
                getPhone(token);
            }
        };

        ApiClient.getInstance()
                .getChineseStudyApi()
                .getPhone(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PhoneBean>())
                .subscribe(subscriber);

    }

    /**
     * Signs in with a phone number alone and then follows the same three outcomes as login: grade
     * question, role choice or finished login.
     */
    public void fastLogin(final String phone) {
        subscriber = new RxSubscriber<SignIn>() {
            @Override
            public void _onNext(SignIn signIn) {
                // All handling sits inside this view check, so with no view attached the result is
                // dropped and nothing is stored, unlike login.
                if (getView() != null) {
                    // The phone is stored as the user number; no password is saved on this path.
                    SharedObj.setUserNum(context, phone);
                    if (signIn != null) {
                        String u_source = signIn.getU_source();
                        SharedObj.saveString(context,"u_source",u_source);
                    }
                    if (signIn == null) {
                        ToastUtil.show("登录失败,请重试");
                    } else {
                        if (signIn.getCode() != null && signIn.getCode().equals("100001")) {
                            // The grade answer is tied to the phone, which getSingIn later stores
                            // as the user number.
                            initClassDialog(signIn.getU_id(), phone);
                        } else {
                            lists = signIn.getUsers();
                            // Type 2 shows the role dialog, and the pick goes through selRole
                            // exactly as in login.
                            if (2 == signIn.getTypes()) {
                                NewRoleDialog newRoleDialog = new NewRoleDialog(context, R.style.dialog_notitle4, lists);
                                newRoleDialog.show();
                                newRoleDialog.setOnRoleSureListener(new NewRoleDialog.OnRoleSureListener() {
                                    @Override
                                    public void onSure(Dialog dialog, int position) {
                                        selRole(dialog, lists.get(position).getU_id());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onConcel(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                // Completion mirrors login: logged-in flag, avatar, push resume,
                                // alias and navigation when a view is attached, then user id and
                                // grade flag.
                                SharedObj.setLog(context, true);
                                SharedObj.setUserImg(context, signIn.getU_headerimg());
                                if (JPushInterface.isPushStopped(App.getContext())) {
                                    JPushInterface.resumePush(App.getContext());
                                }
                                if (getView() != null) {
                                    SharedObj.setAlias(context, signIn.getU_id());
                                    getView().skip2Main();
                                }
                                SharedObj.setUserId(context, signIn.getU_id());
                                if ("1".equals(signIn.getU_gradetype())) {
                                    SharedObj.setElementary(context, true);
                                } else {
                                    SharedObj.setElementary(context, false);
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void _onError(Throwable e, String errorStr) {
                if (getView() != null) {
                    ToastUtil.show("登录失败,请稍候重试");
                }
            }

            @Override
            public void onResultError(Throwable e, int code, String message) {
                if (getView() != null) {
                    if (code == 401) {
                        getView().showPwdErr(message);
                    } else if (code == 404) {
                        getView().showNumErr(message);
                    }
                }
            }

            // onLoad is empty here, so this path is never re-sent from the subscriber, unlike
            // getPhone.
            @Override
            public void onLoad() {
            }
        };

        // Same signing as selRole with the phone in place of u_id; the third argument is the app
        // channel instead of the value selRole sends.
        String time = DateUtil.getBirthtime((System.currentTimeMillis()) / 1000 + "", "4");
        String sign = Md5Util.md5(phone + time + "yxedu80");
        ApiClient.getInstance().getChineseStudyApi().fastLogin(phone, sign.toLowerCase(), CommonUtil.getAppChannel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<SignIn>>, SignIn>() {
                    @Override
                    public SignIn call(Response<HttpResult<SignIn>> response) {
                        // Same mapping as login: 200 returns the data and stores cookies for type
                        // 1, 401 and 404 throw, 100001 and 100002 pass the data through, anything
                        // else becomes null.
                        if (response.body().getCode() == 200) {
                            if (1 == response.body().getData().getTypes()) {
                                List<String> cookieHeaders = response.headers().values("Set-Cookie");
                                StringBuffer cookieValue = new StringBuffer();
                                for (int i = 0; i < cookieHeaders.size(); i++) {
                                    if (i != cookieHeaders.size()) {
                                        cookieValue.append(cookieHeaders.get(i) + ";");
                                    } else {
                                        cookieValue.append(cookieHeaders.get(i));
                                    }
                                }
                                SharedObj.setCookie(context, cookieValue.toString());
                                SharedObj.setUserImg(context, response.body().getData().getU_headerimg());
                            }
                            return response.body().getData();
                        } else if (response.body().getCode() == 401) {
                            throw new ResultException(401, response.body().getDescb());
                        } else if (response.body().getCode() == 404) {
                            throw new ResultException(404, response.body().getDescb());
                        } else if (response.body().getCode() == 100001) {
                            return response.body().getData();
                        } else if (response.body().getCode() == 100002) {
                            return response.body().getData();
                        }
                        return null;
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 年级变更的弹窗，返回键不关闭
     */
    private void initClassDialog(final String u_id, final String phone) {
        // Asks a user whose sign-in returned "100001" whether their grade changed; each answer
        // submits its own request and this method never dismisses the dialog.
        ClassChangeDialg changeDialg = new ClassChangeDialg(context, R.style.dialog_notitle4);
        changeDialg.show();
        // Neither an outside touch nor the back key can close it, so the user has to answer.
        changeDialg.setCanceledOnTouchOutside(false);
        changeDialg.setOnNoGradeListener(new ClassChangeDialg.OnNoGradeListener() {
            @Override
            public void onNoResult(Dialog dialog, String common_grade) {
                // "No" submits type "2" with the grade string; "Yes" submits type "1" and passes
                // the string on as tg_id.
                setChangeNo("2", common_grade, u_id,phone);
            }
        });
        changeDialg.setOnYesGradeListener(new ClassChangeDialg.OnYesGradeListener() {
            @Override
            public void onYesResult(Dialog dialog, String common_grade) {
                setChangeYes("1", common_grade, u_id,phone);
            }
        });
        changeDialg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key; any other key returns false and keeps its
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 年级变更弹窗选“否”后提交
     * @param type
     * @param common_grade
     * @param u_id
     */
    public void setChangeNo(final String type,final String common_grade, final String u_id,final String phone) {
        // Submits the "No" answer; on success the SignIn goes through getSingIn, and nothing
        // happens while no view is attached.
        subscriber = new RxSubscriber<SignIn>() {

            @Override
            public void _onNext(SignIn signIn) {
                if (getView() != null){
                    getSingIn(signIn,phone);
                }
            }

            @Override
            public void _onError(Throwable e, String errorStr) {
                ToastUtil.show("提交失败,请稍候重试");
            }

            // onLoad re-submits the same answer with the same arguments.
            @Override
            public void onLoad() {
                setChangeNo(type,common_grade,u_id,phone);
            }
        };

        ApiClient.getInstance().getChineseStudyApi().setChangeNo(type,common_grade,u_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<SignIn>>, SignIn>() {
                    @Override
                    public SignIn call(Response<HttpResult<SignIn>> response) {
                        // Same mapping as login, except that 100001 now throws a ResultException;
                        // 100002 and unknown codes give null, which getSingIn reports as a failed
                        // login.
                        if (response.body().getCode() == 200) {
                            if (1 == response.body().getData().getTypes()) {
                                List<String> cookieHeaders = response.headers().values("Set-Cookie");
                                StringBuffer cookieValue = new StringBuffer();
                                for (int i = 0; i < cookieHeaders.size(); i++) {
                                    if (i != cookieHeaders.size()) {
                                        cookieValue.append(cookieHeaders.get(i) + ";");
                                    } else {
                                        cookieValue.append(cookieHeaders.get(i));
                                    }
                                }
                                SharedObj.setCookie(context, cookieValue.toString());
                                SharedObj.setUserImg(context, response.body().getData().getU_headerimg());
                            }
                            return response.body().getData();
                        } else if (response.body().getCode() == 401) {
                            throw new ResultException(401, response.body().getDescb());
                        } else if (response.body().getCode() == 404) {
                            throw new ResultException(404, response.body().getDescb());
                        } else if (response.body().getCode() == 100001) {
                            throw new ResultException(100001, response.body().getDescb());
                        }
                        return null;
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 年级变更弹窗选“是”后提交
     * @param type
     * @param tg_id
     * @param u_id
     */
    public void setChangeYes(final String type,final String tg_id, final String u_id,final String phone) {
        // Submits the "Yes" answer exactly like setChangeNo, with the grade reaching the API as
        // tg_id.
        subscriber = new RxSubscriber<SignIn>() {

            @Override
            public void _onNext(SignIn signIn) {
                if (getView() != null){
                    getSingIn(signIn,phone);
                }
            }

            @Override
            public void _onError(Throwable e, String errorStr) {
                ToastUtil.show("提交失败,请稍候重试");
            }

            @Override
            public void onLoad() {
                // onLoad re-submits the same answer with the same arguments.
                setChangeYes(type,tg_id,u_id,phone);
            }
        };

        ApiClient.getInstance().getChineseStudyApi().setChangeYes(type,tg_id,u_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<SignIn>>, SignIn>() {
                    @Override
                    public SignIn call(Response<HttpResult<SignIn>> response) {
                        // Same mapping as in setChangeNo: cookies and avatar for type 1, 100001
                        // thrown, unknown codes null.
                        if (response.body().getCode() == 200) {
                            if (1 == response.body().getData().getTypes()) {
                                List<String> cookieHeaders = response.headers().values("Set-Cookie");
                                StringBuffer cookieValue = new StringBuffer();
                                for (int i = 0; i < cookieHeaders.size(); i++) {
                                    if (i != cookieHeaders.size()) {
                                        cookieValue.append(cookieHeaders.get(i) + ";");
                                    } else {
                                        cookieValue.append(cookieHeaders.get(i));
                                    }
                                }
                                SharedObj.setCookie(context, cookieValue.toString());
                                SharedObj.setUserImg(context, response.body().getData().getU_headerimg());
                            }
                            return response.body().getData();
                        } else if (response.body().getCode() == 401) {
                            throw new ResultException(401, response.body().getDescb());
                        } else if (response.body().getCode() == 404) {
                            throw new ResultException(404, response.body().getDescb());
                        } else if (response.body().getCode() == 100001) {
                            throw new ResultException(100001, response.body().getDescb());
                        }
                        return null;
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Finishes a login from the SignIn returned after the grade question, storing the phone as the
     * user number and u_source. It then shows the role dialog for type 2 or completes the login
     * otherwise. It never checks getCode, so this step cannot reopen the grade dialog.
     */
    public void getSingIn(SignIn signIn, final String phone){
        SharedObj.setUserNum(context, phone);
        if (signIn != null) {
            String u_source= signIn.getU_source();
            SharedObj.saveString(context,"u_source",u_source);
        }
        if (signIn == null) {
            ToastUtil.show("登录失败,请重试");
        } else {
            // Replaces lists so the role dialog and its onSure both read the users from this
            // response.
            lists = signIn.getUsers();
            if (2 == signIn.getTypes()) {
                NewRoleDialog newRoleDialog = new NewRoleDialog(context, R.style.dialog_notitle4, lists);
                newRoleDialog.show();
                newRoleDialog.setOnRoleSureListener(new NewRoleDialog.OnRoleSureListener() {
                    @Override
                    public void onSure(Dialog dialog, int position) {
                        selRole(dialog, lists.get(position).getU_id());
                        dialog.dismiss();
                    }

                    @Override
                    public void onConcel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            } else {
                SharedObj.setLog(context, true);
                SharedObj.setUserImg(context, signIn.getU_headerimg());
                if (JPushInterface.isPushStopped(App.getContext())) {
                    JPushInterface.resumePush(App.getContext());
                }
                if (getView() != null) {
                    SharedObj.setAlias(context, signIn.getU_id());
                    getView().skip2Main();
                }
                // Stored whether or not a view is attached.
                SharedObj.setUserId(context, signIn.getU_id());
                if ("1".equals(signIn.getU_gradetype())) {
                    SharedObj.setElementary(context, true);
                } else {
                    SharedObj.setElementary(context, false);
                }
            }
        }
    }


}
