/*
 * Declares the shop's HTTP endpoints as a Retrofit service: each method maps to one server path
 * and returns an RxJava Observable of HttpResult wrapping the parsed payload. Methods marked
 * FormUrlEncoded send their arguments as form fields in a POST body, while the GET methods send
 * either nothing or Query parameters in the URL. The calls cover the course catalogue and search,
 * the cart, addresses, ordering and payment, order history and video playback. Several paths are
 * shared by more than one method: /api/pay/pay, /api/pay/cartpay and /api/live/myCurriculumDetails
 * each back methods that send the same or overlapping fields but declare different response types,
 * so the method a caller picks decides how the reply is parsed. Almost every argument, page
 * numbers and ids included, is passed as a String.
 */
package com.belvitro.shopping.api;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.entity.City;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.shopping.addcart.AddCartBean;
import com.belvitro.shopping.address.AddressBean;
import com.belvitro.shopping.entity.PaySuccessResult;
import com.belvitro.shopping.entity.ShopVideoUrl;
import com.belvitro.shopping.entity.UserAddress;
import com.belvitro.shopping.main.ClassBean;
import com.belvitro.shopping.main.ShoppingType;
import com.belvitro.shopping.main.live.LiveList;
import com.belvitro.shopping.main.search.SearchRecordBean;
import com.belvitro.shopping.main.video.LastClassBean;
import com.belvitro.shopping.main.video.Shopping;
import com.belvitro.shopping.order.book.BookOrder;
import com.belvitro.shopping.order.live.LiveOrder;
import com.belvitro.shopping.order.main.list.UserOrder;
import com.belvitro.shopping.order.main.list.welfare.WelfareBean;
import com.belvitro.shopping.pay.live.LivePay;
import com.belvitro.shopping.pay.live.WeChatPay;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations. Every path
 * here starts with a slash, so Retrofit resolves it against the host of the base URL and drops any
 * path segment the base URL carries. Each returned Observable sends its request only when it is
 * subscribed, and sends it again on each new subscription, so subscribing twice makes the call
 * twice.
 */
public interface IShoppingApi {

    /**
     * 获取全部分类
     *
     * @return
     */
    @POST("/V3S/live/category")
    Observable<HttpResult<List<ShoppingType>>> getAllTypeList();


    /**
     * 获取分类课程
     *
     * @param page
     * @param category_id
     * @param grade_id
     * @param book_id
     * @param tag_id
     * @return
     */
    @FormUrlEncoded
    @POST("/V3S/live/index")
    Observable<HttpResult<List<LiveList>>> getCourseList(@Field("page") String page, @Field("category_id") String category_id, @Field("grade_id") String grade_id, @Field("book_id") String book_id, @Field("tag_id") String tag_id);

    /**
     * @return 搜索记录
     */
    @GET("/api/live/search_log")
    Observable<HttpResult<List<SearchRecordBean>>> getSearchRecord();

    /**
     * @return 搜索结果
     */
    @FormUrlEncoded
    @POST("/api/live/search")
    Observable<HttpResult<List<LiveList>>> getShopSearch(@Field("page") String page, @Field("search_word") String search_word);

    /**
     * 删除搜索记录
     *
     * @return
     */
    @GET("/api/live/delete_search_log")
    Observable<HttpResult<String>> deleteSearchRecord();

    /**
     * Plain GET with no arguments; unlike the list calls around it, the payload is a single
     * LastClassBean rather than a list.
     */
    @GET("/api/live/lastGrade")
    Observable<HttpResult<LastClassBean>> getLastClass();

    /**
     * 获取课程列表
     *
     * @param keyword
     * @param category_id
     * @param grade_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live")
    Observable<HttpResult<List<LiveList>>> getLiveList(@Field("page") String keyword, @Field("category_id") String category_id, @Field("grade_id") String grade_id);

    /**
     * A POST with no form fields and no FormUrlEncoded marker, so the request body is empty. Like
     * getLiveList it returns LiveList items, but no page or filter is sent, so the caller cannot
     * page through the result.
     */
    @POST("/api/live/recommend")
    Observable<HttpResult<List<LiveList>>> getRecommend();


    /**
     * The single argument is sent as the a_id form field, whatever its parameter name says, and
     * the reply is a list of City entries. Retrofit leaves a Field out of the form body when its
     * value is null, which holds for every form call in this interface.
     */
    @FormUrlEncoded
    @POST("/api/shop/area")
    Observable<HttpResult<List<City>>> getCities(@Field("a_id") String us_id);

