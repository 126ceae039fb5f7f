/*
 * Declares the HTTP endpoints used by the sync-explain screens as a Retrofit service. Each method
 * returns an RxJava 1 Observable wrapping the response in HttpResult, and the request is sent only
 * when something subscribes. GET methods send their arguments as query parameters, while
 * FormUrlEncoded POST methods send them as form fields. A parameter's annotation must therefore
 * match its method's kind. Paths start with a slash, so they resolve against the host of the
 * Retrofit base URL and drop any path the base URL carries.
 */
package com.belvitro.syncexplan.api;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.base.entity.Word;
import com.belvitro.syncexplan.explain.classroom.booktext.BookText;
import com.belvitro.syncexplan.explain.classroom.writtext.WritText;
import com.belvitro.syncexplan.explain.words.WordsModel;
import com.belvitro.syncexplan.explain3.followread.ExplainFollowRead;
import com.belvitro.syncexplan.explain3.main.ChangeClarityBean;
import com.belvitro.syncexplan.explain3.main.VideoImageBean;
import com.belvitro.syncexplan.explain3.park.ChinesePark;
import com.belvitro.syncexplan.explain3.park.GardenInfo;
import com.belvitro.syncexplan.explain3.park.ParkVideoBean;
import com.belvitro.syncexplan.explain3.theme.ArticleTheme;
import com.belvitro.syncexplan.explainnew.Explain;
import com.belvitro.syncexplan.explainnew.IfStudy;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Several methods share one endpoint and differ only in name or arguments. increaseListenCount and
 * increaseMp3PlayCount both post r_id to listenIncr, and getUnitlist and getlist both call
 * getunitlist, the second adding m_id to pick a textbook. Wire names come from the annotations,
 * not the Java parameters: changebook sends seid as e_id, and saveWrite sends seid as secid and
 * text as wcontents. Methods returning a bare HttpResult give callers an untyped payload.
 * putReadWriteWords carries the login token as a query parameter.
 */
public interface ISyncExplanApi {
    /**
     * 获取视频数目
     *
     * @return
     */
    @GET("/api/video/number")
    Observable<HttpResult> getNumber();

    /**
     * 减少可播放的微课数
     *
     * @return
     */
    @GET("/api/video/decrease")
    Observable<HttpResult> decreaseNumber();

    /**
     * 获取下课后的内容
     *
     * @param se_id
     * @return
     */
    @GET("/api/materials/getAfterClass")
    Observable<HttpResult<String>> getAfterClassContent(@Query("seid") String se_id);

    /**
     * 获取封面图片
     *
     * @param mCcid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/video/cover")
    Observable<HttpResult<VideoImageBean>> getVideoImage(@Field("ccid") String mCcid);


    /**
     * 获取讲解的课文
     *
     * @return observable
     */
    @GET("/api/materials/gettext")
    Observable<HttpResult<WritText>> getText(@Query("c_id") String c_id);

    /**
     * 获取课堂的课文
     *
     * @return observable
     */
    @GET("/api/materials/getkewen")
    Observable<HttpResult<BookText>> getKewen(@Query("se_id") String se_id);

    /**
     * 增加听力次数
     *
     * @return observable
     */
    @FormUrlEncoded
    @POST("/api/materials/listenIncr")
    Observable<HttpResult> increaseListenCount(@Field("r_id") String r_id);

    /**
     * 增加 MP3的播放次数
     *
     * @return Observable
     */

    @FormUrlEncoded
    @POST("/api/materials/listenIncr")
    Observable<HttpResult> increaseMp3PlayCount(@Field("r_id") String r_id);

    /**
     * 获取单词
     * 再学模块 || 讲解 || 课堂的 单词
     *
     * @return Observable
     */
    @FormUrlEncoded
    @POST("/api/materials/getworldsbyseid")
    Observable<HttpResult<WordsModel>> getNewWords(@Field("r_seid") String r_seid);

    /**
     * 讲解和课堂获取新词
     * seid 课时id
     * renew 1 获取今日新词，2 获取巩固 3 获取总单词（暂时没什么用）
     */
    @GET("/mapi/beikao/getSectionWords")
    Observable<HttpResult<Word>> getSectionWords(@Query("seid") String se_id, @Query("renew") int isLimit);


