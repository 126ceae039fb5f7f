package com.belvitro.base.api;

import com.belvitro.base.entity.BigVideo;
import com.belvitro.base.entity.City;
import com.belvitro.base.entity.GuangxiMonster;
import com.belvitro.base.entity.GuangxiMonsterHome;
import com.belvitro.base.entity.Regional;
import com.belvitro.base.entity.School;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.school.InformationResult;
import com.belvitro.base.widget.MessageNum;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Requests shared by several modules.
 */
public interface ApiService {

    /**
     * 小红花 +1; type names the task that earned it.
     */
    @FormUrlEncoded
    @POST("/api/center/addFlower_new")
    Observable<HttpResult<AddGoldBean>> addFlower_new(@Field("type") String type);

    /**
     * 完成任务加金果
     */
    @FormUrlEncoded
    @POST("/api/goldfruit/SuccessAddGold")
    Observable<HttpResult<SuccessAddGoldBean>> SuccessAddGold(@Field("type") String type);

    /**
     * 课程浏览数 +1
     */
    @FormUrlEncoded
    @POST("/api/live/addNum")
    Observable<HttpResult> addNum(@Field("co_id") String co_id);

    /**
     * 广告点击数 +1
     */
    @FormUrlEncoded
    @POST("/api/appadver/clickNum")
    Observable<HttpResult> clickNum(@Field("id") String id);

    /**
     * 学校列表, start is the paging offset.
     */
    @GET("/api/index/getSchools")
    Observable<HttpResult<List<School>>> getSchools(@Query("s_did") String s_did, @Query("key") String key, @Query("start") int start);

    /**
     * 省市区; pid is the parent region's id.
     */
    @GET("/api/index/getRegional")
    Observable<HttpResult<List<Regional>>> getRegional(@Query("type") String type, @Query("pid") String pid);

    /**
     * 省市区 for addresses; the argument is the parent id (none for the provinces).
     */
    @FormUrlEncoded
    @POST("/api/shop/area")
    Observable<HttpResult<List<City>>> getCities(@Field("a_id") String a_id);

    /**
     * 完善学校信息
     */
    @FormUrlEncoded
    @POST("/api/index/commitInformation")
    Observable<InformationResult> commitInformation(@Field("grade") String grade, @Field("realname") String realname,
                                                    @Field("school_id") String school_id, @Field("school_name") String school_name);

    /**
     * 删除一条作业
     */
    @FormUrlEncoded
    @POST("/V3S/Homework/deleteOneWork")
    Observable<HttpResult<String>> deleteOneWork(@Field("hwid") String hwid);

    /**
     * 删除作业; isAll clears every finished one.
     */
    @FormUrlEncoded
    @POST("/V3S/Homework/deleteWork")
    Observable<HttpResult<String>> deleteWork(@Field("hwid") String hwid, @Field("isAll") boolean isAll);

    /**
     * 未读消息数
     */
    @GET("/api/index/getMsgNum")
    Observable<HttpResult<MessageNum>> getMsgNum();

    /**
     * 精讲大视频
     */
    @FormUrlEncoded
    @POST("/api/materials/getBigVideo_CC")
    Observable<HttpResult<BigVideo>> getBigVideo_CC(@Field("se_id") String se_id);

    /**
     * 广西捉怪物活动: 首页弹窗
     */
    @GET("/api/activeapi/getGuangxiMonsterActivity")
    Observable<HttpResult<GuangxiMonsterHome>> getGuangxiMonsterActivity();

    /**
     * 广西捉怪物活动: whether the monster of this type shows, with the auth to catch it
     */
    @FormUrlEncoded
    @POST("/api/activeapi/getGuangxiMonsterShowCondition")
    Observable<HttpResult<GuangxiMonster>> getGuangxiMonsterShowCondition(@Field("whichone") String whichone);

    /**
     * 广西捉怪物活动: 捉到了
     */
    @FormUrlEncoded
    @POST("/api/activeapi/monster_incr")
    Observable<HttpResult> catchGuangxiMonster(@Field("whichone") String whichone, @Field("auth") String auth);
}
