/*
 * Stores app settings and user data as key/value pairs in one private SharedPreferences file named
 * by SP_NAME, through static typed helpers. All of the save and get helpers go through one cached
 * SharedPreferences instance, which is created on first use from whatever context came with that
 * call. Each save commits before it returns. Several getters are one-shot: they return the stored
 * flag and then set it to true, so a prompt shows only once. Some methods take no Context and use
 * the application context instead.
 */
package com.belvitro.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvitro.base.BaseApplication;

import java.util.Calendar;
import java.util.List;

import okhttp3.Response;

public class SharedObj {

    /**
     * This is only read when sp is first created. Changing it afterwards does not move reads and
     * writes to another file.
     */
    public static String SP_NAME = "config";
    /**
     * Created lazily by whichever helper runs first. Contexts passed in later calls are ignored
     * for the lookup, so all helpers share this one file.
     */
    private static SharedPreferences sp;

    public static void saveBoolean(Context context, String key, boolean value) {
            // Each typed helper repeats this null check, so any of them can be the first call.
            if (sp == null) {
                sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            }
            // commit() writes synchronously and blocks the calling thread until the disk write
            // finishes. Its boolean result is ignored, so a failed write goes unreported.
            sp.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        // The key's stored value is returned, or defValue if the key was never saved.
        return sp.getBoolean(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        // Under the SharedPreferences contract, a null value removes the key, so a later getString
        // returns its default.
        sp.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key,
                                   String defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getString(key, defValue);
    }

    /**
     * 保存int数据
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).commit();
    }

    /**
     * 取出int数据
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(Context context, String key, int defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defValue);
    }

    public static void setisFirst(Context context,boolean isFirst){
        saveBoolean(context,"isFirst",isFirst);
    }
    public static boolean isFirst(Context context){
        // Defaults to true, so a fresh install counts as a first run until setisFirst(false) is
        // saved.
        return getBoolean(context,"isFirst",true);
    }
    public static void setLog(Context context, boolean isLog) {
        saveBoolean(context, "isLog", isLog);
    }

    public static boolean isLog(Context context) {
        return getBoolean(context, "isLog", false);
    }

    public static void setUserName(Context context, String username) {
        saveString(context, "username", username);
    }

    public static String getUserName(Context context) {
        // Most string getters here default to "", so callers cannot tell a value that was never
        // saved from one saved as empty.
        return getString(context, "username", "");
    }

    public static void setCookie(Context context, Response cookie) {
        if (cookie != null) {
            // values() returns every Set-Cookie header in order. If there are none, the loop is
            // skipped and "" is saved.
            List<String> cookies = cookie.headers().values("Set-Cookie");
            StringBuffer stringBuilder = new StringBuffer();
            // The separator goes before every entry except the last. For example, headers "a=1"
            // and "b=2" are saved as "a=1;b=2".
            for (int i =0;i< cookies.size();i++) {
                if(i != cookies.size() - 1){
                    stringBuilder.append(cookies.get(i)+";");
                }else {
                    stringBuilder.append(cookies.get(i));
                }
            }
            // This overload writes the "cookie" key, the same one the String overload and getCookie
            // use, so the two share data.
            saveString(context,"cookie",stringBuilder.toString());
        } else {
            // A null response clears the stored cookie to "" rather than leaving the old one in
            // place.
            saveString(context, "cookie", "");
        }
    }

    public static void setUserNum(Context context, String username) {
        saveString(context, "usernum", username);
    }

    public static String getUserNum(Context context) {
        return getString(context, "usernum", "");
    }

    public static void setUserId(Context context, String id) {
        saveString(context, "u_id", id);
    }

    public static String getUserId(Context context) {
        return getString(context, "u_id", "");
    }

    public static void setPassWord(Context context, String password) {
        saveString(context, "password", password);
    }

    public static String getPassWord(Context context) {
        return getString(context, "password", "");
    }

    public static void setUserImg(Context context, String url) {
        saveString(context, "userImg", url);
    }

    public static String getUserImg(Context context) {
        return getString(context, "userImg", "");

    }

    public static void setUserSex(Context context, String sex) {
        saveString(context, "userSex", sex);
    }

    public static String getUserSex(Context context) {
        return getString(context, "userSex", "");
    }

    public static void setUserVip(Context context, boolean isVip) {
        saveBoolean(context, "isVip", isVip);
    }

    public static boolean isVip(Context context) {
        return getBoolean(context, "isVip", false);
    }

    public static void setUserRole(Context context, String role) {
        saveString(context, "role", role);
    }

    public static String getUserRole(Context context) {
        return getString(context, "role", "");
    }

    /**
     * 保存完成默写状态
     *
     * @param context
     * @param hasFinish
     */
    public static void setWriteStatus(Context context, boolean hasFinish) {
        saveBoolean(context, "hasFinish", hasFinish);
    }

    /**
     * 获取默写完成状态
     *
     * @param context
     */
    public static boolean getHasFinish(Context context) {
        return getBoolean(context, "hasFinish", false);
    }

    public static void setCookie(Context context, String password) {
        saveString(context, "cookie", password);
    }

    public static String getCookie(Context context) {
        return getString(context, "cookie", "");
    }

    public static void setShowNewVersion(Context context, int password) {
        saveInt(context, "showNewVersion", password);
    }

    public static int getShowNewVersion(Context context) {
        // The default of -1 is outside the ordinary int values a caller would save, so it marks
        // "never saved".
        return getInt(context, "showNewVersion", -1);
    }

    /**
     * 更新新版本检查次数
     *
     * @param context
     * @param password
     */
    public static void setShowNewVersionTimes(Context context, int password) {
        saveInt(context, "showNewVersionTimes", password);
    }

    /**
     * 获取新版本检查次数
     *
     * @param context
     */
    public static int getShowNewVersionTimes(Context context) {
        // Counts start at 0 when nothing has been saved yet.
        return getInt(context, "showNewVersionTimes", 0);
    }

    public static void setDay(Context context, int tag) {
        saveInt(context, "day", tag);
    }

    public static int getDay(Context context) {
        return getInt(context, "day", 0);
    }

    public static void setAlias(Context context, String username) {
        saveString(context, "alias", username);
    }

    public static String getAlias(Context context) {
        return getString(context, "alias", "");
    }

    public static void setLocalExit(Context context, boolean isLocal) {
        saveBoolean(context, "isLocal", isLocal);
    }

    public static boolean isLocalExit(Context context) {
        return getBoolean(context, "isLocal", false);
    }

    public static void setBackstage(Context context, boolean isBack) {
        saveBoolean(context, "isBackstage", isBack);
    }

    public static boolean isBackstage(Context context) {
        return getBoolean(context, "isBackstage", false);
    }

    public static void setExitMessage(Context context, String msg) {
        saveString(context, "exitMessage", msg);
    }

    public static String geExitMessage(Context context) {
        return getString(context, "exitMessage", "");
    }

    public static boolean hasGold(Context context) {
        return getBoolean(context, "hasGold", false);
    }

    public static void setShowGold(Context context, boolean has) {
        saveBoolean(context, "hasGold", has);
    }

    public static void setElementary(Context context,boolean isElementary){
        saveBoolean(context,"isElementary",isElementary);
    }
    public static boolean isElementary(Context context){
        // Defaults to true, like isEleGrade, so both report the elementary case until they are
        // set.
        return getBoolean(context,"isElementary",true);
    }


    public static void setEleGrade(Context context,boolean isEleGrade){
        saveBoolean(context,"isEleGrade",isEleGrade);
    }
    public static boolean isEleGrade(Context context){
        return getBoolean(context,"isEleGrade",true);
    }

    /**
     * 读取活动显示记录的日期（一年中的第几天）
     *
     * @return 保存的日期，未保存时为"0"
     */
    public static String getShowGxActivity(Context context) {
        // Read by day of year, and "0" when never saved. The setter stores whatever string it is
        // given.
        return getString(context, "gxactivitydayofyear", "0");
    }

    /**
     * 保存活动显示记录的日期
     *
     */
    public static void setShowGxActivity(Context context, String msg) {
        saveString(context, "gxactivitydayofyear", msg);
    }

    /**
     * 获取是否该显示怪兽活动：当天未显示过或登录用户已更换时返回true，并记录当天和当前用户
     * @return
     */
    public static boolean getShowGxMonsterActivity(Context context) {
        boolean isntshow;
        // The show decision compares the current day of year with the stored one, and the current
        // user id with the stored one.
        Calendar calendar = Calendar.getInstance();
        String times = calendar.get(Calendar.DAY_OF_YEAR) + "";
        //是否当天显示
        isntshow = times.equals(getString(context, "gxMonsteractivitydayofyear", "0"));
        isntshow = !isntshow;
        //是否用户id变了
        boolean isntYouXinID = !getUserId(context).equals(getString(context,"gxMonsteractivitydayofyear_uid","0"))?true:false;
        // Both markers are overwritten before returning, so every call also records a showing. A
        // second call on the same day by the same user returns false.
        setShowGxMonsterActivity(context, Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + "");
        saveString(context, "gxMonsteractivitydayofyear_uid",getUserId(context));
        // True if either the day or the user changed. For example, stored day 120 with today 121
        // gives true. The same day with a different u_id also gives true.
        return isntYouXinID||isntshow;
    }

    /**
     * 保存怪兽活动显示的日期
     */
    public static void setShowGxMonsterActivity(Context context, String msg) {
        saveString(context, "gxMonsteractivitydayofyear", msg);
    }

    public static boolean isGuangxiMonsterActivityShow(Context context){
        return getBoolean(context,"GuangxiMonsterActivityShow",false);
    }

    /**
     * 设置广西活动窗口是否显示
     * @param context
     * @param b
     */
    public static void setGuangxiMonsterActivityShow(Context context,boolean b) {
        saveBoolean(context,"GuangxiMonsterActivityShow",b);
    }

    public static boolean isFirstMain(Context context) {
        return getBoolean(context,"isFirstMain",true);
    }

    public static void setFirstMain(Context context,boolean isFirst){
        saveBoolean(context,"isFirstMain",isFirst);
    }
    public static boolean isFirstExplain(Context context) {
        return getBoolean(context,"isFirstExplain",true);
    }

    public static void setFirstExplain(Context context,boolean isFirst){
        saveBoolean(context,"isFirstExplain",isFirst);
    }
    public static boolean isFirstBigHomeWork(Context context) {
        return getBoolean(context,"isFirstBigHomeWork",true);
    }

    public static void setFirstBigHomeWork(Context context,boolean isFirst){
        saveBoolean(context,"isFirstBigHomeWork",isFirst);
    }
    public static boolean isFirstTingXie(Context context) {
        return getBoolean(context,"isFirstTingXie",true);
    }

    public static void setFirstTingXie(Context context,boolean isFirst){
        saveBoolean(context,"isFirstTingXie",isFirst);
    }
    public static boolean isFirstWrongTopic(Context context) {
        return getBoolean(context,"isFirstWrongTopic",true);
    }

    public static void setFirstWrongTopic(Context context,boolean isFirst){
        saveBoolean(context,"isFirstWrongTopic",isFirst);
    }
    public static boolean isFirstFollowRead(Context context) {
        return getBoolean(context,"isFirstFollowRead",true);
    }

    public static void setFirstFollowRead(Context context,boolean isFirst){
        saveBoolean(context,"isFirstFollowRead",isFirst);
    }
    public static boolean isFirstReference(Context context) {
        return getBoolean(context,"isFirstReference",true);
    }

    public static void setFirstReference(Context context,boolean isFirst){
        saveBoolean(context,"isFirstReference",isFirst);
    }

    public static void setShowPlaying(boolean isFirst){
        // These variants take no Context and read and write through BaseApplication's application
        // context.
        saveBoolean(BaseApplication.getAppContext(),"isShowPlaying",isFirst);
    }

    public static boolean getShowPlaying() {
        return getBoolean(BaseApplication.getAppContext(),"isShowPlaying",false);
    }
    public static void setFirstRegist(boolean isFirst){
        saveBoolean(BaseApplication.getAppContext(),"isFirstRegist",isFirst);
    }

    public static boolean isFirstRegist() {
        return getBoolean(BaseApplication.getAppContext(),"isFirstRegist",false);
    }

    public static boolean showDoWorkGuide() {
        // One-shot flag: the first call reads false and saves true, and every later call reads
        // true. It returns the value from before the save.
        boolean isFirst = getBoolean(BaseApplication.getAppContext(),"showDoWorkGuide",false);
        saveBoolean(BaseApplication.getAppContext(),"showDoWorkGuide",true);
        return isFirst;
    }

    public static void setgradeName(Context context, String gradeName) {
        saveString(context, "u_gcname", gradeName);
    }

    public static String getgradeName(Context context) {
        return getString(context, "u_gcname", "");
    }
    /**
     * 保存文章类型
     *
     * @param gradeName
     */
    public static void setSelectedArticleType(String gradeName) {
        saveString(BaseApplication.getAppContext(), "SelectedArticleType", gradeName);
    }

    /**
     * 获取文章类型
     *
     * @return
     */
    public static String getSelectedArticleType() {
        return getString(BaseApplication.getAppContext(), "SelectedArticleType", "");
    }


    /**
     * 保存文章年级
     *
     * @param gradeName
     */
    public static void setSelectedArticleGrade(String gradeName) {
        saveString(BaseApplication.getAppContext(), "SelectedArticleGrade", gradeName);
    }

    public static String getSelectedArticleGrade() {
        return getString(BaseApplication.getAppContext(), "SelectedArticleGrade", "");
    }
    public static void setIsTeacher(Context context,Boolean flag){
        saveBoolean(context,"isTeacher",flag);
    }
    /**
     * Returned as a boxed Boolean. Passing a null Boolean to setIsTeacher throws
     * NullPointerException when it is unboxed for saveBoolean.
     */
    public static Boolean isTeacher(Context context){
        return getBoolean(context,"isTeacher",false);
    }

    public static void setVipStatus(Context context, String msg) {
        saveString(context, "vipStatus", msg);
    }

    public static String getVipStatus(Context context) {
        return getString(context, "vipStatus", "");
    }

    public static void setQuestionGrade(Context context, int msg) {
        saveInt(context, "question_grade", msg);
    }

    public static int getQuestionGrade(Context context) {
        return getInt(context, "question_grade", 0);
    }

    public static void setLiveTypeSelectedIndex(Context context, int msg) {
        saveInt(context, "LiveTypeSelectedIndex", msg);
    }

    public static int getLiveTypeSelectedIndex(Context context) {
        return getInt(context, "LiveTypeSelectedIndex", 0);
    }

    public static void setIsSign(Context context, boolean isSign) {
        saveBoolean(context,"is_sign",isSign);
    }

    public static boolean isSign(Context context) {
        return getBoolean(context,"is_sign",false);
    }

    public static void saveEyeTime(Context context, String eyetime) {
        saveString(context,"eyetime",eyetime);
    }
    public static String getEyeTime(Context context) {
        return  getString(context,"eyetime","");
    }

    public static void setBadgeNum(Context context,int num) {
        saveInt(context,"BadgeNum",num);
    }

    public static int getBadgeNum(Context context) {
        return getInt(context,"BadgeNum",0);
    }

    public static boolean getExamination(Context context) {
       // Same one-shot pattern as showDoWorkGuide: false once, then true from then on.
       boolean flag = getBoolean(context,"examination",false);
        saveBoolean(context,"examination",true);
        return flag;
    }

    public static boolean getMy(Context context) {

        boolean flag = getBoolean(context,"myChange",false);
        // Once-only flag under "myChange", with the same read-then-set order.
        saveBoolean(context,"myChange",true);
        return flag;
    }

    public static boolean getConstiute(Context context){
        boolean flag = getBoolean(context,"constiute",false);
        saveBoolean(context,"constiute",true);
        return flag;
    }

    public static boolean getConstiuteDialog(Context context) {
        // Once-only flag under "constiuteDialog". getDialog reads the same key.
        boolean flag = getBoolean(context,"constiuteDialog",false);
        saveBoolean(context,"constiuteDialog",true);
        return flag;
    }

    public static boolean getDialog(Context context) {

        // Reads "constiuteDialog" without setting it, so a caller can check whether the one-shot
        // getter has run without using it up.
        return getBoolean(context,"constiuteDialog",false);
    }
}
