/*
 * Declares the Retrofit endpoints for contributed articles, teacher-corrected compositions, AI
 * correction, collected questions and paid correction privileges. Each method maps to one server
 * path and returns an RxJava Observable of HttpResult. Nothing is sent until a caller subscribes,
 * and the caller chooses the threads and unwraps the result. GET methods pass their arguments as
 * query parameters. POST methods send url-encoded form fields, except the two image uploads, which
 * send multipart parts. Presenters get an implementation through
 * BaseApiClient.getInstance().create(IArticleApi.class).
 */
package com.belvitro.article.api;

import com.belvitro.article.aimodify.AiModifyBean;
import com.belvitro.article.aimodify.uploading.AiDiscernBean;
import com.belvitro.article.aimodify.uploading.AiImageBean;
import com.belvitro.article.aimodify.uploading.AiModifyRecyBean;
import com.belvitro.article.aimodify.uploading.AiThemeBean;
import com.belvitro.article.aimodify.uploading.AiUploadingBean;
import com.belvitro.article.contribute.userinfo.ArticleUserInfo;
import com.belvitro.article.detail.ArticleDetail;
import com.belvitro.article.main.Article;
import com.belvitro.article.myprivilege.MyPivilegeBean;
import com.belvitro.article.myprivilege.TradeBean;
import com.belvitro.article.privilege.PrivilegeBean;
import com.belvitro.article.privilege.TotalPayBean;
import com.belvitro.article.teachermodify.TeacherModifyBean;
import com.belvitro.article.teachermodify.detail.TeacherDetailBean;
import com.belvitro.article.teachermodify.user.UserUploadingBean;
import com.belvitro.article.usercollect.article.UserCollectArticle;
import com.belvitro.article.usercollect.question.UserCollectQuestion;
import com.belvitro.article.usercontribute.teacher.TeacherBean;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.entity.PayOrder;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Almost every argument is a String, including page numbers and ids, so callers format numbers
 * themselves; the one exception is ismine in getAiModifyRecy, which Retrofit writes as true or
 * false. Retrofit leaves out a query or field whose value is null, so a caller can drop an
 * optional filter by passing null. HttpResult without a type argument is used where only the
 * status code and message are read. getImageUploading and getContentUploading post to the same
 * publishArticle path and differ only in whether articleImages is sent. Both multipart uploads
 * embed a filename in the part name, so the server sees a part named upfile with a fixed filename,
 * whatever the local file was called.
 */
public interface IArticleApi {
    //文章首页
    @GET("/api/tgzuowen/gettglist")
    Observable<HttpResult<List<Article>>> getArticleList(@Query("tg_status") String status, @Query("page") String page, @Query("tg_grade") String grade, @Query("tg_artclass") String artclass);

    //获取用户信息
    @GET("/api/tgzuowen/getAuinfo")
    Observable<HttpResult<ArticleUserInfo>> getArticleUserInfo();

    //保存个人信息
    @FormUrlEncoded
    @POST("/api/tgzuowen/setAuinfo")
    Observable<HttpResult> saveUserInfo(@Field("au_name") String name, @Field("au_grade") String grade, @Field("au_province") String province,@Field("au_city") String city, @Field("au_county") String county, @Field("au_schoolid") String schoolid,@Field("au_teacher") String teacher, @Field("au_teachtel") String teachtel);

    //上传图片
    @Multipart
    @POST("/api/upload/uploadImg")
    Observable<HttpResult<ImageBean>> uploadimg(@Part("file_type") RequestBody id, @Part("upfile\"; filename=\"tongbuxue.jpg\"") RequestBody file);

    //保存用户草稿文章
    @FormUrlEncoded
    @POST("/api/tgzuowen/addmycg")
    Observable<HttpResult> saveUserDraftAticle(@Field("tg_title") String tg_title, @Field("tg_contents") String tg_contents, @Field("tg_contents_img") String tg_contents_img, @Field("tg_id") String tg_id);

