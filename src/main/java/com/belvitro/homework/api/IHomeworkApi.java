/*
 * Declares the homework app's server endpoints for Retrofit, which turns each abstract method into
 * one HTTP call. Annotation values give the verb and path, @Field parameters become url-encoded
 * form fields, and @Part parameters become multipart parts. The reply is converted by the Retrofit
 * instance's converter into HttpResult, typed with a payload model where one is given, and is
 * emitted by the returned RxJava Observable. The interface keeps no state; calls are related only
 * through identifiers the caller passes between them, such as paper_id, se_id, hwkey and thid.
 */
package com.belvitro.homework.api;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.homework.dodo.HomeWork;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.entity.BookEdition;
import com.belvitro.homework.examination.fragment.LessonsBean;
import com.belvitro.homework.examination.fragment.TagsBean;
import com.belvitro.homework.examination.fragment.UnitBean;
import com.belvitro.homework.examination.handpick.HandpickListBean;
import com.belvitro.homework.examination.handpick.HandpickTagBean;
import com.belvitro.homework.examination.handpick.handpickdetail.HandPickDetailBean;
import com.belvitro.homework.homeworkbig.HomeWorkBig;
import com.belvitro.homework.homeworkbig.follow.FollowReadThree;
import com.belvitro.homework.homeworkbig.follow.UpLoadMp3Result;
import com.belvitro.homework.homeworkbig.otherwork.OtherWork;
import com.belvitro.homework.test.afterclass.TestCataGory;
import com.belvitro.homework.testjunior.TestErrorRecord;
import com.belvitro.homework.testjunior.TestJunior;
import com.belvitro.homework.testjunior.testjuniorerror.TestJuniorError;
import com.belvitro.homework.testjunior.testjuniorerrorinfo.TestJuniorErrorInfo;
import com.belvitro.homework.testjunior.testjuniorresult.TestJuniorResult;
import com.belvitro.homework.testlist.TestListBean;
import com.belvitro.homework.testlist.testresult.PdfName;
import com.belvitro.homework.testlist.testresult.TestResultBean;
import com.belvitro.homework.work.HomeWork3;
import com.belvitro.homework.work.photo.PhotoWork;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.result.WorkResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface IHomeworkApi {
    /**
     * 获取试卷列表
     */
    @POST("/api/paper/lists")
    Observable<HttpResult<List<TestListBean>>> getPaperList();


    /**
     * 获取试卷详情题目
     *
     * @param paper_id 试卷id
     */
    @FormUrlEncoded
    @POST("/api/paper/content")
    Observable<HttpResult<PrimaryWork>> getExamination(@Field("paper_id") String paper_id);

    /**
     * 获取试卷详情
     *
     * @param paper_id 试卷id
     */
    @FormUrlEncoded
    @POST("/api/paper/content")
    Observable<HttpResult<PrimaryWork>> getPaperDetail(@Field("paper_id") String paper_id);


    /**
     * 口算提交接口
     *
     * @param mClass 班级
     * @param mType  教材id
     */
    @FormUrlEncoded
    @POST("/api/paper/check")
    Observable<HttpResult<PrimaryWork>> getEvaluation(@Field("m_class") String mClass, @Field("m_type") String mType);

    /**
     *  试卷保存，交卷及 提交试券后保存自主分析数据
     * @param isdone 是否提交 1是提交
     * @param uanswer  数据
     * @param paperId  试卷id
     * @param page  页码
     * @param is_recommond  自主分析传2 其他传1
     */

    @FormUrlEncoded
    @POST("/api/paper/save")
    Observable<HttpResult<String>> savePaper(@Field("isdone") String isdone,
                                             @Field("uanswer") String uanswer,
                                             @Field("paper_id") String paperId,
                                             @Field("page") String page,
                                             @Field("is_recommond") String is_recommond);

    /**
     * Loads the questions for one se_id into a PrimaryWork, the same model that the paper and V3S
     * homework content calls return. The /api/tblx group shares the se_id key: getExercisesResult
     * and getExercisesReform take the same value, saveExercises stores answers against it, and
     * getPracticeError sends its thid parameter under se_id as well, together with qid.
     */
    @FormUrlEncoded
    @POST("/api/tblx/contents")
    Observable<HttpResult<PrimaryWork>> getExercisesContents(@Field("se_id") String se_id);

    /**
     * 练习册结果排序
     *
     * @param se_id
     */

    @FormUrlEncoded
    @POST("/api/tblx/sort")
    Observable<HttpResult<WorkResult>> getExercisesResult(@Field("se_id") String se_id);


    /**
     * 练习册结果变式提交接口
     *
     * @param se_id
     */

    @FormUrlEncoded
    @POST("/api/tblx/remake")
    Observable<HttpResult> getExercisesReform(@Field("se_id") String se_id);


    /**
     * 口算模块  提交成绩
     *
     * @param isdone     是否提交0:没做完  1 做完
     * @param qnum       错题id
     * @param rnum       正确题数
     * @param answer     答案
     * @param se_id      口算id
     * @param rpercent   正确率
     * @param uploadpath 数据
     * @param page       页码
     */
    @FormUrlEncoded
    @POST("/api/tblx/save")
    Observable<HttpResult> saveExercises(@Field("isdone") String isdone,
                                         @Field("qnum") String qnum,
                                         @Field("rnum") String rnum,
                                         @Field("answer") String answer,
                                         @Field("se_id") String se_id,
                                         @Field("rpercent") String rpercent,
                                         @Field("imgurl") String uploadpath,
                                         @Field("page") String page);

    /**
     * 获取试卷结果
     *
     * @param paper_id
     */
    @FormUrlEncoded
    @POST("/api/paper/result")
    Observable<HttpResult<TestResultBean>> getPaperResult(@Field("paper_id") String paper_id);


    /**
     * 获取标签
     */
    @POST("/api/paper/tag")
    Observable<HttpResult<TagsBean>> getTag();
    /**
     * 获取书籍版本
     *
     * @param m_classname
     */
    @FormUrlEncoded
    @POST("/api/test/textbookedition")
    Observable<HttpResult<List<BookEdition>>> getBookEdition(@Field("m_classname") String m_classname, @Field("m_typename") String m_typename);

    /**
     * 获取单元
     *
     * @param m_type
     * @param m_class
     */
    @FormUrlEncoded
    @POST("/api/paper/unit")
    Observable<HttpResult<List<UnitBean>>> getUnit(@Field("m_type") String m_type, @Field("m_class") String m_class);

    /**
     * 获取细目
     *
     * @param un_id
     */
    @FormUrlEncoded
    @POST("/api/paper/section")
    Observable<HttpResult<List<LessonsBean>>> getLessons(@Field("un_id") String un_id);


    /**
     * 根据条件搜索试题
     *
     * @param where 条件
     */
    @FormUrlEncoded
    @POST("/api/paper/search")
    Observable<HttpResult<PrimaryWork>> searchtag(@Field("where") String where);

    /**
     * 根据试卷id搜索试题
     *
     * @param paper_id 试卷id
     */
    @FormUrlEncoded
    @POST("/api/paper/search")
    Observable<HttpResult<PrimaryWork>> searchPaper(@Field("paper_id") String paper_id);


    /**
     * 获取作业列表
     *
     * @param page 页数
     */

    @FormUrlEncoded
    @POST("/api/nhw/hwlist")
    Observable<HttpResult<List<HomeWork3>>> getHomeworkNewLists(@Field("page") int page, @Field("month") String month);


    /**
     * 获取新版的大作业
     *
     * @param hwkey
     */
    @FormUrlEncoded
    @POST("/api/bigJob/jobData")
    Observable<HttpResult<HomeWorkBig>> getJobData(@Field("hwkey") String hwkey);


    /**
     * 获取快捷答题信息
     */

    @GET("/api/nhw/qrsavehw")
    Observable<HttpResult<PhotoWork>> getWorkInfoUnLine();

    /**
     * 作业提交接口
     *
     * @param hwid       作业id
     * @param status     是否提交
     * @param seconds    时间
     * @param rpercent   正确率
     * @param rnum       答对题数
     * @param total      总题数
     * @param answer     做题答案
     * @param lastqunum  错题id
     */
    @FormUrlEncoded
    @POST("/api/hmwk/putuserhomewk")
    Observable<HttpResult<List<HomeWork.RankinfoBean>>> commitHomework(@Field("hwid") int hwid,
                                                                       @Field("status") String status,
                                                                       @Field("seconds") String seconds,
                                                                       @Field("rpercent") int rpercent,
                                                                       @Field("rnum") int rnum,
                                                                       @Field("total") int total,
                                                                       @Field("answer") String answer,
                                                                       @Field("lastqnum") String lastqunum);

    /**
     * 获取作业结果
     *
     * @param thid
     */
    @FormUrlEncoded
    @POST("/api/nhw/hwsort")
    Observable<HttpResult<WorkResult>> getWorkResult(@Field("thid") String thid);

    /**
     * 根据细目获取真实题目
     *
     * @param seid 细目id
     */
    @FormUrlEncoded
    @POST("/api/test/newQuestion")
    Observable<HttpResult<TestQuestion>> getNewTestQuestion(@Field("se_id") int seid);

    /**
     * 检测毕业考试状况老版
     */
    @POST("/api/test/index")
    Observable<HttpResult<TestCataGory>> getTestCatagory();

    /**
     * 测试列表进入试卷
     */
    @FormUrlEncoded
    @POST("/api/middletest/getTestDetail")
    Observable<HttpResult<TestJunior>> getTestDetail(@Field("se_id") String testId);

    /**
     * 假设每次保存试卷的时候设置一下自己的答案
     */
    @FormUrlEncoded
    @POST("/api/test/testsave")
    Observable<HttpResult<String>> commitTest(@Field("us_seid") String seid, @Field("us_time") String time,
                                              @Field("us_answer") String us_answer, @Field("us_status") String status,
                                              @Field("lastqnum") String lastqnum);


    /**
     * 获取错题列表
     */
    @POST("/api/test/wrongdir")
    Observable<HttpResult<TestErrorRecord>> getErrorList();

    /**
     * 清空错题
     *
     * @param wrid 错题记录id
     * @param qid  题目id
     */
    @FormUrlEncoded
    @POST("/api/test/delwrong")
    Observable<HttpResult<String>> clearError(@Field("wrid") int wrid, @Field("qid") String qid);


    /**
     * 新版错题列表请求
     */
    @FormUrlEncoded
    @POST("/api/test/newWrongQuestion")
    Observable<HttpResult<TestQuestion>> getNewTestErrorList(@Field("wr_id") String wr_id);

    /**
     * 获取新版的错题变式
     * @param wr_id
     */
    @FormUrlEncoded
    @POST("/api/test/newWrongRemake")
    Observable<HttpResult<TestQuestion>> getNewTestError(@Field("wr_id") String wr_id,@Field("qs_id")String qs_id);

    /**
     * 毕业考试错题报告数据
     */
    @POST("/api/middletest/errorSet")
    Observable<HttpResult<TestJuniorError>> getErrorSet();

    /**
     * 毕业考试错题详情
     */
    @FormUrlEncoded
    @POST("/api/middletest/errorSetLook")
    Observable<HttpResult<TestJuniorErrorInfo>> errorSetLook(@Field("mwr_id") String mwr_id);

    /**
     * 毕业考试错题练习
     */
    @FormUrlEncoded
    @POST("/api/middletest/errorParse")
    Observable<HttpResult<List<TestJuniorResult.QuestionsBean>>> errorParse(@Field("mwr_id") String mwr_id, @Field("type") String type);

    /**
     *再做一遍
     */
    @FormUrlEncoded
    @POST("/api/middletest/redoErrorQuestion")
    Observable<HttpResult<List<TestJunior.QuestionBean>>>  redoErrorQuestion(@Field("questionsid") String questionsid, @Field("mwr_id") String mwr_id);


    /**
     * 毕业考试结果接口
     * @param se_id
     */
    @FormUrlEncoded
    @POST("/api/middletest/middleTestResult")
    Observable<HttpResult<TestJuniorResult>> middleTestResult(@Field("se_id") String se_id);

    /**
     * 毕业考试错题清空题目
     * @param question_id 错题id
     * @param mwr_id 错题记录id
     */

    @FormUrlEncoded
    @POST("/api/middletest/clearErrQuestion")
    Observable<HttpResult> clearErrQuestion(@Field("question_id") String question_id,@Field("mwr_id") String mwr_id);

    /**
     * 交卷提交
     * @param musSeid 测试id
     * @param mus_answer 学生答案
     * @param mus_status 1完成 0未完成
     * @param mus_time 时间
     * @param mus_lastqunum 错题
     */
    @FormUrlEncoded
    @POST("/api/middletest/submitMiddleTest")
    Observable<HttpResult> submitMiddleTest(@Field("mus_seid") String musSeid, @Field("mus_answer") String mus_answer,
                                            @Field("mus_status") String mus_status, @Field("mus_time") String mus_time,
                                            @Field("mus_lastqunum") String mus_lastqunum);



    /***
     * 清空老版资源作业错题
     * @param wid
     */
    @FormUrlEncoded
    @POST("/api/BigJob/deleteWrongQuestion")
    Observable<HttpResult> deleteWrongQuestion(@Field("wid") String wid);

    /**
     * 新版获取错题变式
     *
     * @param thid
     * @param qid
     */
    @FormUrlEncoded
    @POST("/V3S/Homework/getQuestion")
    Observable<HttpResult<PrimaryWork>> getWrongWork3(@Field("thid") String thid, @Field("qid") String qid);

    /**
     * 清空新版资源作业错题
     *
     * @param wid
     */
    @FormUrlEncoded
    @POST("/V3S/Homework/deleteWrongQuestion")
    Observable<HttpResult> deleteWrongQuestion3(@Field("wid") String wid);

    /**
     * 获取老版大型作业题目
     *
     * @param hwkey
     */
    @FormUrlEncoded
    @POST("/api/BigJob/other")
    Observable<HttpResult<OtherWork>> getOtherWork(@Field("hwid") String hwkey);

    /**
     * 获取知识点探究大型作业题目
     *
     * @param seid   细目id
     * @param hwid   作业id
     * @param module
     */

    @FormUrlEncoded
    @POST("/api/BigJob/preview")
    Observable<HttpResult> preview(@Field("seid") String seid, @Field("module") String module, @Field("hwid") String hwid);


    /**
     * 上传图片
     *
     * @param type 类型
     * @param file 文件
     */

    @Multipart
    @POST("/api/upload/uploadImg")
    Observable<HttpResult<ImageBean>> uploadimg(@Part("file_type") RequestBody type,
                                                @Part("upfile\"; filename=\"tongbuxue.jpg\"") RequestBody file);

    /**
     * 上传手写
     *
     * @param file
     * @param str
     */
    @Multipart
    @POST("/api/upload/uploadstringimg")
    Observable<HttpResult<ImageBean>> uploadwrite(@Part("upfile\"; filename=\"handwrite.png\"") RequestBody file,
                                                  @Part("imgkey") String str);

    /**
     * 上传音乐
     *
     * @param file
     */
    @Multipart
    @POST("/api/upload/upload_s")
    Observable<HttpResult<UpLoadMp3Result>> uploadmp3(@Part("upfile\"; filename=\"tongbuxue.mp3\"") RequestBody file
    );


    /**
     * 语音识别
     *
     * @param qsid 题目id
     */
    @FormUrlEncoded
    @POST("/api/materials/recgword")
    Observable<HttpResult<List<String>>> getRecgword(@Field("data") String qsid);

    /**
     * 获取试券码数量
     */

    @GET("/api/paper/number")
    Observable<HttpResult<String>> getVipNumber();

    /**
     * 获取试卷标签
     */

    @FormUrlEncoded
    @POST("/api/paper/getPaperTag")
    Observable<HttpResult<List<TagsBean.TagBean>>> getTags(@Field("paper_id") String paper_id);

    /**
     * 捡漏跳转检测
     *
     * @param paper_id
     */
    @FormUrlEncoded
    @POST("/api/paper/jumpcheck")
    Observable<HttpResult> setJumpCheck(@Field("paper_id") String paper_id);

    /**
     * 捡漏任务列表
     *
     * @param user true:我的  false:首页
     */
    @FormUrlEncoded
    @POST("/api/paper/completeList")
    Observable<HttpResult<HandpickListBean>> setMyHandpickList(@Field("user") Boolean user);

    /**
     * 捡漏规则Tag
     */
    @GET("/api/paper/completeTagList")
    Observable<HttpResult<HandpickTagBean>> searchHandpicktag();

    /**
     * 捡漏任务筛选列表
     *
     * @param tag 筛选条件
     */
    @FormUrlEncoded
    @POST("/api/paper/completeList")
    Observable<HttpResult<HandpickListBean>> setHandpickList(@Field("tag") String tag);

    /**
     * 捡漏任务详情
     *
     * @param completeId 任务id
     */
    @FormUrlEncoded
    @POST("/api/paper/completeDetail")
    Observable<HttpResult<HandPickDetailBean>> setHandpickDetail(@Field("complete_id") String completeId);

    /**
     * 捡漏任务下载
     *
     * @param completeId 任务id
     */
    @FormUrlEncoded
    @POST("/api/paper/completeDown")
    Observable<HttpResult> setCompleteDown(@Field("complete_id") String completeId);

    /**
     * 捡漏任务删除（上移我下载的）
     *
     * @param completeId 任务id
     */
    @FormUrlEncoded
    @POST("/api/paper/removeDownHistory")
    Observable<HttpResult> setDeteleDown(@Field("complete_id") String completeId);
    /**
     * 获取单元
     */
    @GET("/api/materials/getunitlist")
    Observable<HttpResult<Unitlist>> getUnitlist();


    /*************************************三附加版新版***********************************************/


    /*
    * 获取新版的大作业
    * */
    @FormUrlEncoded
    @POST("/V3S/Homework/data")
    Observable<HttpResult<HomeWorkBig>> getJobData3(@Field("hwkey") String hwkey);


    /**
     * 获取作业列表
     *
     * @param page 页数
     */

    @FormUrlEncoded
    @POST("/V3S/Homework/lists")
    Observable<HttpResult<List<HomeWork3>>> getWorkList3(@Field("page") int page,@Field("month") String month);


    /**
     * Fetches homework questions for an hwkey into PrimaryWork. Within the V3S calls, hwkey
     * selects the homework for getJobData3, this method and getFollowReadThree, while
     * getWorkInfoUnLine3, saveWorkAnswer3 and getWorkResult3 send thid instead.
     */
    @FormUrlEncoded
    @POST("/V3S/Homework/content")
    Observable<HttpResult<PrimaryWork>> getWorkContent3(@Field("hwkey") String hwkey);

    /**
     * 获取三下快捷答题信息
     */

    @FormUrlEncoded
    @POST("/V3S/Homework/qrsavehw")
    Observable<HttpResult<PhotoWork>> getWorkInfoUnLine3(@Field("thid") String thid);

    /**
     * Saves V3S homework answers with the same field set as saveExercises, except that thid
     * replaces se_id. Every value is a String, so the caller formats the counts itself; for
     * example, a right-answer count of 8 is sent as the text "8". The uploadpath parameter is sent
     * under the form key imgurl, and any null argument drops that key from the request.
     */
    @FormUrlEncoded
    @POST("/V3S/Homework/save")
    Observable<HttpResult> saveWorkAnswer3(@Field("isdone") String isdone,
                                         @Field("qnum") String qnum,
                                         @Field("rnum") String rnum,
                                         @Field("answer") String answer,
                                         @Field("thid") String thid,
                                         @Field("rpercent") String rpercent,
                                         @Field("imgurl") String uploadpath,
                                         @Field("page") String page);


    /**
     * 获取作业结果
     * @param thid
     */

    @FormUrlEncoded
    @POST("/V3S/Homework/sort")
    Observable<HttpResult<WorkResult>> getWorkResult3(@Field("thid") String thid);

    /**
     * 清空新版资源作业错题
     * @param wid
     */
    @FormUrlEncoded
    @POST("/api/tblx/deleteWrongQuestion")
    Observable<HttpResult> deletePracticeError(@Field("wid") String wid);

    /**
     * 重做新版资源作业错题
     * @param thid
     * @param qid
     */
    @FormUrlEncoded
    @POST("/api/tblx/wrongContents")
    Observable<HttpResult<PrimaryWork>> getPracticeError(@Field("se_id") String thid, @Field("qid") String qid);

    /**
     * 口算误差反馈
     */
    @FormUrlEncoded
    @POST("/api/nhw/ReportNhwError")
    Observable<HttpResult> correctionError(@Field("qes_id") String qes_id,
                                           @Field("qes_errortype") String qes_errortype,
                                           @Field("qes_contents") String qes_contents,
                                           @Field("qes_source") String qes_source);

    /**
     * 保存读书笔记
     */
    @FormUrlEncoded
    @POST("/V3S/homework/saveread")
    Observable<HttpResult> saveRead(@Field("hwid") String hwid,
                                    @Field("r_contents") String r_contents);

    /**
     * 新版本跟读
     */
    @FormUrlEncoded
    @POST("/V3S/homework/read")
    Observable<HttpResult<FollowReadThree>> getFollowReadThree(@Field("hwkey") String hwkey);

    /**
     * Returns a PdfName for one paper, keyed by paper_id in the same way as getPaperResult,
     * getTags, setJumpCheck, deletePaper and savePaper. Some /api/paper paths serve two methods.
     * getExamination and getPaperDetail build identical requests. searchtag and searchPaper both
     * post to /api/paper/search, and setMyHandpickList and setHandpickList both post to
     * /api/paper/completeList; each pair differs only in which field it sends.
     */
    @FormUrlEncoded
    @POST("/api/paper/pdfName")
    Observable<HttpResult<PdfName>> getPdfName(@Field("paper_id") String paperId);


    /**
     * 删除题目
     */
    @FormUrlEncoded
    @POST("/api/paper/delete")
    Observable<HttpResult<String>> deletePaper(@Field("paper_id") String paperId);

    /**
     * 题目入群
     */
    @FormUrlEncoded
    @POST("/api/paper/add")
    Observable<HttpResult<String>> addPaper(@Field("paper_name") String paperName, @Field("question_id") String questionId);


}
