/*
 * Declares the Retrofit service for the question-and-answer feature. Each method maps one HTTP
 * endpoint to an RxJava 1 Observable that emits the server's HttpResult envelope, typed with the
 * payload class the screen expects. Nothing is sent until a caller subscribes, and the interface
 * holds no state. Multi-step flows, such as ordering gold fruit and then checking the trade, or
 * uploading a file and then posting its result, are ordered by callers. Every path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries.
 */
package com.belvitro.questions.api;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.questions.answer.AnswerQuestion;
import com.belvitro.questions.answer.UpLoadMp3Result;
import com.belvitro.questions.apply.check.CheckTeacher;
import com.belvitro.questions.askquestion.AskResult;
import com.belvitro.questions.askquestion.teacherlist.TeacherList;
import com.belvitro.questions.askquestion.teacherlist.teacherinfo.TeacherInfo;
import com.belvitro.questions.center.TeacherCenter;
import com.belvitro.questions.info.QuestionsInfo;
import com.belvitro.questions.info.comment.CommentInfo;
import com.belvitro.questions.main.QuestionsHome;
import com.belvitro.questions.myask.MyAsk;
import com.belvitro.questions.paygold.PayGold;
import com.belvitro.questions.paygold.PayGoldOrder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface IQuestionsApi {

    /**
     * Sends the arguments as a form-urlencoded POST body. Retrofit skips any field whose value is
     * null, so an optional value such as teacher_id can be passed as null to leave it out.
     */
    @FormUrlEncoded
    @POST("/api/problem/addProblemInfo")
    Observable<HttpResult<AskResult>> addProblemInfo(@Field("title") String question_title, @Field("content_text") String question_content, @Field("is_side_cost") String side,
                                         @Field("is_teacher") String is_teacher, @Field("teacher_id") String teacher_id, @Field("actual_money") String actual_money);//提问

    @GET("/api/teacher/getProblem")//教师接题接口
    Observable<HttpResult<AnswerQuestion>> getProblem(@Query("pr_id")String pr_id);

    /**
     * Unlike the other methods, the envelope is wrapped in Response. The subscriber therefore also
     * sees the HTTP status code and headers, and a non-2xx reply arrives as a value instead of an
     * error.
     */
    @GET("/api/teacher/getReward")
    Observable<Response<HttpResult<ArrayList<String>>>> getReward();

    /**
     * Uses the raw HttpResult with no payload type, so callers can read only the envelope's own
     * fields; the same holds for every other method declared this way.
     */
    @GET("/api/teacher/appreciateTeacher") //老师打赏
    Observable<HttpResult> appreciateTeacher(@Query("pr_id")String pr_id,@Query("reward")String reward);


    @GET("/api/problem/changTecStatus")//改变老师接题状态
    Observable<HttpResult> changTecStatus();
    @FormUrlEncoded
    @POST("/api/problem/problemDetail")//问题详情
    Observable<HttpResult<QuestionsInfo>> getQuestionInfo(@Field("id") String q_id,@Field("order_time") String order_time,@Field("teacher_problem") String teacher_problem);
    @GET("/api/teacher/shareadd")//分享成功
    Observable<HttpResult> shareadd(@Query("pr_id")String pr_id);



    @FormUrlEncoded
    @POST("/api/problem/publicProblemComment") //问题回复
    Observable<HttpResult> publicProblemComment(@Field("problem_id")String problem_id, @Field("content_text")String content_text,@Field("comment_id")String comment_id,@Field("commentary_img")String commentary_img
            ,@Field("commentary_img_size")String commentary_img_size,@Field("p_id")String p_id);


    @FormUrlEncoded
    @POST("/api/problem/sonCommentInfo")//获取评论详情接口
    Observable<HttpResult<CommentInfo>> getCommentInfo(@Field("comment_id") String comment_id);

    @FormUrlEncoded
    @POST("/api/problem/publicAppreciate") //点赞
    Observable<HttpResult> publicAppreciate(@Field("id")String id, @Field("is_problem") String is_problem, @Field("is_appreciate")String is_appreciate);

    @FormUrlEncoded
    @POST("/api/problem/updateCollectionInfo") //收藏
    Observable<HttpResult> updateCollectionInfo(@Field("problem_id")String id, @Field("is_collection") String is_collection);
    @GET("/api/teacher/teacherlist")
    Observable<HttpResult<List<TeacherList>>> teacherlist(@Query("grade")String grade);
    @GET("/api/teacher/status")//教师状态
    Observable<HttpResult<CheckTeacher>> getApplyStatus();

    @FormUrlEncoded
    @POST("/api/teacher/apply")//申请名师提交
    Observable<HttpResult> applyTeacher(@Field("teacher_name")String teacher_name,@Field("sex")String sex,@Field("province_id")String province_id,@Field("city_id")String city_id,
                                        @Field("county_id")String county_id,@Field("grade")String grade,@Field("describe")String describe,@Field("picture")String picture);//申请名师

    @GET("/api/teacher/teacherdetail")
    Observable<HttpResult<TeacherInfo>> teacherdetail(@Query("teacher_id")String teacher_id);//名师答疑界面
    /**
     * The page number is passed as a string query parameter, like every numeric argument in this
     * interface, so callers format numbers themselves.
     */
    @GET("/api/problem/problemIndexInfo")
    Observable<HttpResult<List<QuestionsHome>>> getQuestionsHome(@Query("page")String page, @Query("grade")String grade, @Query("order_time")String order_time);//问题查询
    @GET("/api/problem/myQuestionsInfo")
    Observable<HttpResult<List<MyAsk>>> myQuestionsInfo(@Query("page")String page);//我的提问列表
    @GET("/api/teacher/teachercenter")
    Observable<HttpResult<List<TeacherCenter>>> teachercenter(@Query("oper")String oper);//我的教师界面
    @GET("/api/problem/applePayment") //付费
    Observable<HttpResult> consumption(@Query("problem_id")String problem_id,@Query("pay")String pay);

    @GET("/api/problem/editReportInfo") //报告问题
    Observable<HttpResult> reportQuestionError(@Query("pr_id")String problem_id,@Query("is_report")String pay);

    /**
     * Any audio is carried here only as string form fields (teacher_audio and its time), not as a
     * file part.
     */
    @FormUrlEncoded
    @POST("/api/teacher/teanswer")//老师回答问题
    Observable<HttpResult> teanswer(@Field("teacher_text")String teacher_text,@Field("teacher_audio")String teacher_audio,@Field("is_charge")String is_charge,@Field("pr_id")String pr_id,@Field("teacher_audio_time")String teacher_audio_time );
    @FormUrlEncoded
    @POST("/api/center/updateUser")//更新头像
    Observable<HttpResult> updateImg(@Field("u_headerimg")String u_headerimg);
    @GET("/api/goldfruit/getBuyTypes")//获取金果购买套餐
    Observable<HttpResult<List<PayGold>>> getBuyTypes();

    @FormUrlEncoded
    @POST("/api/video/log")//视频统计
    Observable<HttpResult<String>> setStatistics(@Field("ccid") String ccid, @Field("type") String type);

    /**
     * Requests a gold-fruit payment order under the home pay path instead of the api path;
     * checktradeGoldFruit below posts a trade_no under the same prefix to verify a payment.
     */
    @GET("/home/pay/topay_goldfruit")//金果支付
    Observable<HttpResult<PayGoldOrder>> topay_goldfruit(@Query("price")String price, @Query("payfr")String payfr, @Query("asc_id")String asc_id);

    @FormUrlEncoded
    @POST("/home/pay/checktradeGoldFruit")//验证支付
    Observable<HttpResult> checktradeGoldFruit(@Field("trade_no")String trade_no);
    //文件上传
    @Multipart
    @POST("/api/upload/uploadstringimg")
    Observable<HttpResult<ImageBean>> uploadImg(@Part("upfile\"; filename=\"handwrite.png\"")
                                                        RequestBody params, @Part("imgkey") String imgkey);
    /**
     * The part name contains escaped quotes, so Retrofit writes a Content-Disposition with name
     * upfile plus a fixed filename; this is how these multipart methods attach a file name to a
     * raw RequestBody. The method above does the same with a PNG name, and this one with a JPG
     * name while sending file_type as a separate part.
     */
    @Multipart
    @POST("/api/upload/uploadImg")
    Observable<HttpResult<ImageBean>> uploadimg(@Part("file_type") RequestBody number,
                                                @Part("upfile\"; filename=\"tongbuxue.jpg\"")
                                                        RequestBody contentDescription);

    /**
     * Uploads audio the same way, under a fixed MP3 file name in a single upfile part, and returns
     * UpLoadMp3Result instead of ImageBean.
     */
    @Multipart
    @POST("/api/upload/upload_s")
    Observable<HttpResult<UpLoadMp3Result>> uploadmp3(@Part("upfile\"; filename=\"tongbuxue.mp3\"")
                                                                RequestBody params);




}