    /**
     * Uses the /home/getPayDetail prefix instead of /api, as do the two topay_course calls further
     * down. It asks the server about one trade number and parses the reply as PaySuccessResult,
     * the same type payShoppingOrderFree yields, so both payment checks can be handled by the same
     * code.
     */
    @FormUrlEncoded
    @POST("/home/getPayDetail/checktradeCourse")
    Observable<HttpResult<PaySuccessResult>> checktradeCourse(@Field("trade_no") String trade_no);


    /**
     * 获取地址数据
     *
     * @return
     */

    @GET("/api/address/index")
    Observable<HttpResult<List<AddressBean>>> getAddress();

    /**
     * 获取最新一次地址
     *
     * @return
     */

    @GET("/api/course/getLastAddress")
    Observable<HttpResult<UserAddress>> getLastAddress();

    /**
     * 新增地址
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/api/address/add")
    Observable<HttpResult> addAddress(@Field("province") String province, @Field("city") String city, @Field("county") String county, @Field("address") String address, @Field("phone") String phone, @Field("name") String name, @Field("status") String status);

    /**
     * 设为默认地址地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/address/setDefault")
    Observable<HttpResult> defaultAddress(@Field("address_id") String address_id);

    /**
     * 编辑地址
     *
     * @return
     */

    @FormUrlEncoded
    @POST("/api/address/edit")
    Observable<HttpResult> compileAddress(@Field("province") String province, @Field("city") String city, @Field("county") String county, @Field("address") String address, @Field("phone") String phone, @Field("name") String name, @Field("address_id") String address_id, @Field("status") String status);

    /**
     * 删除地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/address/delete")
    Observable<HttpResult> deleteAddress(@Field("address_id") String address_id);


    /**
     * 获取购物车数据
     *
     * @return
     */

    @GET("/api/live/cart")
    Observable<HttpResult<AddCartBean>> getShoppingList();

    /**
     * 编辑购物车数据
     *
     * @param cart_id
     * @param number
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live/editCart")
    Observable<HttpResult> editNum(@Field("cart_id") String cart_id, @Field("number") String number);

    /**
     * 购物车直播间获取购物车课程数量
     *
     * @return
     */

    @GET("/api/live/cartCount")
    Observable<HttpResult<String>> getShoppingNum();

    /**
     * Sends one curriculum_id and parses the reply as LiveDetail; getPayDetail below posts the
     * same field name, so a single id serves both calls.
     */
    @FormUrlEncoded
    @POST("/api/live/info")
    Observable<HttpResult<LiveDetail>> getLiveDetail(@Field("curriculum_id") String curriculum_id);

    /**
     * The request body is identical to getLiveDetail's; only the path differs. That path makes the
     * server return purchase data, parsed here as LivePay.
     */
    @FormUrlEncoded
    @POST("/api/live/goods")
    Observable<HttpResult<LivePay>> getPayDetail(@Field("curriculum_id") String curriculum_id);

    /**
     * 订单支付宝
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/pay/pay")
    Observable<HttpResult<PayOrder>> aliPay(@Field("order_type") String order_type,
                                            @Field("curriculum_id") String curriculum_id,
                                            @Field("order_number") String order_number,
                                            @Field("order_province") String order_province,
                                            @Field("order_city") String order_city,
                                            @Field("order_county") String order_county,
                                            @Field("order_phone") String order_phone,
                                            @Field("order_name") String order_name,
                                            @Field("order_address") String order_address);


    /**
     * 订单微信
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/pay/pay")
    Observable<HttpResult<WeChatPay>> wechatPay(@Field("order_type") String order_type,
                                                @Field("curriculum_id") String curriculum_id,
                                                @Field("order_number") String order_number,
                                                @Field("order_province") String order_province,
                                                @Field("order_city") String order_city,
                                                @Field("order_county") String order_county,
                                                @Field("order_phone") String order_phone,
                                                @Field("order_name") String order_name,
                                                @Field("order_address") String order_address);


    /**
     * 订单免费支付
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/pay/free")
    Observable<HttpResult<PayOrder>> payFree(
            @Field("curriculum_id") String curriculum_id,
            @Field("order_number") String order_number,
            @Field("order_province") String order_province,
            @Field("order_city") String order_city,
            @Field("order_county") String order_county,
            @Field("order_phone") String order_phone,
            @Field("order_name") String order_name,
            @Field("order_address") String order_address
           );

    /**
     * 订单查询支付成功
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/pay/status")
    Observable<HttpResult> checkLiveOrderStatus(@Field("type") String type,
                                                @Field("out_trade_no") String out_trade_no);


    /**
     * 获取购物车分类
     *
     * @return
     */
    @POST("/api/live/tyepAll")
    Observable<HttpResult<List<ShoppingType>>> getLiveAllTypeList();


