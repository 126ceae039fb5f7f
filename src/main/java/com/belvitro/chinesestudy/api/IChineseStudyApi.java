/*
 * Declares the Retrofit contract between the study app and its backend: each abstract method
 * describes one HTTP request, and Retrofit builds the implementation from the annotations.
 * Arguments travel as URL-encoded form fields, query parameters, multipart parts or a Cookie
 * header, and replies are decoded into HttpResult envelopes around the app's model classes. Every
 * method returns an RxJava 1 Observable, which sends nothing until subscribed and sends the
 * request again on each new subscription, so retries and repeated subscriptions repeat the call.
 * Several server routes are declared by more than one method, with different fields or a different
 * declared result type, so the method chosen decides what is sent and how the reply is read.
 * Methods whose Observable wraps a Retrofit Response hand over the status and headers, and deliver
 * non-2xx replies as items rather than errors. The interface keeps no state of its own.
 */
package com.belvitro.chinesestudy.api;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.chinesestudy.booknew.BookBean;
import com.belvitro.chinesestudy.booknew.BookNew;
import com.belvitro.chinesestudy.chinese.HomeFlower;
import com.belvitro.chinesestudy.chinese.HomeGoldNum;
import com.belvitro.chinesestudy.followread.FollowRead;
import com.belvitro.chinesestudy.followread.FollowReadBean;
import com.belvitro.chinesestudy.followread.LessonBean;
import com.belvitro.chinesestudy.followread.classname.ChangeClassBean;
import com.belvitro.chinesestudy.invite.InviteBean;
import com.belvitro.chinesestudy.login.registernew.TeacherClassNew;
import com.belvitro.chinesestudy.login.registernew.UserId;
import com.belvitro.chinesestudy.lucky.Lucky;
import com.belvitro.chinesestudy.lucky.LuckyResult;
import com.belvitro.chinesestudy.lucky.luckyrecord.LuckyRecord;
import com.belvitro.chinesestudy.main.CCKeyBean;
import com.belvitro.chinesestudy.main.LeandingBean;
import com.belvitro.chinesestudy.main.PhoneBean;
import com.belvitro.chinesestudy.model.AddresInfoS;
import com.belvitro.chinesestudy.model.AddresInfoT;
import com.belvitro.chinesestudy.model.ChangePhone;
import com.belvitro.chinesestudy.model.CheckPaperBean;
import com.belvitro.chinesestudy.model.ClassLessonBean;
import com.belvitro.chinesestudy.model.DefaultAddress;
import com.belvitro.chinesestudy.model.ExchangeRecord;
import com.belvitro.chinesestudy.model.Explevel;
import com.belvitro.chinesestudy.model.GardenInfo;
import com.belvitro.chinesestudy.model.GoldShareImg;
import com.belvitro.chinesestudy.model.GradeInfo;
import com.belvitro.chinesestudy.model.HasMsg;
import com.belvitro.chinesestudy.model.HebeiUid;
import com.belvitro.chinesestudy.model.HomeChinese;
import com.belvitro.chinesestudy.model.HomeChineseBean;
import com.belvitro.chinesestudy.model.HomeMy;
import com.belvitro.chinesestudy.model.HomeWorkRecord;
import com.belvitro.chinesestudy.model.HomeWorkState;
import com.belvitro.chinesestudy.model.MessageInfo;
import com.belvitro.chinesestudy.model.MultiRole;
import com.belvitro.chinesestudy.model.MyMessage;
import com.belvitro.chinesestudy.model.PayType;
import com.belvitro.chinesestudy.model.PlayToken;
import com.belvitro.chinesestudy.model.PlayVideo;
import com.belvitro.chinesestudy.model.PrizeDetail;
import com.belvitro.chinesestudy.model.PrizeInfo;
import com.belvitro.chinesestudy.model.Publish;
import com.belvitro.chinesestudy.model.Role;
import com.belvitro.chinesestudy.model.Scheme;
import com.belvitro.chinesestudy.model.SignIn;
import com.belvitro.chinesestudy.model.TeacherInfo;
import com.belvitro.chinesestudy.model.TestCompletion;
import com.belvitro.chinesestudy.model.UpLoadMp3Result;
import com.belvitro.chinesestudy.model.Version;
import com.belvitro.chinesestudy.my.bookinfo.BookInfo;
import com.belvitro.chinesestudy.my.change.newfeedback.FeedImageBean;
import com.belvitro.chinesestudy.my.change.newfeedback.NewFeedBackBean;
import com.belvitro.chinesestudy.my.change.teacher.ChangeClass;
import com.belvitro.chinesestudy.my.mouchsign.MouchCancel;
import com.belvitro.chinesestudy.my.mouchsign.MouchSign;
import com.belvitro.chinesestudy.my.myaddress.MyAddress;
import com.belvitro.chinesestudy.my.myclass.MyClass;
import com.belvitro.chinesestudy.my.mylevel.MyLevel;
import com.belvitro.chinesestudy.my.mylocus.Locus.MyLocus;
import com.belvitro.chinesestudy.my.mylocus.flower.Flower;
import com.belvitro.chinesestudy.my.mylocus.flowerrank.Frank;
import com.belvitro.chinesestudy.my.mymessage.questionmessage.QuestionMessage;
import com.belvitro.chinesestudy.my.mymessage.questionmessage.list.QuestionMessageList;
import com.belvitro.chinesestudy.my.myperformance.MyPerformance;
import com.belvitro.chinesestudy.my.myperformance.MyPerformanceNew;
import com.belvitro.chinesestudy.my.mypunch.MyPunch;
import com.belvitro.chinesestudy.my.mysyllabus.MySyllabus;
import com.belvitro.chinesestudy.newpay.NewPayBean;
import com.belvitro.chinesestudy.practice.PracticeBean;
import com.belvitro.chinesestudy.practice.PracticeErrorBean;
import com.belvitro.chinesestudy.reference.dictation.Dictation;
import com.belvitro.chinesestudy.reference.dictationthree.DictationThree;
import com.belvitro.chinesestudy.reference.dictationthree.dictationresult.DictationResult;
import com.belvitro.chinesestudy.reference.dictationthree.dictationresult.ShareUrlBean;
import com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong.DictationWrong;
import com.belvitro.chinesestudy.reference.dictationthree.dictationwrite.DictationWrite;
import com.belvitro.chinesestudy.reference.readaloud.Readaloud;
import com.belvitro.chinesestudy.reference.wrongtopic.homework.HomeworkWrong;
import com.belvitro.chinesestudy.scheme.SchemeList;
import com.belvitro.chinesestudy.scheme.schemeinfo.SchemeInfo;
import com.belvitro.chinesestudy.store.exchangedetail.ExchangeDetailBean;
import com.belvitro.chinesestudy.totalpay.TotalPayBean;
import com.belvitro.chinesestudy.totalpay.privilegerecord.PrivilegeRecordBean;
import com.belvitro.chinesestudy.totalpay.vip.CanalertBean;
import com.belvitro.chinesestudy.totalpay.viprecord.VipRecordBean;
import com.belvitro.homework.evaluation.EvaluationClassBean;
import com.belvitro.shopping.main.video.SelectClassBean;
import com.belvitro.syncexplan.explain3.main.CheckInformationBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit parses each method's annotations on first use (unless eager validation is turned on),
 * so a bad annotation or parameter combination shows up as an exception when that method is first
 * called, not when the proxy is created.
 */
