/*
 * Holds the fields of one search result entry as private fields with matching getters and setters,
 * and no validation or other logic. Most values, counts and amounts included, are kept as strings
 * exactly as set; only liveStatus, class_time and now_time are ints. Unset strings read back as
 * null and unset ints as 0, so a stored 0 can't be told apart from a value never assigned.
 */
package com.belvitro.shopping.main.search;

public class ShopSearchBean {

	private String curriculum_id;//课程id
	private String cover;//课程封面
	private String curriculum_name;//课程名称
	private String describe;//课程描述
	/**
	 * Stored as raw text; any caller that splits or parses it gets exactly what was set, or null
	 * if nothing was.
	 */
	private String curriculum_price;//课程金额
	private String class_number;//课节数
	private String browse_num;//观看人数
	private String order_id;//订单id
	private String category_type;//1课程 2图书
	private String recorded_type;//1音频 2视频
	private String class_time_describe;
	private String live_id;
	private String book_number;//为多少本

	/**
	 * An int, so an entry whose status was never set reads as 0 rather than null.
	 */
	private int liveStatus;
	/**
	 * A String, not a boolean, so callers must compare its text with equals instead of testing it
	 * directly.
	 */
	private String is_over;
	/**
	 * The tier prices are strings like the other amounts; numeric checks and null handling are
	 * left to whoever reads them.
	 */
	private String gold_price;
	private String silver_price;
	private String month_price;
	private String cart_id; // 购物车id
	private String living_section_name;// 直播前几节
	private String last_study; // 最新一个听到 00:01:00
	/**
	 * class_time and now_time carry no unit check here and both default to 0.
	 */
	private int class_time; // 持续时间
	private int now_time; // 当前时间

	/**
	 * Each getter returns the stored reference as is and each setter overwrites it, with no copy
	 * or check.
	 */
	public String getCurriculum_id() {
		return curriculum_id;
	}

	public void setCurriculum_id(String curriculum_id) {
		this.curriculum_id = curriculum_id;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCurriculum_name() {
		return curriculum_name;
	}

	public void setCurriculum_name(String curriculum_name) {
		this.curriculum_name = curriculum_name;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getCurriculum_price() {
		return curriculum_price;
	}

	public void setCurriculum_price(String curriculum_price) {
		this.curriculum_price = curriculum_price;
	}

	public String getClass_number() {
		return class_number;
	}

	public void setClass_number(String class_number) {
		this.class_number = class_number;
	}

	public String getBrowse_num() {
		return browse_num;
	}

	public void setBrowse_num(String browse_num) {
		this.browse_num = browse_num;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getCategory_type() {
		return category_type;
	}

	public void setCategory_type(String category_type) {
		this.category_type = category_type;
	}

	public String getRecorded_type() {
		return recorded_type;
	}

	public void setRecorded_type(String recorded_type) {
		this.recorded_type = recorded_type;
	}

	public String getClass_time_describe() {
		return class_time_describe;
	}

	public void setClass_time_describe(String class_time_describe) {
		this.class_time_describe = class_time_describe;
	}

	public String getLive_id() {
		return live_id;
	}

	public void setLive_id(String live_id) {
		this.live_id = live_id;
	}


	public String getBook_number() {
		return book_number;
	}

	public void setBook_number(String book_number) {
		this.book_number = book_number;
	}

	public int getLiveStatus() {
		return liveStatus;
	}

	public void setLiveStatus(int liveStatus) {
		this.liveStatus = liveStatus;
	}

	public String getIs_over() {
		return is_over;
	}

	public void setIs_over(String is_over) {
		this.is_over = is_over;
	}

	public String getGold_price() {
		return gold_price;
	}

	public void setGold_price(String gold_price) {
		this.gold_price = gold_price;
	}

	public String getSilver_price() {
		return silver_price;
	}

	public void setSilver_price(String silver_price) {
		this.silver_price = silver_price;
	}

	public String getMonth_price() {
		return month_price;
	}

	public void setMonth_price(String month_price) {
		this.month_price = month_price;
	}

	public String getCart_id() {
		return cart_id;
	}

	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}

	public String getLiving_section_name() {
		return living_section_name;
	}

	public void setLiving_section_name(String living_section_name) {
		this.living_section_name = living_section_name;
	}

	public String getLast_study() {
		return last_study;
	}

	public void setLast_study(String last_study) {
		this.last_study = last_study;
	}

	public int getClass_time() {
		return class_time;
	}

	public void setClass_time(int class_time) {
		this.class_time = class_time;
	}

	public int getNow_time() {
		return now_time;
	}

	public void setNow_time(int now_time) {
		this.now_time = now_time;
	}
}