    /**
     * 获取购物车分类课程列表
     *
     * @param category_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live/type")
    Observable<HttpResult<List<ShoppingType>>> getLiveTypeList(@Field("category_id") String category_id);

    /**
     * 购物车添加课程
     *
     * @param curriculum_id
     * @return
     */

    @FormUrlEncoded
    @POST("/api/live/addcart")
    Observable<HttpResult> addShopping(@Field("curriculum_id") String curriculum_id);


    /**
     * 删除购物车课程
     *
     * @param cart_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live/deleteCart")
    Observable<HttpResult> deleteAddCart(@Field("cart_id") String cart_id);

    /**
     * 购物车微信支付
     *
     * @param cart_id
     * @param order_type
     * @param address_id
     * @param gold_pay
     * @return
     */

    @FormUrlEncoded
    @POST("/api/pay/cartpay")
    Observable<HttpResult<WeChatPay>> weixinCartPay(@Field("cart_id") String cart_id,
                                                    @Field("order_type") String order_type,
                                                    @Field("address_id") String address_id,
                                                    @Field("gold_pay") String gold_pay);


    /**
     * 购物车支付宝支付
     *
     * @param cart_id
     * @param order_type
     * @param address_id
     * @param gold_pay
     * @return
     */

    @FormUrlEncoded
    @POST("/api/pay/cartpay")
    Observable<HttpResult<PayOrder>> zhifubaoCartPay(@Field("cart_id") String cart_id,
                                                     @Field("order_type") String order_type,
                                                     @Field("address_id") String address_id,
                                                     @Field("gold_pay") String gold_pay);


    /**
     * 购物车微信详情支付
     *
     * @param order_type
     * @param address_id
     * @param curriculum_id
     * @param gold_pay
     * @return
     */

    @FormUrlEncoded
    @POST("/api/pay/cartpay")
    Observable<HttpResult<WeChatPay>> weixinDetailPay(@Field("order_type") String order_type,
                                                      @Field("address_id") String address_id,
                                                      @Field("curriculum_id") String curriculum_id,
                                                      @Field("gold_pay") String gold_pay);


    /**
     * 购物车支付宝详情支付
     *
     * @param order_type
     * @param address_id
     * @param curriculum_id
     * @param gold_pay
     * @return
     */

    @FormUrlEncoded
    @POST("/api/pay/cartpay")
    Observable<HttpResult<PayOrder>> zhifubaoDetailPay(@Field("order_type") String order_type,
                                                       @Field("address_id") String address_id,
                                                       @Field("curriculum_id") String curriculum_id,
                                                       @Field("gold_pay") String gold_pay);


    /**
     * 购物课程记录上报
     *
     * @param co_id
     * @param price
     * @param payfr
     * @param name
     * @param phone
     * @param num
     * @param sheng
     * @param shi
     * @param qux
     * @param address
     * @param claid
     * @return
     */

    @GET("/home/getPayDetail/topay_course")
    Observable<HttpResult<PayOrder>> payShoppingOrder(@Query("co_id") String co_id,
                                                      @Query("price") String price,
                                                      @Query("payfr") String payfr,
                                                      @Query("name") String name,
                                                      @Query("phone") String phone,
                                                      @Query("num") String num,
                                                      @Query("sheng") String sheng,
                                                      @Query("shi") String shi,
                                                      @Query("qux") String qux,
                                                      @Query("address") String address,
                                                      @Query("claid") String claid);


    /**
     * 购物课程记录上报
     *
     * @param co_id
     * @param name
     * @param phone
     * @param num
     * @param sheng
     * @param shi
     * @param qux
     * @param address
     * @param claid
     * @return
     */

