/*
 * Holds a single record that combines advertisement fields, the ap_ group plus ap_params, with
 * question, publisher and teacher fields. Every scalar is stored as a String, including counts,
 * flags and amounts. The class only stores and returns values through plain getters and setters,
 * with no validation or conversion. Callers therefore parse or compare the text themselves, and
 * each field is null until it is set.
 */
package com.belvitro.questions.main;

import com.belvitro.base.entity.AdvertisementNew;

public class QuestionsHome {

    private String ap_id;
    private String ap_name;
    private String ap_image;
    private String ap_hreftype;
    private String ap_href;
    private String ap_site;
    private String u_realname;
    private String u_headerimg;
    /**
     * Because this flag is a String, code that branches on it must compare with equals("1") or
     * equals("0"); == compares references, and any other text matches neither documented state.
     */
    private String is_teacherpub;//"老师发表问题",0：否   1：是
    private String teacher_type;//"老师类型"   0：老师  1：优秀老师  2：特级老师
    /**
     * Reuses the nested ApParamsBean type from AdvertisementNew, so these advertisement parameters
     * have exactly the shape used there.
     */
    private AdvertisementNew.ApParamsBean ap_params;

    public String getIs_teacherpub() {
        return is_teacherpub;
    }

    public void setIs_teacherpub(String is_teacherpub) {
        this.is_teacherpub = is_teacherpub;
    }

    public String getTeacher_type() {
        return teacher_type;
    }

    public void setTeacher_type(String teacher_type) {
        this.teacher_type = teacher_type;
    }

    public AdvertisementNew.ApParamsBean getAp_params() {
        return ap_params;
    }

    /**
     * Stores the given reference itself, so later changes to that ApParamsBean object show through
     * this bean; null is accepted.
     */
    public void setAp_params(AdvertisementNew.ApParamsBean ap_params) {
        this.ap_params = ap_params;
    }

    public String getAp_id() {
        return ap_id;
    }

    public void setAp_id(String ap_id) {
        this.ap_id = ap_id;
    }

    public String getAp_name() {
        return ap_name;
    }

    public void setAp_name(String ap_name) {
        this.ap_name = ap_name;
    }

    public String getAp_image() {
        return ap_image;
    }

    public void setAp_image(String ap_image) {
        this.ap_image = ap_image;
    }

    public String getAp_hreftype() {
        return ap_hreftype;
    }

    public void setAp_hreftype(String ap_hreftype) {
        this.ap_hreftype = ap_hreftype;
    }

    public String getAp_href() {
        return ap_href;
    }

    public void setAp_href(String ap_href) {
        this.ap_href = ap_href;
    }

    public String getAp_site() {
        return ap_site;
    }

    public void setAp_site(String ap_site) {
        this.ap_site = ap_site;
    }

    public String getU_realname() {
        return u_realname;
    }

    public void setU_realname(String u_realname) {
        this.u_realname = u_realname;
    }

    public String getU_headerimg() {
        return u_headerimg;
    }

    public void setU_headerimg(String u_headerimg) {
        this.u_headerimg = u_headerimg;
    }

    /**
     * Question and teacher fields are declared from here on, after the first block of accessors;
     * placement in the class has no effect on how they are stored or accessed.
     */
    private String teacher_name;
    private String pr_id;
    private String title;
    private String content_video;
    private String content_mic;
    private String content_text;
    private String publisher_id;
    /**
     * The count fields browse_count, comment_num, appreciate_count, share_count and
     * collection_count are text, so arithmetic needs Integer.parseInt or similar, which throws
     * NumberFormatException on null, empty or non-numeric values; for example, "12" parses to 12
     * but "" fails.
     */
    private String browse_count;
    private String mic_time;
    /**
     * The time fields crea_time, mic_time and teacher_comment_time are plain strings whose format
     * this class neither checks nor converts.
     */
    private String crea_time;
    private String comment_num;
    private String appreciate_count;
    private String teacher_comment_time;
    private String is_top;//是否置顶，0：否   1:是
    private String is_delicate;//是否精华，0：否   1:是
    private String is_hot;//是否热点，0：否   1:是
    private String teacher_id;
    private String share_count;
    private String collection_count;
    private String content;
    private String type;//分类
    /**
     * Kept as text, so the amount comes back exactly as it was set with no rounding; when it is
     * converted, BigDecimal keeps a value like "0.10" exact, whereas a double would not.
     */
    private String money;//悬赏金额
    /**
     * Only the four listed codes are described, but the setter accepts any string, so readers
     * should handle an unlisted value or null.
     */
    private String teacher_status;//老师状态1：已恢复，2：已撤销，3：已过期，4：未解决
    /**
     * These two check flags have no documented values here; like the other flags they hold
     * whatever string was set, or null by default.
     */
    private String is_appreciate_check;
    private String is_collection_check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent_video() {
        return content_video;
    }

    public void setContent_video(String content_video) {
        this.content_video = content_video;
    }

    public String getContent_mic() {
        return content_mic;
    }

    public void setContent_mic(String content_mic) {
        this.content_mic = content_mic;
    }

    public String getContent_text() {
        return content_text;
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }


    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getPr_id() {
        return pr_id;
    }

    public void setPr_id(String pr_id) {
        this.pr_id = pr_id;
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public String getBrowse_count() {
        return browse_count;

    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public String getMic_time() {
        return mic_time;
    }

    public void setMic_time(String mic_time) {
        this.mic_time = mic_time;
    }

    public String getCrea_time() {
        return crea_time;
    }

    public void setCrea_time(String crea_time) {
        this.crea_time = crea_time;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getAppreciate_count() {
        return appreciate_count;
    }

    public void setAppreciate_count(String appreciate_count) {
        this.appreciate_count = appreciate_count;
    }

    public String getTeacher_comment_time() {
        return teacher_comment_time;
    }

    public void setTeacher_comment_time(String teacher_comment_time) {
        this.teacher_comment_time = teacher_comment_time;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_delicate() {
        return is_delicate;
    }

    public void setIs_delicate(String is_delicate) {
        this.is_delicate = is_delicate;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTeacher_status() {
        return teacher_status;
    }

    public void setTeacher_status(String teacher_status) {
        this.teacher_status = teacher_status;
    }

    public String getIs_appreciate_check() {
        return is_appreciate_check;
    }

    public void setIs_appreciate_check(String is_appreciate_check) {
        this.is_appreciate_check = is_appreciate_check;
    }

    public String getIs_collection_check() {
        return is_collection_check;
    }

    public void setIs_collection_check(String is_collection_check) {
        this.is_collection_check = is_collection_check;
    }

}