    /**
     * 再学模块的 朗读 或者 听写
     * seid 课时id
     * wordid 单词id
     * isright 1错误 || 0正确
     * token 登录凭证
     */
    @GET("/mapi/beikao/putReadWriteWords")
    Observable<HttpResult> putReadWriteWords(@Query("seid") String seid,
                                             @Query("wordid") String wordid,
                                             @Query("isright") String isright,
                                             @Query("token") String token);

    /**
     * 微课弹窗接口
     *
     * @return observable
     */
    @GET("/api/video/definition")
    Observable<HttpResult<ChangeClarityBean>> changeClarity();


    /**
     * 保存最近学习的课时
     *
     * @param se_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/materials/lastedSection")
    Observable<HttpResult<String>> saveLastedSection(@Field("se_id") String se_id);

    /**
     * 讲解的讲词
     */
    @FormUrlEncoded
    @POST("/api/materials/getmodbysection")
    Observable<HttpResult<List<Explain>>> getmodbysection(@Field("c_seid") String se_id);

    /**
     * 讲解长文
     */
    @FormUrlEncoded
    @POST("/api/materials/getAmodule")
    Observable<HttpResult<ArticleTheme>> getExplainArticleTheme(@Field("se_id") String se_id);

    /**
     * 讲解跟读
     */
    @FormUrlEncoded
    @POST("/api/materials/getReads")
    Observable<HttpResult<ExplainFollowRead>> getExplainFollowRead(@Field("se_id") String se_id);

    /**
     * 语文乐园 达人展示
     */
    @FormUrlEncoded
    @POST("/api/materials/getywGarden")
    Observable<HttpResult<ChinesePark>> getChinesePark(@Field("se_id") String se_id);

    /**
     * 语文随堂乐园视频和介绍
     */
    @FormUrlEncoded
    @POST("/wechatapi/materials/getYWgarden")
    Observable<HttpResult<ParkVideoBean>> getParkVideo(@Field("se_id") String se_id);

    /**
     * The section id goes out under the form name seid, whereas the calls just above use se_id;
     * the server key is whatever the Field annotation says. FormUrlEncoded is required whenever a
     * method uses Field parameters, or Retrofit rejects the method when it parses it.
     */
    @FormUrlEncoded
    @POST("/api/materials/gardeninfo")
    Observable<HttpResult<GardenInfo>> getGardeninfo(@Field("seid") String seid);

    /**
     * 是否学习进入试学答疑页面
     */
    @GET("/api/test/cVideoNum")
    Observable<HttpResult> hasTryLook();

    /**
     * 单元列表
     */
    @GET("/api/materials/getunitlist")
    Observable<HttpResult<Unitlist>> getUnitlist(@Query("version") String version);

    /**
     * 指定教材的单元列表
     */
    @GET("/api/materials/getunitlist")
    Observable<HttpResult<Unitlist>> getlist(@Query("m_id") String m_id, @Query("version") String version);

    /**
     * 随堂乐园 花儿 +1
     */
    @FormUrlEncoded
    @POST("/api/center/addFlower")
    Observable<HttpResult> addFlower(@Field("type") String type);

    /**
     * 查看任务
     *
     * @param seid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/BigJob/preview")
    Observable<HttpResult> preview(@Field("seid") String seid, @Field("module") String module, @Field("hwid") String hwid);

    /**
     * 课堂笔记写作保存内容
     *
     * @param hwid
     * @param seid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/bigJob/saveWrite")
    Observable<HttpResult> saveWrite(@Field("hwid") String hwid, @Field("secid") String seid, @Field("wcontents") String text);

    /**
     * 词表点击量+1
     *
     * @param seid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Weekly/addBooksReadNum")
    Observable<HttpResult> addBooksReadNum(@Field("se_id") String seid);


    /**
     * 更换教材
     */
    @FormUrlEncoded
    @POST("/mapi/beikao/changebook")
    Observable<HttpResult> changebook(@Field("e_id") String seid, @Field("s_type") int se_type, @Field("g_type") int ws_field);
}