public interface IChineseStudyApi {
    /**
     * 登录
     */
    @POST("/api/loginapi/login_change_v2")
    @FormUrlEncoded
    Observable<Response<HttpResult<SignIn>>> login(@Field("phone") String phone, @Field("passwd") String
            passWord, @Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * 角色选择
     */
    @POST("/api/loginapi/select_user")
    @FormUrlEncoded
    Observable<Response<HttpResult<Role>>> roles(@Field("u_id") String u_id, @Field("token") String
            token, @Field("from") String versionCode);

    /**
     * Shares updateUserClassInfo with setChangeYes: this variant sends common_grade where the
     * other sends tg_id, both next to type and u_id. The reply is wrapped in Response, so a 4xx or
     * 5xx arrives as an item whose code must be checked, not as onError.
     */
    @POST("/api/loginapi/updateUserClassInfo")
    @FormUrlEncoded
    Observable<Response<HttpResult<SignIn>>> setChangeNo(@Field("type") String type, @Field("common_grade") String
            common_grade, @Field("u_id") String u_id);

    /**
     * Same route and Response wrapping as setChangeNo, but carries tg_id instead of common_grade.
     * The type value is sent exactly as passed, so the caller must pair it with the matching
     * field.
     */
    @POST("/api/loginapi/updateUserClassInfo")
    @FormUrlEncoded
    Observable<Response<HttpResult<SignIn>>> setChangeYes(@Field("type") String type, @Field("tg_id") String
            tg_id, @Field("u_id") String u_id);


    /***
     * 获取验证码
     * **/
    @POST("/api/loginapi/send_message")
    @FormUrlEncoded
    Observable<HttpResult> getVerificationCode(@Field("phone") String phone, @Field("type") String
            type, @Field("clientid") String clientid,@Field("number") String number);

    /**
     * Sends the same four fields as getVerificationCode to newSendMessage instead of send_message.
     * The raw HttpResult gives the converter no payload type, so only the envelope has a declared
     * shape.
     */
    @POST("/api/loginapi/newSendMessage")
    @FormUrlEncoded
    Observable<HttpResult> getVerificationCode_new(@Field("phone") String phone, @Field("type") String
            type, @Field("clientid") String clientid,@Field("number") String number);

    /**
     * Also posts to newSendMessage, but replaces number with ticket, randstr and verifytype.
     * Retrofit leaves out any form field whose argument is null, so the server receives only the
     * fields that were actually set.
     */
    @POST("/api/loginapi/newSendMessage")
    @FormUrlEncoded
    Observable<HttpResult> getVerificationCode_QQ_007(@Field("phone") String phone, @Field("type") String
            type, @Field("clientid") String clientid,@Field("ticket") String ticket,@Field("randstr") String randstr,
                                              @Field("verifytype") String verifytype);


    /***
     * 获取版本号
     * **/
    @GET("/api/Upgrade/checkupdate")
    Observable<HttpResult<Version>> checkVersion(@Query("channel") String channel, @Query("versionnum") String
            versionnum);

    /**
     * Takes the same channel and versionnum query pair as checkVersion but calls checkupdatefive.
     * Both decode into Version. Because the result is not wrapped in Response, a non-2xx status
     * reaches subscribers as an HttpException error.
     */
    @GET("/api/upgrade/checkupdatefive")
    Observable<HttpResult<Version>> checkNewVersion(@Query("channel") String channel, @Query("versionnum") String
            versionnum);


/***
 * 更新账号密码
 **/

    @POST("/api/loginapi/forget_pwd")
    @FormUrlEncoded
    Observable<HttpResult> forget(@Field("phone") String phone, @Field("new_pwd") String
            passWord, @Field("check_code") String checkCode);

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path, not
     * from the host root. The two resolve the same way only when the base URL's path is "/". The
     * body carries only the phone field.
     */
    @POST("api/loginapi/delUser")
    @FormUrlEncoded
    Observable<HttpResult> zhuxiao(@Field("phone") String phone);

    /***退出登陆***/
    @GET("/api/loginapi/logout")
    Observable<HttpResult<String>> quit();
    /***
     * 注册
     */

    @POST("/api/loginapi/register_change")
    @FormUrlEncoded
    Observable<HttpResult<UserId>> registNew(@Field("phone") String phone, @Field("check_code") String
            checkCode, @Field("passwd") String passwd, @Field("uname") String uname,@Field("type") String
                                                     type,@Field("tg_id") String tg_id,@Field("common_grade") String
                                                     common_grade);

    /**
     * Unlike registNew, sends umeng_channel and omits type, tg_id and common_grade. The UserId
     * result is unwrapped, so HTTP failures come through onError.
     */
    @POST("/api/loginapi/register_change_fast")
    @FormUrlEncoded
    Observable<HttpResult<UserId>> newRegist(@Field("phone") String phone, @Field("check_code") String
            checkCode, @Field("passwd") String passwd, @Field("uname") String uname,@Field("umeng_channel") String
                                                     umeng_channel);

    /**
     * Looks up by tc_phone and decodes a list payload. Subscribers need to handle a list of any
     * length, including zero.
     */
    @POST("/api/loginapi/getclass_change")
    @FormUrlEncoded
    Observable<HttpResult<List<TeacherClassNew>>> getClassNew(@Field("tc_phone") String tc_phone);


    /****
     * 快速登录
     * ****/

    @POST("/api/loginapi/fastLogin")
    @FormUrlEncoded
    Observable<Response<HttpResult<SignIn>>> fastLogin( @Field("phone") String phone, @Field("token") String token, @Field("umeng_channel") String umeng_channel);

    /**
     * Sends one token field and decodes PhoneBean. If token is null, Retrofit drops the only field
     * and the POST goes out with an empty form body.
     */
    @POST("/api/loginapi/jpushVerify")
    @FormUrlEncoded
    Observable<HttpResult<PhoneBean>> getPhone(@Field("token") String token);





    /***************************我的部分*****************************************************************/
    //发送建议
    @POST("/tapi/upgrade/sendAdvice")
    @FormUrlEncoded
    Observable<HttpResult> sendAdvice(@Field("client") String client, @Field("versioncode") String
            versioncode, @Field("clientype") String clientype, @Field("content") String content);

    //发送建议
    @POST("/tapi/upgrade/sendAdvice")
    @FormUrlEncoded
    Observable<HttpResult> sendAdviceImage(@Field("client") String client, @Field("versioncode") String
            versioncode, @Field("clientype") String clientype, @Field("content") String content, @Field
                                                   ("imgscon[]") String[] imgscon);


    //修改我的头像
    @POST("/api/center/updateUser")
    @FormUrlEncoded
    Observable<HttpResult> updateImg(@Field("u_headerimg") String url);

    //完善个人信息
    @POST("/api/center/updateInfo")
    @FormUrlEncoded
    Observable<HttpResult> updateSex(@Field("u_name") String name, @Field("u_sex") String sex);

    //完善个人描述
    @POST("/api/center/updateDesc")
    @FormUrlEncoded
    Observable<HttpResult> updateDesc(@Field("u_desc") String desc);

    //完善生日
    @POST("/api/center/updateBirthday")
    @FormUrlEncoded
    Observable<HttpResult> updateBirthtime(@Field("u_birthtime") String birthtime);

    //等级通道
    @GET("/api/center/myLevel")
    Observable<HttpResult<MyLevel>> getMyLevel();


    /**
     * Parallel to getMyLevel but on mylevel_new. Both replies are decoded into the same MyLevel
     * class, so that class has to fit both responses.
     */
    @GET("/api/center/mylevel_new")
    Observable<HttpResult<MyLevel>> getMyLevel_new();
    //等级介绍
    @GET("/api/center/explevel")
    Observable<HttpResult<Explevel>> explevel();

    /**
     * Counterpart of explevel on explevel_new, and it uses the same Explevel model, so that model
     * has to fit both responses.
     */
    @GET("/api/center/explevel_new")
    Observable<HttpResult<Explevel>> explevel_new();
    //一周课程
    @GET("/api/center/myKebiao")
    Observable<HttpResult<MySyllabus>> getSyllabus();

    //我的老师
    @GET("/api/center/myClass")
    Observable<HttpResult<MyClass>> getMyClass();

    //切换班级
    @GET("/api/center/changeClass")
    Observable<HttpResult<ChangeClass>> getChangeClass();

    //获取地址信息
    @POST("/api/center/getAddresInfo")
    @FormUrlEncoded
    Observable<HttpResult<AddresInfoS>> getAddresInfoS(@Field("userid") String userId, @Field("usertype") String usertype);

    /**
     * Same route and fields as getAddresInfoS. Only the declared result type differs, so the
     * method the caller picks decides whether the payload becomes AddresInfoT or AddresInfoS.
     */
    @POST("/api/center/getAddresInfo")
    @FormUrlEncoded
    Observable<HttpResult<AddresInfoT>> getAddresInfoT(@Field("userid") String userId, @Field("usertype") String usertype);

    /**
     * Takes no arguments, so nothing this method sends changes the reply. It returns the MyAddress
     * model.
     */
    @GET("/api/center/getAddress")
    Observable<HttpResult<MyAddress>> getAddresses();

    /**
     * Lives under /pay rather than /api. It is a GET with no parameters that decodes into
     * MouchCancel.
     */
    @GET("/pay/appalipay_unsign")
    Observable<HttpResult<MouchCancel>> appalipay_unsign();

    //修改手机号
    @POST("/api/center/updatePhone")
    @FormUrlEncoded
    Observable<HttpResult<ChangePhone>> updatePhone1(@Field("new_phone") String new_phone, @Field("send_num_") String send_num_);

    /**
     * Same route as updatePhone1 with two extra fields, skip and yes. Null fields are left out, so
     * calling this with skip and yes both null sends exactly the body updatePhone1 would send.
     */
    @POST("/api/center/updatePhone")
    @FormUrlEncoded
    Observable<HttpResult<ChangePhone>> updatePhone2(@Field("new_phone") String new_phone, @Field("send_num_") String
            send_num_, @Field("skip") String skip, @Field("yes") String yes);

    //修改密码
    @POST("/api/center/updatePwd")
    @FormUrlEncoded
    Observable<HttpResult> changePwd(@Field("new_pwd") String new_pwd, @Field("send_num") String new_phone);

    /*修改老师*/
    @POST("/api/center/sendApply")
    @FormUrlEncoded
    Observable<HttpResult> changeTeacher(@Field("tc_id") String tc_id, @Field("class_id") String class_id);


    /*修改老师年级*/

    @POST("/api/center/sendApplyTwo")
    @FormUrlEncoded
    Observable<HttpResult> changeClassOpen(@Field("commongrade") String commongrade, @Field("tc_id") String tc_id);

    /**
     * Posts teach_num and decodes the reply into TeacherInfo. A non-2xx status ends the stream
     * with an error.
     */
    @POST("/api/center/UpdateTeacher")
    @FormUrlEncoded
    Observable<HttpResult<TeacherInfo>> updateTeacher(@Field("teach_num") String teach_num);

    //我的轨迹内页
    @GET("/api/center/myTrajectory")
    Observable<HttpResult<MyLocus>> getMyLocus();

    //获取鲜花
    @GET("/api/center/myFlower")
    Observable<HttpResult<List<Flower>>> getFlowers();

    //小红花排名
    @GET("/api/center/flowerRank")
    Observable<HttpResult<Frank>> flowerRank();

    /**
     * Sends only a type field. The raw HttpResult declares no payload model.
     */
    @POST("/api/center/addFlower")
    @FormUrlEncoded
    Observable<HttpResult> addFlower(@Field("type") String type);

    //邀请
    @GET("/api/center/Invitation")
    Observable<HttpResult<InviteBean>> getInvite();

    /**
     * Sends one invite_id field. A null argument would leave the form body empty.
     */
    @POST("/api/center/inviteUse")
    @FormUrlEncoded
    Observable<HttpResult> inviteUse(@Field("invite_id") String invite_id);

    /**
     * Reads api/index/index into HomeChinese. getHomeNewChinese reads index_five into a different
     * model.
     */
    @GET("/api/index/index")
    Observable<HttpResult<HomeChinese>> getHomeChinese();

    //体验版
    @POST("/api/test/getVideo")
    @FormUrlEncoded
    Observable<HttpResult<PlayVideo>> getVideoUrl(@Field("vid") String vid);

    /**
     * A GET with no arguments that declares no payload type.
     */
    @GET("/api/test/cVideoNum")
    Observable<HttpResult> hasTryLook();

    /**
     * Sends vid as a URL-encoded query parameter, where getVideoUrl posts it as a form field to a
     * different route. Both decode into PlayVideo.
     */
    @GET("/api/video/test")
    Observable<HttpResult<PlayVideo>> getVideoUrl_CC(@Query("vid") String vid);

    /**
     * Posts a vid form field to the middletest route and decodes PlayVideo, as
     * getPlayParseVideo_CC does on its own route.
     */
    @POST("/api/middletest/PlayParseVideo")
    @FormUrlEncoded
    Observable<HttpResult<PlayVideo>> PlayParseVideo(@Field("vid") String vid);

    /**
     * validdates is an int, so Retrofit writes its decimal text into the query: 12 becomes
     * validdates=12. The String parameters are dropped from the query when null. returnurl is
     * percent-encoded, so a URL value stays one parameter.
     */
    @GET("/pay/topay")
    Observable<HttpResult<PayOrder>> getOrder(@Query("validdates") int validdates,@Query("payfr") String
            payfr, @Query("price") String price,@Query("returnurl") String returnurl);

    /**
     * Posts trade_no and declares a plain String payload. It is a separate request from getOrder,
     * so the caller chains the two itself.
     */
    @POST("/pay/checktrade")
    @FormUrlEncoded
    Observable<HttpResult<String>> checkOrder(@Field("trade_no") String trade_no);

    /**
     * A GET with no parameters whose payload is declared as a String.
     */
    @GET("/api/loginapi/check_user_uniq")
   Observable<HttpResult<String>> check_user();

    //删除别名
    @GET("/api/loginapi/delete_push_name")
    Observable<HttpResult<String>> deleteAlias();


    /**
     * Reads index_five into HomeChineseBean. checkInformation requests the same resource but
     * decodes it into another class.
     */
    @GET("/api/index/index_five")
    Observable<HttpResult<HomeChineseBean>> getHomeNewChinese();

    /**
     * Same resource as getHomeNewChinese, decoded into CheckInformationBean. The path has no
     * leading slash, so it is resolved against the base URL's path.
     */
    @GET("api/index/index_five")
    Observable<HttpResult<CheckInformationBean>> checkInformation();

    /**
     * A GET with no arguments that decodes into HomeMy.
     */
    @GET("/api/center/getMyMation")
    Observable<HttpResult<HomeMy>> getHomeMy();

    //我的成长（表扬）
    @GET("/api/teacher/proList")
    Observable<HttpResult<List<QuestionMessageList>>> proList(@Query("page")String page, @Query("msgclass")String msgclass);

    //问题提醒（问题）
    @GET("/api/teacher/noticeList")
    Observable<HttpResult<QuestionMessage>> noticeList();


    //删除问题消息
    @POST("/api/teacher/changeNoticeStatus")
    Observable<HttpResult> changeNoticeStatus(@Query("msid")String msid, @Query("msgclass")String msgclass, @Query("oper")String oper);

   //签到
    @GET("/api/center/getMySignInfo")
    Observable<HttpResult<MouchSign>> getMySignInfo();

    //列表
    @GET("api/index/wlist")
    Observable<HttpResult> getDetect(@Query("client_id")String client_id);

    /**
     * Reads helperInfo into NewFeedBackBean with no parameters.
     */
    @GET("/api/center/helperInfo")
   Observable<HttpResult<NewFeedBackBean>> getFeedBack();



   //我的奖品
    @GET("/api/shop/getSweepStakeLog")
    Observable<HttpResult<List<LuckyRecord>>> getLuckyRecordList();

    /**
     * A GET with no parameters that returns LuckyResult. Each subscription sends a new request, so
     * operators such as retry or a second subscriber repeat it.
     */
    @GET("/api/shop/sweepStake")
    Observable<HttpResult<LuckyResult>> lucky();


    //广告
    @POST("/api/appadver/getAdvertisement")
    @FormUrlEncoded
    Observable<HttpResult<List<AdvertisementNew>>> getAdvertisement(@Field("ap_site") String ap_site,@Field("ap_showuser") String ap_showuser);

    /**
     * Reads getSweepStake into Lucky. It is separate from lucky(), which calls sweepStake.
     */
    @GET("/api/shop/getSweepStake")
    Observable<HttpResult<Lucky>> getLuckyList();

    /**
     * Decodes a list of PayType. getNewPayPrice reads getpriceinfo_new into NewPayBean instead.
     */
    @GET("/api/hmwk/getpriceinfo")
    Observable<HttpResult<List<PayType>>> getPrice();

    /**
     * Sends eight separate string fields for grade, term, contact and address parts. Any field
     * passed as null is left out of the body.
     */
    @POST("/api/index/vipuser")
    @FormUrlEncoded
    Observable<HttpResult> commitVipUserInfo(@Field("vip_grade") String vip_grade, @Field("vip_term") String vip_term,
                                             @Field("vip_name") String vip_name, @Field("vip_phone") String vip_phone,
                                             @Field("vip_province") String vip_province, @Field("vip_city") String vip_city,
                                             @Field("vip_county") String vip_county, @Field("vip_address") String vip_address);

    /**
     * Shares vip_grade and vip_term with commitVipUserInfo but points to a stored address by
     * address_id and adds vip_trade_no, instead of sending the address parts.
     */
    @POST("/api/index/newAddress")
    @FormUrlEncoded
    Observable<HttpResult> commitNewVipUserInfo(@Field("vip_grade") String vip_grade, @Field("vip_term") String vip_term,
                                                @Field("address_id") String address_id, @Field("vip_trade_no") String vip_trade_no);

    //奖品首页
    @POST("/api/shop/shopData")
    @FormUrlEncoded
    Observable<HttpResult<PrizeInfo>> prizeHomeData(@Field("order") String order,@Field("vip_status") String
            vip_status);

    //兑换奖品
    @POST("/api/shop/creatOrder")
    @FormUrlEncoded
    Observable<HttpResult> exchange(@Field("commodity_id") String commodity_id,@Field("commodity_number") String
            commodity_number);

    //奖品详情
    @POST("/api/shop/commodityData")
    @FormUrlEncoded
    Observable<HttpResult<PrizeDetail>> getPrizeDetailInfo(@Field("commodity_id") String commodity_id);

    //兑换记录
    @GET("/api/shop/getExchangeLog")
    Observable<HttpResult<List<ExchangeRecord>>> exchangeRecord();

    //添加地址
    @POST("/api/shop/address")
    @FormUrlEncoded
    Observable<HttpResult>  addPrizeAddress(@Field("address_name") String address_name,@Field("address_phone")
    String address_phone,
                                            @Field("address_province") String address_province, @Field
                                                    ("address_city") String address_city,
                                            @Field("address_county") String address_county,@Field
                                                    ("address_street") String address_street,
                                                    @Field("sweepstakelog_id") String sweepstakelog_id);

    //生成订单
    @POST("/api/shop/creatOrder")
    @FormUrlEncoded
    Observable<HttpResult<String>>  creatOrder(@Field("commodity_id") String commodity_id,@Field
            ("commodity_number") String commodity_number,
                                             @Field("desc") String desc, @Field
                                                     ("address_id") String address_id);

    //默认地址
    @POST("/api/shop/getAddress")
    Observable<HttpResult<DefaultAddress>> getDefaultAddress();

    //订单详情
    @POST("/api/shop/getOrderDetail")
    @FormUrlEncoded
    Observable<HttpResult<ExchangeDetailBean>>  getOrderDetail(@Field("order_id") String order_id);

    /**
     * Checks hasNewsMes. hasMsg_new checks hasNewMessage, and both decode into HasMsg.
     */
    @GET("/api/index/hasNewsMes")
    Observable<HttpResult<HasMsg>> hasMsg();

    /**
     * Same HasMsg model as hasMsg, but on the hasNewMessage route.
     */
    @GET("/api/index/hasNewMessage")
    Observable<HttpResult<HasMsg>> hasMsg_new();

    /**
     * A GET with no arguments whose payload is decoded as Scheme.
     */
    @GET("/api/index/isactive")
    Observable<HttpResult<Scheme>> is18active();

    /**
     * The part name holds upfile"; filename="tongbuxue.jpg, so Retrofit writes
     * Content-Disposition: form-data; name="upfile"; filename="tongbuxue.jpg" and the part looks
     * like a file upload. Both parts are RequestBody objects, so each is sent with the media type
     * it was built with.
     */
    @Multipart
    @POST("/api/upload/uploadImg")
    Observable<HttpResult<ImageBean>> uploadimg(@Part("file_type") RequestBody file_type, @Part("upfile\"; " +
            "filename=\"tongbuxue.jpg\"") RequestBody file);

    /**
     * Identical route and parts to uploadimg. Only the declared result differs: the reply is
     * decoded into FeedImageBean rather than ImageBean.
     */
    @Multipart
    @POST("/api/upload/uploadImg")
    Observable<HttpResult<FeedImageBean>> sendLoadimg(@Part("file_type") RequestBody file_type, @Part("upfile\"; " +
            "filename=\"tongbuxue.jpg\"") RequestBody file);

    /**
     * Uses the same filename injection, with handwrite.png. imgkey is a String rather than a
     * RequestBody, so it passes through the Retrofit instance's request-body converter instead of
     * being sent as raw bytes.
     */
    @Multipart
    @POST("/api/upload/uploadstringimg")
    Observable<HttpResult<ImageBean>> uploadwrite(@Part("upfile\"; filename=\"handwrite.png\"") RequestBody file, @Part("imgkey") String imgkey);

    /**
     * A single upfile part labelled tongbuxue.mp3. Its content type comes from the RequestBody the
     * caller builds.
     */
    @Multipart
    @POST("/api/upload/upload_s")
    Observable<HttpResult<UpLoadMp3Result>> uploadmp3(@Part("upfile\"; filename=\"tongbuxue.mp3\"") RequestBody file);

    //hb登录
    @POST("/api/hb/get_user_info")
    @FormUrlEncoded
    Observable<HttpResult<HebeiUid>> getUserInfofromHebei(@Field("access_token") String acctoken, @Field("openid")
            String openid, @Field("fromapp") String fromapp);

    /**
     * Sends mobile, user_name, user_id, xxt_id, xxx_app_name, accesstoken, user_role and fromapp,
     * and decodes MultiRole. getUserInfofromYunnan sends the identical field set to the yunzw
     * route.
     */
    @POST("/api/sic/readtoken")
    @FormUrlEncoded
    Observable<HttpResult<MultiRole>> getUserInfofromSiChuan(@Field("mobile")String mobile, @Field("user_name")String userName,
                                                           @Field("user_id")String userId,@Field("xxt_id")String xxt_id
            ,@Field("xxx_app_name")String xxx_app_name,@Field("accesstoken")String accesstoken,
                                                             @Field("user_role")String user_role, @Field("fromapp") String fromapp);


    /**
     * Same eight fields and MultiRole result as getUserInfofromSiChuan, on a different route.
     */
    @POST("/api/yunzw/readtoken")
    @FormUrlEncoded
    Observable<HttpResult<MultiRole>> getUserInfofromYunnan(@Field("mobile")String mobile, @Field("user_name")String userName,
                                                           @Field("user_id")String userId,@Field("xxt_id")String xxt_id
            ,@Field("xxx_app_name")String xxx_app_name,@Field("accesstoken")String accesstoken,
                                                            @Field("user_role")String user_role, @Field("fromapp") String fromapp);








/*----------------------------听写---------------------------------*/

    //听写列表
    @POST("/V3S/write/index")
    @FormUrlEncoded
    Observable<HttpResult<DictationThree>> getDictationList(@Field("book_id")String bookid);

    //书本
    @GET("/api/materials/geteditions")
    Observable<HttpResult<Publish>> getEditions();

    //听写单元（单元、课时）
    @GET("/mapi/beikao/changebook")
    Observable<HttpResult<BookNew>> getChangeBook();

    /**
     * POSTs to the same path that getChangeBook reads with GET. s_type and g_type are ints written
     * as decimal text: position 0 and type 2 give s_type=0&g_type=2. The reply is decoded into
     * BookBean.
     */
    @POST("/mapi/beikao/changebook")
    @FormUrlEncoded
    Observable<HttpResult<BookBean>> changebook(@Field("e_id") String e_id, @Field("s_type") int position, @Field("g_type") int type, @Field("version") String version);

    //课本
    @GET("/api/materials/getMaterialInfo")
    Observable<HttpResult<BookInfo>> getBookInfo();
    //重新组装的课本
    @POST("/api/materials/changematerials_")
    @FormUrlEncoded
    Observable<HttpResult> changeBook(@Field("m_type") String type, @Field("m_class") String m_class, @Field("m_eid") String m_eid);

    /**
     * Sends one r_id field and declares no payload type.
     */
    @POST("/api/materials/listenIncr")
    @FormUrlEncoded
    Observable<HttpResult> increaseListenCount(@Field("r_id") String r_id);

    //点击单元的 课时名字
    @POST("/V3S/write/data")
    @FormUrlEncoded
    Observable<HttpResult<List<DictationWrite>>> getWriteData(@Field("customs_id") String customs_id);

    //提交答案
    @POST("/V3S/write/save")
    @FormUrlEncoded
    Observable<HttpResult> saveWrite(@Field("customs_id") String customs_id, @Field("answer") String answer, @Field("status") String status);

    //点击结果获取答案
    @POST("/V3S/write/result")
    @FormUrlEncoded
    Observable<HttpResult<DictationResult>> getWriteResult(@Field("customs_id") String customs_id);

    /**
     * Posts customs_id and decodes ShareUrlBean. It is the same key that getWriteData and
     * getWriteResult take.
     */
    @POST("/V3S/write/testimg")
    @FormUrlEncoded
    Observable<HttpResult<ShareUrlBean>> getShareUrl(@Field("customs_id") String customs_id);

    //点击生单获取提示的词
    @GET("/V3S/write/wrong_word")
    Observable<HttpResult<DictationWrong>> getWrongWord();

    //生单主页删除词
    @POST("/V3S/write/delete_word")
    @FormUrlEncoded
    Observable<HttpResult> deleteWord(@Field("write_id") String write_id, @Field("dictation_id") String dictation_id, @Field("wrong_id") String wrong_id);

    //清空重听
    @GET("/V3S/write/delete_wrong_all")
    Observable<HttpResult> cleanWrongWords();

    /**
     * The payload is declared as Object, so no model class is bound to the reply.
     */
    @GET("/api/cloudcorrect/cancelPower")
    Observable<HttpResult<Object>> getno();


    /**
     * A GET with no arguments that decodes into Readaloud.
     */
    @GET("/mapi/beikao/getLangduUnitList")
    Observable<HttpResult<Readaloud>> getLangduUnitList();

    /**
     * A GET with no arguments that decodes into Dictation.
     */
    @GET("/mapi/beikao/getReWritUnitList")
    Observable<HttpResult<Dictation>> getReWritUnitList();

    /**
     * The body is converted straight to a String, with no HttpResult envelope. Because it is
     * wrapped in Response, the caller gets the status and headers and receives non-2xx replies as
     * items.
     */
    @GET("/mapi/beikao/showWordsRes")
    Observable<Response<String>> showWordsRes(@Query("seid") String seid);
    //完成切换老师获取年级
    @GET("/api/center/getgradeclass")
    Observable<HttpResult<GradeInfo>> getGradeInfo();


    /*----------------------------------跟读----------------------------------------*/

    //课时列表
    @POST("/api/read/lists")
    @FormUrlEncoded
    Observable<HttpResult<LessonBean>> getLesson(@Field("m_id") String seId);

    /**
     * A GET with no parameters that decodes into FollowReadBean.
     */
    @GET("/api/read/lastSection")
    Observable<HttpResult<FollowReadBean>> getLastRead();

    //换一换
    @POST("/api/read/content")
    @FormUrlEncoded
    Observable<HttpResult<FollowRead>> getRead(@Field("se_id") String seId);

    /*---------------------------------------变更课本---------------------------------------------*/
    @GET("/api/read/material")
    Observable<HttpResult<List<ChangeClassBean>>> getClassChange();

    /**
     * Posts se_id and declares a String payload.
     */
    @POST("/api/read/number")
    @FormUrlEncoded
    Observable<HttpResult<String>> getChangeNumber(@Field("se_id")String se_id);
    /*--------------------------------------变更结束-------------------------------------------------*/

    //山东
    @GET("/api/sd/index")
    Observable<HttpResult<String>> getShandongrolelist(@Query("type")String type,
                                                       @Query("token")String token);


    /**
     * Posts the argument under the form field name vid, whatever the Java parameter is called.
     */
    @POST("/api/materials/getvideo")
    @FormUrlEncoded
    Observable<HttpResult<PlayVideo>> getVideo(@Field("vid") String seId);

    /**
     * vurl goes out as a query value that Retrofit percent-encodes, so a full URL containing ? or
     * & arrives as a single parameter.
     */
    @GET("/mapi/beikao/getPlayToken")
    Observable<HttpResult<PlayVideo>> getPlayToken(@Query("vurl") String vurl);

    /**
     * A GET with no arguments that decodes into CCKeyBean.
     */
    @GET("/api/video/key")
    Observable<HttpResult<CCKeyBean>> getCCKey();

    /**
     * Decodes a list of SelectClassBean from live/grade.
     */
    @GET("/api/live/grade")
    Observable<HttpResult<List<SelectClassBean>>> getSelectClass();


    /**
     * Posts ccid and type and declares a String payload.
     */
    @POST("/api/video/log")
    @FormUrlEncoded
    Observable<HttpResult<String>> setStatistics(@Field("ccid") String ccid, @Field("type") String type);


    /*-----------------------------视频讲解---------------------------------------*/

    @POST("/api/materials/getVideo_CC")
    @FormUrlEncoded
    Observable<HttpResult<PlayVideo>> getExplainVideo(@Field("vid") String vid);

    /**
     * Reads paper/recommend into EvaluationClassBean with no parameters.
     */
    @GET("/api/paper/recommend")
    Observable<HttpResult<EvaluationClassBean>> getEvaluation();
    /*-----------------------------讲解作业答案---------------------------------------*/

    @POST("/api/middletest/PlayParseVideo_CC")
    @FormUrlEncoded
    Observable<HttpResult<PlayVideo>> getPlayParseVideo_CC(@Field("vid") String vid);

    /**
     * Sends qrid as a query parameter. getWorkVideoUrl posts the same name as a form field to
     * another route.
     */
    @GET("/api/video/homework")
    Observable<HttpResult<PlayVideo>> getWorkVideoUrl_CC(@Query("qrid") String qrid);

    //拍作业
    @POST("/api/test/getQrVideo")
    @FormUrlEncoded
    Observable<HttpResult<PlayVideo>> getWorkVideoUrl(@Field("qrid") String qrid);

    //作业纠错视频
    @GET("/api/BigJob/questionWrongList")
    Observable<HttpResult<List<HomeworkWrong>>> questionWrongList();

    /**
     * Reads the V3S homework route into the same List<HomeworkWrong> element type that
     * questionWrongList uses.
     */
    @GET("/V3S/Homework/getWrongList")
    Observable<HttpResult<List<HomeworkWrong>>> questionWrongList3();
    //保存跟读的信息
    @POST("/api/bigJob/saveRead")
    @FormUrlEncoded
    Observable<HttpResult> saveRead(@Field("hwid") String hwid, @Field("r_contents") String r_contents);


    /**
     * Sends appToken and userType as query parameters and declares no payload type. getYunnanUid
     * sends the same pair to the ynlc route.
     */
    @GET("/api/gx/newCallback")
    Observable<HttpResult> getUid(@Query("appToken") String appToken, @Query("userType") String userType);

    /**
     * Posts whichone and auth and declares no payload type.
     */
    @POST("/api/activeapi/monster_incr")
    @FormUrlEncoded
    Observable<HttpResult> catchGuangxiMonster(@Field("whichone") String whichone, @Field("auth") String auth);


    /**
     * A POST with no body annotations, so Retrofit sends an empty request body. The cookie string
     * goes verbatim into a Cookie header, and Retrofit omits the header when it is null.
     */
    @POST("/api/hmwk/getuserhwstate")
    Observable<HttpResult<HomeWorkState>> getHomeWorkState(@Header("Cookie") String cookie);

    /**
     * Posts qtype and decodes HomeWorkRecord.
     */
    @POST("/api/hmwk/showlist")
    @FormUrlEncoded
    Observable<HttpResult<HomeWorkRecord>> getHomeworkList(@Field("qtype") String qtype);

    /**
     * Annotation order does not matter to Retrofit, so this is an ordinary form POST of seid.
     */
    @FormUrlEncoded
    @POST("/api/materials/gardeninfo")
    Observable<HttpResult<GardenInfo>> getGardeninfo(@Field("seid") String seId);

    /**
     * A GET with no arguments that decodes into ClassLessonBean.
     */
    @GET("/mapi/beikao/materilas")
    Observable<HttpResult<ClassLessonBean>> getClassLesson();

    /**
     * Sends token and userType as query parameters and decodes MultiRole.
     */
    @GET("/api/js/index")
    Observable<HttpResult<MultiRole>> getJiangSurolelist(@Query("token") String token, @Query("userType") String userType);

    //上传用户使用教材的版本
    @FormUrlEncoded
    @POST("api/tblx/changeMaterial")
    Observable<HttpResult> getPractiveSuccess(@Field("s_type") int position, @Field("g_type") int type);

    //获取练习册
    @GET("/api/tblx/lists")
    Observable<HttpResult<PracticeBean>> getPractive();

    //更换练习册后获取练习册的错题的接口
    @POST("/api/tblx/wrong")
    Observable<HttpResult<PracticeErrorBean>> getPracticeError();
    //寒假

    @GET("/api/tblx/holidaylist")
    Observable<HttpResult<PracticeBean>> getHolidayList();

    //单元测试

    @GET("/api/tblx/unittest")
    Observable<HttpResult<PracticeBean>> getUnitTest();

    /**
     * Same query pair as getUid, sent to the ynlc route, with no declared payload.
     */
    @GET("/api/ynlc/newcallback")
    Observable<HttpResult> getYunnanUid(@Query("appToken") String appToken, @Query("userType") String userType);

    //刷新完成的节数
    @FormUrlEncoded
    @POST("/api/tblx/testcompletion")
    Observable<HttpResult<TestCompletion>> getTestCompletion(@Field("seid") String seid);


    /**
     * Posts seid and decodes PlayToken. getPlayToken instead GETs with a vurl query and decodes
     * PlayVideo.
     */
    @FormUrlEncoded
    @POST("/mapi/beikao/playtoken")
    Observable<HttpResult<PlayToken>> getPlaytoken(@Field("seid") String seid);
    //成长 输出所有的成长帖子
    @FormUrlEncoded
    @POST("/api/center/myMessage")
    Observable<HttpResult<List<MyMessage>>> getMyMessage(@Field("p") String p, @Field
            ("type") String
            type,@Field("isread") String isread);
    /**
     * Same three fields and List<MyMessage> result as getMyMessage, on the myMessage_new route.
     */
    @FormUrlEncoded
    @POST("/api/center/myMessage_new")
    Observable<HttpResult<List<MyMessage>>> getMyMessage_new(@Field("p") String p, @Field
            ("type") String
            type,@Field("isread") String isread);

    /**
     * Posts only type and declares no payload.
     */
    @FormUrlEncoded
    @POST("/api/center/readAll")
    Observable<HttpResult> readAll( @Field
            ("type") String
                                            type);
    /**
     * Same single type field as readAll, on readAll_new.
     */
    @FormUrlEncoded
    @POST("/api/center/readAll_new")
    Observable<HttpResult> readAll_new( @Field
            ("type") String
                                                type);
    //成长 每条独立的信息获取
    @FormUrlEncoded
    @POST("/api/center/readMessage")
    Observable<HttpResult<MessageInfo>> getMsg(@Field("msid") String msid, @Field("type") String type);

    /**
     * Same msid and type fields as getMsg, on readMessage_new.
     */
    @FormUrlEncoded
    @POST("/api/center/readMessage_new")
    Observable<HttpResult<MessageInfo>> getMsg_new(@Field("msid") String msid, @Field("type") String type);

    /**
     * Same route as getMsg_new, with an extra muid field. A null muid is dropped, which makes the
     * request identical to getMsg_new.
     */
    @FormUrlEncoded
    @POST("/api/center/readMessage_new")
    Observable<HttpResult<MessageInfo>> getMsg_statement(@Field("msid") String msid, @Field("muid") String muid,@Field("type") String type);

    //成长 删除某一条信息
    @FormUrlEncoded
    @POST("/api/center/delSelfMes")
    Observable<HttpResult> delSelfMsg(@Field("msid") String msid, @Field
            ("delall") String
            delall);

    /**
     * Posts type, msid and delall to delSelfMes_new and declares no payload.
     */
    @FormUrlEncoded
    @POST("/api/center/delSelfMes_new")
    Observable<HttpResult> delMsg_new(@Field("type") String type, @Field
            ("msid") String
                                                      msid, @Field
                                              ("delall") String
                                              delall);

    /**
     * Same route and fields as delMsg_new plus muid. If muid is null, the two methods send the
     * same body.
     */
    @FormUrlEncoded
    @POST("/api/center/delSelfMes_new")
    Observable<HttpResult> delMsg_statement(@Field("type") String type, @Field
            ("msid") String
                                                      msid, @Field
                                                  ("delall") String
                                                  delall,@Field
                                                  ("muid") String muid);

    //成长 删除某一条系统信息
    @FormUrlEncoded
    @POST("/api/center/delSysmes")
    Observable<HttpResult> delSysMsg(@Field("msid") String msid, @Field
            ("delall") String
            delall);

    /**
     * A GET with no arguments that declares no payload.
     */
    @GET("/api/index/vipalert")
    Observable<HttpResult> setVip();

    /**
     * A GET with no arguments that decodes into CanalertBean.
     */
    @GET("/api/index/canalert")
    Observable<HttpResult<CanalertBean>> canalert();


    /**
     * A GET with no arguments and no payload model. The request is sent only when the Observable
     * is subscribed.
     */
    @GET("/api/Weekly/addOnlineDate")
    Observable<HttpResult> addOnlineDate();

    //记录用户行为
    @FormUrlEncoded
    @POST("/api/UserBehavior/info")
    Observable<HttpResult> addPath(@Field("type") String type, @Field("type_data") String type_data);
    //签到的金果

    @GET("/api/goldfruit/getMyNumber")
    Observable<HttpResult<HomeGoldNum>> getMyNumber();
    //活动的集合
    @FormUrlEncoded
    @POST("/api/activity/getActivities")
    Observable<HttpResult<List<SchemeList>>> getActivities(@Field("p")int p);

    /**
     * p_id is sent as a String, while getActivities sends its p field as an int.
     */
    @FormUrlEncoded
    @POST("/api/activity/getActivityDetail")
    Observable<HttpResult<SchemeInfo>> getActivityDetail(@Field("p_id")String p);
    /*-------------------------------新增的积分规则----------------------------------------------------*/

    @GET("/api/center/myClock")
    Observable<HttpResult<MyPunch>> getMyPunch();

    //积分规则
    @FormUrlEncoded
    @POST("/api/center/myScore")
    Observable<HttpResult<MyPerformance>> getMyPerformance(@Field("page") int page);

    //积分规则
    @FormUrlEncoded
    @POST("/api/center/myScore_new")
    Observable<HttpResult<MyPerformanceNew>> getMyPerformancenew(@Field("page") int page);


    //积分规则
    @FormUrlEncoded
    @POST("/api/center/myScore_san")
    Observable<HttpResult<MyPerformanceNew>> getMyPerformance3(@Field("page") int page);
    /**
     * A GET with no arguments that decodes into HomeFlower.
     */
    @GET("/api/center/flowercount")
    Observable<HttpResult<HomeFlower>> homeFlower();
    //全部充值
    @GET("/api/center/vipCenter")
    Observable<HttpResult<TotalPayBean>> getTotalPay();

    /**
     * The page int is written as decimal text, e.g. 1 becomes page=1. The reply is decoded into
     * PrivilegeRecordBean.
     */
    @FormUrlEncoded
    @POST("/api/center/aiHistory")
    Observable<HttpResult<PrivilegeRecordBean>> getPrivilegeRecord(@Field("page") int page);
    //vip充值记录
    @FormUrlEncoded
    @POST("/api/center/vipHistory")
    Observable<HttpResult<List<VipRecordBean>>> getVipRecord(@Field("page") int page);
    //金果分享图片
    @GET("/api/center/shareImage")
    Observable<HttpResult<GoldShareImg>> getShareImgUrl();

    /**
     * Posts type and uid and decodes MultiRole.
     */
    @FormUrlEncoded
    @POST("/api/gx/getrolelist")
    Observable<HttpResult<MultiRole>> getrolelist(@Field("type") String type, @Field("uid") String uid);

    /**
     * Sends token as a query parameter and decodes MultiRole.
     */
    @GET("/mapi/gsu/checkauth")
    Observable<HttpResult<MultiRole>> getGansurolelist(@Query("token") String token);

    /**
     * Retrofit sends the path exactly as written, including the capital letter in Tapi. type and
     * id are form fields.
     */
    @FormUrlEncoded
    @POST("/Tapi/WeeklyTeacherLog/getShareInfo")
    Observable<HttpResult<LeandingBean>> getLeaning(@Field("type")String type, @Field("id")String id);


    /**
     * A GET with no parameters that decodes into NewPayBean.
     */
    @GET("/api/hmwk/getpriceinfo_new")
    Observable<HttpResult<NewPayBean>> getNewPayPrice();


    /**
     * Posts the argument under the field name paper_id and decodes CheckPaperBean.
     */
    @FormUrlEncoded
    @POST("/api/paper/checkVip")
    Observable<HttpResult<CheckPaperBean>> checkPaper(@Field("paper_id") String paperId);


    /**
     * Sends uid as a query parameter to TcheckAuth and decodes MultiRole. getGansurolelist sends a
     * token to checkauth instead.
     */
    @GET("/mapi/gsu/TcheckAuth")
    Observable<HttpResult<MultiRole>> ganSuLogin(@Query ("uid") String uid);

}