    @GET("/home/getPayDetail/topay_course_free")
    Observable<HttpResult<PaySuccessResult>> payShoppingOrderFree(
            @Query("co_id") String co_id,
            @Query("name") String name,
            @Query("phone") String phone,
            @Query("num") String num,
            @Query("sheng") String sheng,
            @Query("shi") String shi,
            @Query("qux") String qux,
            @Query("address") String address,
            @Query("claid") String claid);


    /**
     * 课程广告
     *
     * @param ap_site
     * @param ap_showuser
     * @return
     */

    @FormUrlEncoded
    @POST("/api/appadver/getAdvertisement")
    Observable<HttpResult<List<AdvertisementNew>>> getShopBanner(@Field("ap_site") String ap_site, @Field("ap_showuser") String ap_showuser);

    /**
     * Plain GET with no arguments under /api/address; the payload is a list of WelfareBean items.
     */
    @GET("/api/address/express")
    Observable<HttpResult<List<WelfareBean>>> getMyWelfare();


    /**
     * No arguments; it returns the same ShoppingType element type as getAllTypeList and
     * getLiveTypeList, here read from the order_category path.
     */
    @GET("/V3S/live/order_category")
    Observable<HttpResult<List<ShoppingType>>> getUserOrder();

    /**
     * Category and page both travel as strings, so a numeric page must be turned into text by the
     * caller first. getShopping is different: it takes an int page and a boolean, and Retrofit
     * converts those to text itself.
     */
    @FormUrlEncoded
    @POST("/V3S/live/order")
    Observable<HttpResult<List<UserOrder>>> getUserList(@Field("category_id") String category_id, @Field("page") String page);

    /**
     * 所有分类
     *
     * @return
     */
    @GET("/V3S/live/grade_and_book")
    Observable<HttpResult<ClassBean>> getSelectClass();

    /**
     * 课程
     *
     * @param type
     * @param page
     * @param alls
     * @return
     */
    @FormUrlEncoded
    @POST("/api/course/courses")
    Observable<HttpResult<List<Shopping>>> getShopping(@Field("type") String type, @Field("page") int page, @Field("alls") boolean alls);


    /**
     * 设置统计
     *
     * @param ccid
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/api/video/log")
    Observable<HttpResult<String>> setStatistics(@Field("ccid") String ccid, @Field("type") String type);

    /**
     * Reports a curriculum and section pair. The reply is declared as a raw HttpResult, so callers
     * get no typed payload and can only inspect the wrapper.
     */
    @FormUrlEncoded
    @POST("/api/live/lastStudy")
    Observable<HttpResult> setLastSectionId(@Field("curriculum_id") String curriculum_id, @Field("section_id") String section_id);


    /**
     * 获取播放凭证
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/course/getPlayToken")
    Observable<HttpResult<ShopVideoUrl>> getPlayToken(@Field("vurl") String curriculum_id);

    /**
     * 获取播放凭证cc
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/course/getPlayToken_CC")
    Observable<HttpResult<ShopVideoUrl>> getPlayToken_CC(@Field("vid") String vid);


    /**
     * 获取用户课程
     *
     * @param type
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/api/course/myCourseOrder")
    Observable<HttpResult<List<UserOrder>>> getUserCourseOrder(@Field("type") String type, @Field("page") String page);

    /**
     * 获取用户课程
     *
     * @param type
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live/myCurriculum")
    Observable<HttpResult<List<UserOrder>>> getUserCourseList(@Field("type") String type, @Field("page") String page);


    /**
     * 课程详情
     *
     * @param course_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/course/orderDetailT")
    Observable<HttpResult<BookOrder>> getBookOrderDetail(@Field("cr_id") String course_id);

    /**
     * 我的课程详情
     *
     * @param course_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live/myCurriculumDetails")
    Observable<HttpResult<BookOrder>> getBookOrderDetail(@Field("type") String type, @Field("out_trade_no") String course_id);


    /**
     * Posts exactly the same path and fields as the two-argument getBookOrderDetail overload and
     * differs only in parsing the reply as LiveOrder instead of BookOrder. Whatever its parameter
     * name says, the second argument is sent as out_trade_no.
     */
    @FormUrlEncoded
    @POST("/api/live/myCurriculumDetails")
    Observable<HttpResult<LiveOrder>> getLiveOrderDetail(@Field("type") String type, @Field("out_trade_no") String course_id);

}