    //获取文章年级
    @GET("/api/tgzuowen/getgrade")
    Observable<HttpResult<List<Article.Grade>>> getArticleGrade();

    //获取文章类型
    @GET("/api/tgzuowen/getTgclass")
    Observable<HttpResult<List<Article.ArticleType>>> getArticleType();

    //获取文章详情
    @GET("/api/tgzuowen/getTgdetail")
    Observable<HttpResult<ArticleDetail>> getArticleDetail(@Query("tg_id") String tg_id);

    //增加文章分享数
    @GET("/api/tgzuowen/shareadd")
    Observable<HttpResult> addArticleShareCount(@Query("tg_id") String tg_id);

    //获取用户贡献列表
    @GET("/api/tgzuowen/getMyzw")
    Observable<HttpResult<List<Article>>> getUserContributeActicles(@Query("tg_status") String status, @Query("page") String page);

    //获取用户收藏文章列表
    @GET("/api/tgzuowen/getMyshoucang")
    Observable<HttpResult<List<UserCollectArticle>>> getCollectArticles(@Query("page") String page);

    //删除用户草稿文章
    @GET("/api/tgzuowen/delMyzw")
    Observable<HttpResult> deleteUserDraftArticle(@Query("tg_id") String tg_id);

    //贡献用户文章
    @FormUrlEncoded
    @POST("/api/tgzuowen/addmyzw")
    Observable<HttpResult<String>> contributeUserAticle(@Field("tg_id") String tg_id, @Field("tg_title") String tg_title, @Field("tg_contents") String tg_contents, @Field("tg_contents_img") String tg_contents_img);

    //收藏文章
    @GET("/api/tgzuowen/setShoucang")
    Observable<HttpResult> collectArticle(@Query("tg_id") String tg_id, @Query("oper") String tg_style);

    //点赞文章
    @GET("/api/tgzuowen/setZan")
    Observable<HttpResult> praiseArticle(@Query("tg_id") String tg_id, @Query("oper") String oper);

    //增加文章阅读数
    @GET("/api/tgzuowen/lookadd")
    Observable<HttpResult> addArticleViewCount(@Query("tg_id") String tgId);

    /**
     * 老师改作
     */
    //保存用户信息
    @FormUrlEncoded
    @POST("/api/TeacherCorrect/setAuinfo")
    Observable<HttpResult> saveUserUploading(@Field("au_name") String name, @Field("au_grade") String grade, @Field("au_province") String province,@Field("au_city") String city, @Field("au_county") String county, @Field("au_schoolid") String schoolid,@Field("au_teacher") String teacher, @Field("au_teachtel") String teachtel);

    //获取用户信息
    @GET("/api/TeacherCorrect/getAuinfo")
    Observable<HttpResult<UserUploadingBean>> getUserUploading();

    /**
     * Submits a composition for teacher correction as three form fields: text, image value and
     * title. The response payload is a bare String. Its profile counterpart, saveUserUploading,
     * posts the same eight fields as saveUserInfo but under the TeacherCorrect path.
     */
    @FormUrlEncoded
    @POST("/api/TeacherCorrect/submitComposition")
    Observable<HttpResult<String>> contributeUserUploading(@Field("content_text") String content_text,@Field("content_img") String content_img,@Field("title") String title);

    /**
     * 个人中心
     */
    //删除文章
    @FormUrlEncoded
    @POST("/api/cloudcorrect/delExample")
    Observable<HttpResult<String>> deleteItem(@Field("articleId") String id);

    //获取老师改作列表
    @GET("/api/TeacherCorrect/MyCorrect")
    Observable<HttpResult<List<TeacherBean>>> getTeacher(@Query("page") String page);

    //老师改作首页
    @GET("/api/TeacherCorrect/CorrectIndex")
    Observable<HttpResult<TeacherModifyBean>> getTeachecrModify(@Query("page") String page);

    //老师改作详情
    @GET("/api/TeacherCorrect/correctDetail")
    Observable<HttpResult<TeacherDetailBean>> getTeacherDetail(@Query("id") String id);

    /**
     * Ai改作
     */
    //文章主题
    @GET("/api/cloudcorrect/getArticleType")
    Observable<HttpResult<List<AiThemeBean>>> getTheme();

    //ai图片识别
    @FormUrlEncoded
    @POST("/api/cloudcorrect/imageToText")
    Observable<HttpResult<AiDiscernBean>> getDiscernString(@Field("imgUrl") String imgUrl);

    //ai图片
    @FormUrlEncoded
    @POST("/api/cloudcorrect/publishArticle")
    Observable<HttpResult<AiUploadingBean>> getImageUploading(@Field("articleTitle") String title,@Field("articleContent") String content,@Field("articleGrade") String grade,@Field("articleType") String Type,@Field("articleImages") String images,@Field("articleIstry") String Istry);

    //ai内容
    @FormUrlEncoded
    @POST("/api/cloudcorrect/publishArticle")
    Observable<HttpResult<AiUploadingBean>> getContentUploading(@Field("articleTitle") String title,@Field("articleContent") String content,@Field("articleGrade") String grade,@Field("articleType") String Type,@Field("articleIstry") String Istry);

    //ai上传图片
    @Multipart
    @POST("/api/upload/uploadArticleImage")
    Observable<HttpResult<AiImageBean>> uploadAiImage(@Part("file_type") RequestBody id, @Part("upfile\"; filename=\"tongbuxue.jpg\"") RequestBody file);

    //获取AI列表
    @GET("/api/cloudcorrect/getCorrects")
    Observable<HttpResult<AiModifyBean>> getAiModify();

    //获取AI文章列表
    @FormUrlEncoded
    @POST("/api/cloudcorrect/getArticleList")
    Observable<HttpResult<List<AiModifyRecyBean>>> getAiModifyRecy(@Field("page") String page,@Field("ismine") boolean ismine);

    /**
     * 获取收藏题目列表
     */
    @GET("/api/problem/myCollectionIndex")
    Observable<HttpResult<List<UserCollectQuestion>>>myCollectionIndex(@Query("page") String curpage);

    /**
     * 取消收藏题目
     */
    @FormUrlEncoded
    @POST("/api/problem/updateCollectionInfo")
    Observable<HttpResult>delCollectionQuestion(@Field("problem_id") String problem_id,@Field("is_collection") String is_collection);


    /**
     * Fetches a TotalPayBean with no arguments from the vip center path. That path sits under
     * /api/center rather than the cloudcorrect group used by the price list and privilege list
     * that follow.
     */
    @GET("/api/center/vipCenter")
    Observable<HttpResult<TotalPayBean>>getTotalPay();

    /**
     * 专属权限价格列表
     */
    @GET("/api/cloudcorrect/getCorrectPirce")
    Observable<HttpResult<List<PrivilegeBean>>> getPrivilegePay();
    /**
     * 获取专属权限支付订单信息
     */
    @FormUrlEncoded
    @POST("/pay/topay_correct")
    Observable<HttpResult<PayOrder>> getPrivilegeOrder(@Field("payfr") String payfr, @Field("code") String correctTypeId);

    /**
     * Posts only a trade number and receives a TradeBean. Like topay_correct it lives under /pay
     * instead of /api. getPrivilegeOrder sends payfr and the correction type id as code and
     * returns a PayOrder, while this call is the separate check keyed by trade_no.
     */
    @FormUrlEncoded
    @POST("/pay/checktradeCorrect")
    Observable<HttpResult<TradeBean>>getcheckOrder(
            @Field("trade_no") String trade_no
    );
    /**
     * 我的专属权限列表
     */
    @GET("/api/cloudcorrect/myPowerInfo")
    Observable<HttpResult<MyPivilegeBean>> getMyPrivilege();
}
